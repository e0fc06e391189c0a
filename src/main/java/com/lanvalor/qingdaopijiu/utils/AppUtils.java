/*
 * Static helpers used by the screens for calls, the keyboard, dp conversion, version strings, date
 * and plate checks, file deletion, click throttling, and network state. The screen checks do not
 * ask the system; they read the list of live screen class names that BaseApp keeps up to date from
 * activity create and destroy callbacks. The service check and the network methods query the
 * system service each time. The click throttle keeps one timestamp shared by every caller.
 */
package com.lanvalor.qingdaopijiu.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanvalor.qingdaopijiu.app.BaseApp;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: phone calls, the keyboard, sizes, versions, dates, plates, and
 * what is running.
 */
public class AppUtils {

    private static final Pattern PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$");
    private static final long FAST_CLICK_MS = 1000;
    private static long lastClickTime;

    /** Dials the number directly (the caller holds CALL_PHONE). */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // The new-task flag lets a non-activity context, such as the application, start the call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideKeyBord(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the focused view's window token, so nothing happens when no view has focus.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static int dip2px(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to
        // 28.
        return (int) (dp * BaseApp.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The app's version name. */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 1 when version1 is newer than version2, -1 when older, 0 when equal (dotted numbers). */
    public static int compareVersion(String version1, String version2) {
        String[] a = version1 == null ? new String[0] : version1.split("\\.");
        String[] b = version2 == null ? new String[0] : version2.split("\\.");
        // Missing trailing parts count as 0, so "2.0" equals "2", and parts compare as numbers, so
        // "1.10" is newer than "1.9".
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * A part that is not a number counts as 0, so "1.a" equals "1.0".
     */
    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the text is a real calendar day written yyyyMMdd. */
    public static boolean checkDate(String date) {
        // The pattern rejects anything that is not exactly 8 digits before parsing starts.
        if (date == null || !date.matches("\\d{8}")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Non-lenient parsing rejects a month 13 or a 30 February, which lenient parsing would
        // roll over into a later date.
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFolder(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    /**
     * Children are deleted before their folder because File.delete cannot remove a folder that is
     * not empty; listFiles is null for a plain file.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Whether the text is a mainland licence plate. */
    public static boolean is_Car_number_NO(String plate) {
        return plate != null && PLATE.matcher(plate).matches();
    }

    /** True when called again within a second of the last accepted call. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A rejected call does not move lastClickTime, so the one-second window runs from the last
        // accepted call, across every caller.
        if (now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static Boolean isAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Whether the screen with this class name is the app's newest live screen. */
    public static boolean isActivityTopRunning(Context context, String className) {
        List<String> screens = BaseApp.getLiveScreens();
        // Newest means the most recently created screen that has not been destroyed, not
        // necessarily the one in front.
        return !screens.isEmpty() && className.equals(screens.get(screens.size() - 1));
    }

    /** Whether a screen with this class name is live in the app. */
    public static boolean isAppRunning(Context context, String className) {
        return BaseApp.getLiveScreens().contains(className);
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On newer Android versions getRunningServices lists only this app's own services.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** "WIFI", "MOBILE" or "NONE". */
    public static String getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any connected network that is not Wi-Fi is reported as "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Uses isAvailable, not isConnected, so this can be true while getNetworkState still says
        // "NONE".
        return info != null && info.isAvailable();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
