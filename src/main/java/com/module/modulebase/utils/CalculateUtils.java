/*
 * Amounts are parsed with new BigDecimal(String), so invalid text throws NumberFormatException.
 * Results come back through toPlainString, never in exponent form.
 */
package com.module.modulebase.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额字符串计算（BigDecimal）
 */
public class CalculateUtils {

    /**
     * a / b，保留 scale 位小数（四舍五入）
     */
    public static String div2(String a, String b, int scale) {
        // Example: div2("10", "3", 2) gives "3.33". A zero divisor throws ArithmeticException.
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * a + b，保留 scale 位小数（四舍五入）
     */
    public static String add(String a, String b, int scale) {
        return new BigDecimal(a).add(new BigDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
