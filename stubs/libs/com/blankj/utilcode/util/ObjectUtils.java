/*
 * Stand-in for Blankj AndroidUtilCode's ObjectUtils (only an androidx build of the library is
 * served).
 */
package com.blankj.utilcode.util;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
