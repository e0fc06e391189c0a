package com.lanvalor.qingdaopijiu.utils;

/**
 * String checks.
 */
public class ToolString {

    /** True for null, empty or blank text. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
