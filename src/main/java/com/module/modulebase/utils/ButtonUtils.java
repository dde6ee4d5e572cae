/*
 * One static timestamp is shared by every caller, so a click on any button within the interval
 * after the last accepted click is rejected.
 */
package com.module.modulebase.utils;

import android.os.SystemClock;

/**
 * 防止重复点击：距上次被接受的点击不足间隔时算作重复
 */
public class ButtonUtils {
    private static final long DEFAULT_DIFF = 500;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_DIFF);
    }

    public static boolean isFastDoubleClick(long diff) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click has been accepted yet. elapsedRealtime ignores wall-clock changes.
        // Rejected clicks don't move the timestamp.
        if (lastClickTime != 0 && now - lastClickTime < diff) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
