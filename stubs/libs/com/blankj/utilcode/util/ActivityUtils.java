/*
 * Stand-in for Blankj AndroidUtilCode's ActivityUtils (only an androidx build of the library is
 * served): starting screens.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;

import com.lanvalor.qingdaopijiu.app.BaseApp;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getContext().startActivity(intent);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
