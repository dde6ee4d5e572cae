/*
 * Small replacement for MagicIndicator (net.lucode.hackware.magicindicator, not served): tab titles
 * over a pager with a line under the selected one; only the members the app calls.
 */
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
