package com.lanvalor.qingdaopijiu.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application: keeps the application context for the static helpers, sets up the HTTP
 * client (OkgoUtils.init) and holds the settings of the face-liveness check that the
 * authentication screens hand to the face SDK.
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

    /** Class names of the app's live screens, the newest last. */
    public static List<String> getLiveScreens() {
        return liveScreens;
    }

    public static Context getContext() {
        return context;
    }
}
