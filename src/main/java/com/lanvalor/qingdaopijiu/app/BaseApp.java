package com.lanvalor.qingdaopijiu.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.lanvalor.qingdaopijiu.Bean.EventBean;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.utils.LocationReportingUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The application: keeps the application context for the static helpers, sets up the HTTP
 * client (OkgoUtils.init), push (JPush) and the freight platform's location SDK
 * (LocationReportingUtils.sdkInit), hands the location-reporting events to LocationReportingUtils
 * and holds the settings of the face-liveness check that the authentication screens hand to the
 * face SDK.
 */
public class BaseApp extends Application {

    private static Context context;
    /** Class names of the app's live screens, the newest last. */
    private static final List<String> liveScreens = new ArrayList<>();

    /** Liveness actions asked of the user: blink, open the mouth, turn the head. */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>(
            Arrays.asList(LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth, LivenessTypeEnum.HeadRight));
    /** The face SDK asks the liveness actions in random order. */
    public static boolean isLivenessRandom = true;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        liveScreens.clear();
        OkgoUtils.init(this);
        JPushInterface.init(this);
        LocationReportingUtils.INSTANCE.sdkInit(this);
        EventBus.getDefault().register(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                liveScreens.add(activity.getClass().getName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                liveScreens.remove(activity.getClass().getName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    @Override
    public void onTerminate() {
        EventBus.getDefault().unregister(this);
        super.onTerminate();
    }

    /**
     * The location-reporting events: a logout (flag 3) pauses the waybills being reported; the
     * pushes about a waybill (flags 6 to 12, with its number) reach LocationReportingUtils by the
     * names its Flag gives their numbers: 8, a changed driver or vehicle, pauses that waybill
     * (setSdkDriverChanged); 11, loaded or unloaded by the backend, stops it, or starts the
     * waybills the backend lists when it isn't being reported here (setSdkStop); the others have
     * the waybills being reported checked against the backend and restarted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportingEvent(EventBean event) {
        LocationReportingUtils reporting = LocationReportingUtils.INSTANCE;
        if (!event.isSdkShangBao()) {
            return;
        }
        if (event.getFlag() == 3) {
            reporting.loginOut(LocationReportingUtils.Flag.Logout, "退出登录");
        } else if (event.getFlag() == LocationReportingUtils.Flag.CarOrDriverChanged.getFlag()) {
            reporting.setSdkDriverChanged(event.getShippingNoteNumber());
        } else if (event.getFlag() == LocationReportingUtils.Flag.ServerLoad.getFlag()) {
            reporting.setSdkStop(event.getShippingNoteNumber());
        } else if (event.getFlag() >= 6 && event.getFlag() <= 12) {
            reporting.hasShippingOrder(LocationReportingUtils.Flag.Logged, "[02]推送 重新校验运输中的订单");
        }
    }

    /** Class names of the app's live screens, the newest last. */
    public static List<String> getLiveScreens() {
        return liveScreens;
    }

    public static Context getContext() {
        return context;
    }
}
