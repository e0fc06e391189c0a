package com.lanvalor.qingdaopijiu.utils;

import java.util.regex.Pattern;

/**
 * Form checks: mainland mobile numbers and resident ID numbers.
 */
public class Validation {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    /** An 18-character ID number whose last character is the check code of the first 17. */
    public static boolean isIdCard(String s) {
        if (s == null || !ID_CARD.matcher(s).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(s.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
