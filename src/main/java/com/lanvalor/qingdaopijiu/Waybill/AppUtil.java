package com.lanvalor.qingdaopijiu.Waybill;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version number (versionCode, 91 for 1.9.1), sent with the task requests so the server
 * answers in the form this version reads.
 */
public class AppUtil {

    private AppUtil() {
    }

    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
