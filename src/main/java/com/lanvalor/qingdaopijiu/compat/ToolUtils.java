/*
 * Static helpers for null-tolerant lists and strings, string comparison, list building, space
 * stripping and date reformatting. ShippingNoteCompat uses isNotEmpty to choose between coordinate
 * sources.
 */
package com.lanvalor.qingdaopijiu.compat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ToolUtils {
    public static <T> List<T> nonNull(List<T> target) {
        // Returns the list itself when non-null, otherwise a new empty list.
        return target != null ? target : new ArrayList<T>(0);
    }

    public static String charSequenceNonNull(String orgStr) {
        return isEmpty(orgStr) ? "" : orgStr;
    }

    /**
     * str must not be null, or this throws NullPointerException. Because Object.equals is used, a
     * String and a StringBuilder with the same text compare as not equal.
     */
    public static boolean equals(CharSequence str, CharSequence anStr) {
        return str.equals(anStr);
    }

    public static boolean notEquals(CharSequence str, CharSequence anStr) {
        return !str.equals(anStr);
    }

    public static boolean isNotEquals(CharSequence str, CharSequence anStr) {
        return !str.equals(anStr);
    }

    /**
     * 判断空字符串
     *
     * @param str source char string
     * @return is empty or is not
     */
    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);//isEmpty：判空
    }

    /**
     * 判空
     *
     * @param str source char string
     * @return is empty or is not
     */
    public static boolean isEmpty(CharSequence str) {
        // Treats both null and zero length as empty, so isNotEmpty is true only for a non-null
        // string with at least one character.
        return str == null || str.length() == 0;
    }

    /**
     * 简单封装 {@link  Arrays#asList}
     */
    public static <T> ArrayList<T> asArrayList(T... t) {
        // With no arguments, returns an empty list at once.
        if (t.length == 0) return new ArrayList<>(0);
        // Copies into a new ArrayList, so the result can grow, unlike the fixed-size list from
        // Arrays.asList.
        return new ArrayList<>(Arrays.asList(t));
    }

    public static String removeSpace(String target) {
        if (isEmpty(target)) return "";
        // Removes only the plain space character. Tabs and other whitespace stay.
        return target.replaceAll(" ", "");
    }


    /**
     * 修改日期格式，如果日期格式非法将返回原日期字符串
     *
     * @param oldDate            原日期字符串
     * @param oldDatePatter      原字符串格式
     * @param targetDatePatterns 格式后的字符串格式
     */
    public static String modifyDatePattern(String oldDate, String oldDatePatter, String targetDatePatterns) {
        // Null or empty input is returned unchanged, so null stays null.
        if (isEmpty(oldDate)) return oldDate;
        try {
            SimpleDateFormat format = new SimpleDateFormat(oldDatePatter, Locale.getDefault());
            Date date = format.parse(oldDate);
            // One SimpleDateFormat does both steps: it parses with the old pattern, then switches
            // pattern and formats.
            format.applyPattern(targetDatePatterns);
            return format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return oldDate;
        }
    }
}
