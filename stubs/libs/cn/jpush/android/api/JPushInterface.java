/*
 * Stand-in for the JPush client SDK's JPushInterface (cn.jiguang.sdk:jpush, not served by any
 * reachable registry; push needs JPush's cloud): keeps what the app tells it (the alias, the tags,
 * whether push runs) for this process. Push runs from init until stopped; a message reaches the
 * app as JPush's service delivers it, a broadcast of one of the ACTION_* intents below carrying
 * the EXTRA_* values, which the manifest routes to the app's JPushMessageReceiver.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    /** A custom (pass-through) message: EXTRA_TITLE, EXTRA_MESSAGE, EXTRA_EXTRA. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** A notification: EXTRA_NOTIFICATION_TITLE, EXTRA_ALERT, EXTRA_EXTRA, EXTRA_NOTIFICATION_ID. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** The user opened a notification (its extras as when it was received). */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static boolean stopped = true;

    /** Starts push for the app. */
    public static synchronized void init(Context context) {
        stopped = false;
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    /** The alias last set, or null. */
    public static synchronized String getAlias() {
        return alias;
    }

    /** The tags last set. */
    public static synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }
}
