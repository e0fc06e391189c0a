/*
 * Reads and writes strings, ints and longs in the default shared preferences, which are looked up
 * again from BaseApp's context on every call. A read gives the default when the key is absent.
 * Every write uses commit, so the value is stored before the method returns, and commit's success
 * flag is not passed on.
 */
package com.lanvalor.qingdaopijiu.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanvalor.qingdaopijiu.app.BaseApp;

/**
 * The app's settings and session values, in the default shared preferences.
 */
public class MyPreferenceManager {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApp.getContext());
    }

    /**
     * A missing key reads as "".
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void commitString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void commitInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void commitLong(String key, long value) {
        prefs().edit().putLong(key, value).commit();
    }
}
