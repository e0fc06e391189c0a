/*
 * Stand-in for the JPush client SDK's JPushMessageReceiver (cn.jiguang.sdk:jpush, not served): the
 * base of the app's push receiver. JPush's service delivers a push as a broadcast (the ACTION_* and
 * EXTRA_* of JPushInterface) that the manifest routes to the app's subclass; while push runs
 * (JPushInterface.init, not stopped):
 * - a custom message goes to onMessage, and nothing is shown;
 * - a notification is shown (getNotification's, or when it gives none JPush's own: the title and
 *   text, the app's icon, opening it delivers ACTION_NOTIFICATION_OPENED to the same receiver),
 *   then onNotifyMessageArrived;
 * - an opened notification is taken off and goes to onNotifyMessageOpened.
 * A run or a test sends one as JPush's service does, e.g. sendBroadcast(new
 * Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(<the app's package>)
 * .putExtra(JPushInterface.EXTRA_ALERT, text).putExtra(JPushInterface.EXTRA_EXTRA, json)).
 */
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public class JPushMessageReceiver extends BroadcastReceiver {

    private static final String CHANNEL = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.isPushStopped(context)) {
            return;
        }
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            CustomMessage message = new CustomMessage();
            message.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
            message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            onMessage(context, message);
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, (int) (System.currentTimeMillis() % 100000000));
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Notification notification = getNotification(context, message);
            if (notification == null) {
                notification = defaultNotification(context, intent, message);
            }
            manager.notify(message.notificationId, notification);
            onNotifyMessageArrived(context, message);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            manager.cancel(message.notificationId);
            onNotifyMessageOpened(context, message);
        }
    }

    /** The notification to show for a push; null: JPush's own. */
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        return null;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    private Notification defaultNotification(Context context, Intent received, NotificationMessage message) {
        Intent opened = new Intent(received).setAction(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .setClass(context, getClass()).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, message.notificationId);
        PendingIntent open = PendingIntent.getBroadcast(context, message.notificationId, opened,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        CharSequence title = message.notificationTitle != null ? message.notificationTitle
                : context.getApplicationInfo().loadLabel(context.getPackageManager());
        return builder.setContentTitle(title).setContentText(message.notificationContent)
                .setSmallIcon(context.getApplicationInfo().icon).setContentIntent(open).setAutoCancel(true).build();
    }
}
