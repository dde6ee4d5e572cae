/*
 * Animates the arrow to an absolute rotation over 200 ms: 0 degrees for true and 180 for false.
 * Repeated calls with the same flag therefore don't turn it any further.
 */
package com.module.modulebase.utils;

import android.widget.ImageView;

/**
 * 箭头旋转：展开时转向上，收起时转回
 */
public class RotateUtils {

    public static void rotateArrow(ImageView arrow, boolean flag) {
        arrow.animate().rotation(flag ? 0 : 180).setDuration(200).start();
    }
}
