/*
 * Handles status codes reported by OkGoCompat's check functions through a single enum instance. A
 * token failure schedules clearCacheAndReLogin on the main thread after 500 ms. That method posts
 * an EventBean, blanks the vehicle and driver values in Constant, clears the JPush alias and tags,
 * resets the stored session preferences, and opens LoginActivity. Any other status is only logged.
 */
package com.lanvalor.qingdaopijiu.compat;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.lanvalor.qingdaopijiu.Bean.EventBean;
import com.lanvalor.qingdaopijiu.app.BaseApp;
import com.lanvalor.qingdaopijiu.login.LoginActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.Constant;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.blankj.utilcode.util.LogUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public enum OkGoCompatExceptionHandler {
    INSTANCE;

    /**
     * Bound to the main looper, so the clean-up and startActivity run on the UI thread even when
     * the Rx check runs on a background thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public void handleStatusOrCode(OkGoCompat.StatusOrCode status) {
        if (status == OkGoCompat.StatusOrCode.TokenFailed) {///Token失效
            // Every TokenFailed reply schedules its own run, so several failing requests clear the
            // state several times.
            HANDLER.postDelayed(this::clearCacheAndReLogin, TimeUnit.MILLISECONDS.toMillis(500));
        } else {
            LogUtils.e(status);
        }
    }

    private void clearCacheAndReLogin() {
        EventBean eventBean = new EventBean();
        eventBean.setSdkShangBao(true);
        eventBean.setFlag(3);
        EventBus.getDefault().post(eventBean);
        Constant.setVehicleNumber("");
        Constant.setDriverName("");
        JPushInterface.deleteAlias(BaseApp.getContext(), 101);
        JPushInterface.cleanTags(BaseApp.getContext(), 102);
        // The current "code" is copied to "oldcode" before "code" is blanked. Reversing the order
        // would store the cleared value instead.
        MyPreferenceManager.commitString("oldcode", MyPreferenceManager.getString("code", ""));
        MyPreferenceManager.commitString("token", "");
        MyPreferenceManager.commitString("code", "");
        MyPreferenceManager.commitString("deviceid", "");
        MyPreferenceManager.commitString("type", "");
        MyPreferenceManager.commitString("pay", "");
        MyPreferenceManager.commitString("balance", "");
        MyPreferenceManager.commitString("pushbean", "");
        MyPreferenceManager.commitString("phone", "");
        // The long-valued ids are reset to 0 rather than to an empty string.
        MyPreferenceManager.commitLong("serviceId", 0);
        MyPreferenceManager.commitLong("terminalId", 0);
        MyPreferenceManager.commitLong("trackId", 0);
        MyPreferenceManager.commitString("idCard", "");
        MyPreferenceManager.commitString("code", "");
        MyPreferenceManager.commitString("deviceNo", "");
        MyPreferenceManager.commitString("name", "");
        MyPreferenceManager.commitString("driver_auth_data", "");
        Intent intent = new Intent();
        intent.setClass(BaseApp.getContext(), LoginActivity.class);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The check matches the fully qualified class name as a string, so renaming or moving
        // LoginActivity without updating it would let a second login screen open.
        if (!AppUtils.isActivityTopRunning(BaseApp.getContext(), "com.lanvalor.qingdaopijiu.login.LoginActivity"))
            BaseApp.getContext().startActivity(intent);
    }
}
