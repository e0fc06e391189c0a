/*
 * Handles JPush callbacks. onMessage and onNotifyMessageArrived both parse JSON extras into a
 * PushMessageBean, fill in its content and time, and prepend it to a history of at most 100
 * entries stored under "pushbean". onMessage also builds and shows its own system notification,
 * whose tap broadcasts to ToMainActivityBroadcastReceiver. onNotifyMessageArrived instead posts an
 * EventBus event for some type codes. onNotifyMessageOpened writes no history; it either posts to
 * EventBus or launches StartActivity.
 */
package com.lanvalor.qingdaopijiu.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.lanvalor.qingdaopijiu.Bean.EventBean;
import com.lanvalor.qingdaopijiu.Bean.PushDataBean;
import com.lanvalor.qingdaopijiu.Bean.PushMessageBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.StartPage.StartActivity;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class NtoccJPushMessageReceiver extends JPushMessageReceiver {

    /**
     * Returns the base receiver's notification unchanged.
     */
    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        return super.getNotification(context, notificationMessage);
    }

    /**
     * Instance field shared by both history paths; it formats the local fallback push time, for
     * example "2024-01-05 08:30:00" in the default locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtils.e("TAG", "customMessage:" + customMessage);
        // The empty bean is used only when extra is empty; otherwise Gson replaces it, so every
        // field comes from the JSON.
        PushMessageBean data = new PushMessageBean();
        if (ToolUtils.isNotEmpty(customMessage.extra)) {
            data = GsonUtils.fromJson(customMessage.extra, PushMessageBean.class);
        }
        // The message text always overwrites any content that came from extras.
        data.setContent(customMessage.message);
        if (TextUtils.isEmpty(data.getPushTime()))//后台没给消息时间 用本地时间
            data.setPushTime(dateFormat.format(System.currentTimeMillis()));
        //从本地获取推送消息并解析
        PushDataBean pushDataBean;
        // The stored list is newest first. If it holds 100 entries, the last (oldest) is removed
        // before inserting at index 0, so 100 stays 100. The whole list is rewritten as JSON each
        // time.
        String localText = MyPreferenceManager.getString("pushbean");
        if (ToolUtils.isNotEmpty(localText))
            pushDataBean = GsonUtils.fromJson(localText, PushDataBean.class);
        else
            pushDataBean = new PushDataBean(new ArrayList<>());

        //超过100条，最旧的删除
        if (pushDataBean.list.size() >= 100)
            pushDataBean.list.remove(pushDataBean.list.size() - 1);
        //最新插入
        pushDataBean.list.add(0, data);
        //存储到本地
        MyPreferenceManager.commitString("pushbean", GsonUtils.toJson(pushDataBean));


        // Whole seconds since the epoch, so 5000 ms and 5999 ms both give 5. Two messages in the
        // same second share an id, and the later notification replaces the earlier one.
        int notificationId = (int) (System.currentTimeMillis() / 1000);
        // Tapping the notification sends this broadcast with the raw extra and message strings,
        // not the parsed bean.
        Intent intent = new Intent(context, ToMainActivityBroadcastReceiver.class);
        intent.putExtra("notificationId", notificationId);
        intent.putExtra("pushextras", customMessage.extra);
        intent.putExtra("pushecontent", customMessage.message);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Each message gets its own channel, whose id is the
        // notification id and whose name is the message text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(notificationId + "", customMessage.message, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableVibration(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            manager.createNotificationChannel(notificationChannel);
        }
        // The request code is the notification id. FLAG_UPDATE_CURRENT makes a matching pending
        // intent take the newest extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel id here must equal the one created above, or the notification has no channel
        // on Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationId + "");
        builder.setContentTitle(customMessage.title)
                .setContentText(customMessage.message)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher_small)
                .setWhen(System.currentTimeMillis())
                .setTicker("您有新的消息")
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Using the same id as the pending intent ties the tap action to this notification.
        manager.notify(notificationId, notification);
    }

    /**
     * If QingPiMainActivity is running, the message is handed over through EventBus. Otherwise the app
     * is started from StartActivity with the same extras.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // Built only for the EventBus branch; the StartActivity branch passes the raw strings
        // instead.
        PushMessageBean data = new PushMessageBean();
        if (ToolUtils.isNotEmpty(notificationMessage.notificationExtras)) {
            data = GsonUtils.fromJson(notificationMessage.notificationExtras, PushMessageBean.class);
        }
        data.setContent(notificationMessage.notificationContent);

        // The push flag marks the event as an opened notification; login and order are cleared.
        EventBean eventBean = new EventBean();
        eventBean.setLogin(false);
        eventBean.setOrder(false);
        eventBean.setPush(true);
        eventBean.setPushMessageBean(data);


        // The string must match the activity's full class name. The check decides between handing
        // over in-process and cold-starting the app.
        if (AppUtils.isAppRunning(context, "com.lanvalor.qingdaopijiu.Main.QingPiMainActivity")) {
            EventBus.getDefault().post(eventBean);
        } else {
            Intent intent = new Intent(context, StartActivity.class);
            intent.putExtra("pushextras", notificationMessage.notificationExtras);
            intent.putExtra("pushecontent", notificationMessage.notificationContent);
            // A receiver context is not an Activity, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        // The base class handles display, so no notification is built here.
        super.onNotifyMessageArrived(context, notificationMessage);
        PushMessageBean data = new PushMessageBean();
        if (ToolUtils.isNotEmpty(notificationMessage.notificationExtras)) {
            data = GsonUtils.fromJson(notificationMessage.notificationExtras, PushMessageBean.class);

            LogUtils.e("onNotifyMessageArrived", "notificationExtras: " + notificationMessage.notificationExtras);
        }

        // Each known type posts an event carrying the shipping note number, with a flag per type:
        // 1009→6, 1010→7, 1011→8, 1012→9, 1013→10, 1014→11, 1006→12. For example, type "1012"
        // posts flag 9. Any other type posts nothing but is still recorded below.
        if (ToolUtils.equals("1009", data.getType())) {
            EventBean eventBean = new EventBean();
            eventBean.setSdkShangBao(true);
            eventBean.setFlag(6);
            eventBean.setShippingNoteNumber(data.getShippingNoteNumber());
            EventBus.getDefault().post(eventBean);
        } else if (ToolUtils.equals("1010", data.getType())) {
            EventBean eventBean = new EventBean();
            eventBean.setSdkShangBao(true);
            eventBean.setFlag(7);
            eventBean.setShippingNoteNumber(data.getShippingNoteNumber());
            EventBus.getDefault().post(eventBean);
        } else if (ToolUtils.equals("1011", data.getType())) {
            EventBean eventBean = new EventBean();
            eventBean.setSdkShangBao(true);
            eventBean.setFlag(8);
            eventBean.setShippingNoteNumber(data.getShippingNoteNumber());
            EventBus.getDefault().post(eventBean);
        } else if (ToolUtils.equals("1012", data.getType())) {
            EventBean eventBean = new EventBean();
            eventBean.setSdkShangBao(true);
            eventBean.setFlag(9);
            eventBean.setShippingNoteNumber(data.getShippingNoteNumber());
            EventBus.getDefault().post(eventBean);
        } else if (ToolUtils.equals("1013", data.getType())) {
            EventBean eventBean = new EventBean();
            eventBean.setSdkShangBao(true);
            eventBean.setFlag(10);
            eventBean.setShippingNoteNumber(data.getShippingNoteNumber());
            EventBus.getDefault().post(eventBean);
        } else if (ToolUtils.equals("1014", data.getType())) {
            EventBean eventBean = new EventBean();
            eventBean.setSdkShangBao(true);
            eventBean.setFlag(11);
            eventBean.setShippingNoteNumber(data.getShippingNoteNumber());
            EventBus.getDefault().post(eventBean);
        } else if (ToolUtils.equals("1006", data.getType())) {
            EventBean eventBean = new EventBean();
            eventBean.setSdkShangBao(true);
            eventBean.setFlag(12);
            eventBean.setShippingNoteNumber(data.getShippingNoteNumber());
            EventBus.getDefault().post(eventBean);
        }


        // Set after the events, which carry only the shipping note number and the flag.
        data.setContent(notificationMessage.notificationContent);

        if (TextUtils.isEmpty(data.getPushTime()))//后台没给消息时间 用本地时间
            data.setPushTime(dateFormat.format(System.currentTimeMillis()));
        //从本地获取推送消息并解析
        PushDataBean pushDataBean;
        // Same read, trim to 100 and prepend sequence as onMessage, so both kinds of push share
        // one history.
        String localText = MyPreferenceManager.getString("pushbean");
        if (ToolUtils.isNotEmpty(localText))
            pushDataBean = GsonUtils.fromJson(localText, PushDataBean.class);
        else
            pushDataBean = new PushDataBean(new ArrayList<>());

        //超过100条，最旧的删除
        if (pushDataBean.list.size() >= 100)
            pushDataBean.list.remove(pushDataBean.list.size() - 1);
        //最新插入
        pushDataBean.list.add(0, data);
        //存储到本地
        MyPreferenceManager.commitString("pushbean", GsonUtils.toJson(pushDataBean));

    }


}
