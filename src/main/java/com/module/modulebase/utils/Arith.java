/*
 * Double arithmetic done through BigDecimal.valueOf, which uses each double's shortest decimal
 * string. So add(0.1, 0.2) gives 0.3 instead of 0.30000000000000004. Results are converted back to
 * double.
 */
package com.module.modulebase.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * double 的精确加、乘、除与格式化
 */
public class Arith {

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * 除法，保留 scale 位小数（四舍五入）
     */
    public static double div(double v1, double v2, int scale) {
        // Example: div(10, 3, 2) gives 3.33. A v2 of zero throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 按 pattern 格式化，pattern 为空时保留两位小数
     */
    public static String convertToString(double value, String pattern) {
        // A null or empty pattern falls back to "0.00", so 3.14159 formats as "3.14".
        return new DecimalFormat(pattern == null || pattern.isEmpty() ? "0.00" : pattern).format(value);
    }
}
