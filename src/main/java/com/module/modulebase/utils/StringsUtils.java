/*
 * Static helpers for styled text, date parsing, formatting seconds and digits, MD5 hex digests,
 * random tokens and digit checks. The only shared state is the character pool used for random
 * strings.
 */
package com.module.modulebase.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringsUtils {
    /**
     * The pool of 36 lowercase letters and digits that getRandomString draws from.
     */
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * [0, splitIndex) 用 colorA、scaleA，其余用 colorB、scaleB
     */
    public static SpannableString genalSpanableString(String text, String colorA, float scaleA, int splitIndex,
                                                      String colorB, float scaleB) {
        SpannableString ss = new SpannableString(text);
        // splitIndex is clamped into [0, length], so -3 acts as 0 and an index past the end styles
        // the whole text with A. Example: "¥12.50" with splitIndex 1 styles "¥" with A and "12.50"
        // with B.
        int split = Math.max(0, Math.min(splitIndex, text.length()));
        // Colors go through Color.parseColor, so "#RRGGBB" or "#AARRGGBB" is expected, and
        // anything else throws IllegalArgumentException.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(colorA)), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(scaleA), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(colorB)), split, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(scaleB), split, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * [start, end) 着色
     */
    public static CharSequence genalSpanableString1(String text, int start, int end, String color) {
        SpannableString ss = new SpannableString(text);
        // start and end are not clamped, so they must lie within the text and start must not
        // exceed end.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒时间戳，无法解析时为 0
     */
    public static long dateToStamp(String dateTime) {
        try {
            // The locale is fixed so parsing doesn't depend on the device language; the device
            // time zone is used. Null input makes parse throw NullPointerException, which also
            // yields 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 秒数转 "m分s秒"，如 125 → "2分5秒"
     */
    public static String parseTime2(int seconds) {
        // Minutes are not capped at 60: 3725 gives "62分5秒".
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }

    /**
     * 一位数补零
     */
    public static String parseTimeZero(String value) {
        // Only length-1 values gain a zero: "7" becomes "07", while "12" and null come back
        // unchanged.
        return value != null && value.length() == 1 ? "0" + value : value;
    }

    public static String md5(String text) {
        try {
            // Hashes the UTF-8 bytes. Each of the 16 digest bytes becomes two lowercase hex
            // digits, 32 characters in all. The & 0xff turns a byte of -1 into 255, which prints
            // as "ff".
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null text, is rethrown as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public static String getRandomString(int length) {
        // A length of 0 or less returns an empty string.
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    public static boolean isNumber(String text) {
        // No sign or decimal point is accepted, so "-1", "1.5" and "" all give false.
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }
}
