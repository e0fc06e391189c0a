/*
 * Stand-in for the JPush client SDK's JPushInterface (cn.jiguang.sdk:jpush, not served by any
 * reachable registry; push needs JPush's cloud): keeps what the app tells it (the alias, the tags,
 * whether push is stopped) for this process.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();
    private static boolean stopped;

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
