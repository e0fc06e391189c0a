/*
 * Turns a push-notification broadcast into either an in-app event or an app launch. It cancels the
 * notification whose id came in the intent. It parses the JSON extras into a PushMessageBean,
 * attaches the content, and fills a missing push time with the current time. It then posts the
 * bean on the EventBus if the main activity is running, or opens StartActivity with the raw
 * strings.
 */
package com.lanvalor.qingdaopijiu.services;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvalor.qingdaopijiu.Bean.EventBean;
import com.lanvalor.qingdaopijiu.Bean.PushMessageBean;
import com.lanvalor.qingdaopijiu.StartPage.StartActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class ToMainActivityBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing id yields -1, which is passed to cancel as is.
        manager.cancel(
                intent.getIntExtra("notificationId", -1));

        String pushextras = intent.getStringExtra("pushextras");
        String pushecontent = intent.getStringExtra("pushecontent");
        PushMessageBean pushMessageBean=new PushMessageBean();
        // Null or empty extras leave a fresh bean, so content and time are still set on it.
        if (!TextUtils.isEmpty(pushextras)){
            pushMessageBean= GsonUtil.gsonIntance().gsonToBean(pushextras, PushMessageBean.class);
        }
        pushMessageBean.setContent(pushecontent);
        // The filled-in time uses year-month-day and 24-hour clock in the device's default time
        // zone.
        if (TextUtils.isEmpty(pushMessageBean.getPushTime())) {
            Date date=new Date();
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            pushMessageBean.setPushTime(sdf.format(date));
        }
        EventBean eventBean = new EventBean();
        eventBean.setLogin(false);
        eventBean.setOrder(false);
        eventBean.setPush(true);
        eventBean.setPushMessageBean(pushMessageBean);
        // If QingPiMainActivity is running, the message goes out as an event with only the push flag
        // set.
        if (AppUtils.isAppRunning(context, "com.lanvalor.qingdaopijiu.Main.QingPiMainActivity")) {
            EventBus.getDefault().post(eventBean);
        } else {//app未启动
            // A receiver context needs FLAG_ACTIVITY_NEW_TASK to start an activity; StartActivity
            // receives the original strings, not the parsed bean or the filled-in time.
            Intent intent_toMain = new Intent(context, StartActivity.class);
            intent_toMain.putExtra("pushextras",pushextras);
            intent_toMain.putExtra("pushecontent",pushecontent);
            intent_toMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent_toMain);
        }
    }
}
