/*
 * Stand-in for NumberUtils of the xbase helper module (com.xu.xbase, not served): amounts shown
 * with two decimals.
 */
package com.xu.xbase.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class NumberUtils {

    private NumberUtils() {
    }

    /** value with two decimals, rounded half up: 12.5 gives "12.50", 0.125 gives "0.13". */
    public static String getDecimal(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
