/*
 * Stand-in for Blankj AndroidUtilCode's DeviceUtils (only an androidx build of the library is
 * served): what the device says of itself.
 */
package com.blankj.utilcode.util;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }
}
