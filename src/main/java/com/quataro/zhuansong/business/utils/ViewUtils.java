/*
 * Builds empty-state views for lists, each from a shared layout with its own message, and tests
 * whether a screen point falls inside a view.
 */
package com.quataro.zhuansong.business.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quataro.zhuansong.business.R;

/**
 * 列表的空页面
 */
public class ViewUtils {

    private static View emptyView(Context context, String text) {
        // Inflated with no parent, so the layout's root layout_ attributes are not applied; the
        // caller supplies layout params when it adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        ((TextView) view.findViewById(R.id.tv_empty)).setText(text);
        return view;
    }

    /**
     * Each loader differs only in its message text.
     */
    public static View loadAddressEmptyView(Context context) {
        return emptyView(context, "暂无常用地址");
    }

    public static View loadTransEmptyView(Context context) {
        return emptyView(context, "暂无交易记录");
    }

    public static View loadMessageEmptyView(Context context) {
        return emptyView(context, "暂无消息");
    }

    public static View loadCouponEmptyView(Context context) {
        return emptyView(context, "暂无优惠券");
    }

    public static View loadInvoiceEmptyView(Context context) {
        return emptyView(context, "暂无记录");
    }

    public static View loadOrderEmptyView(Context context) {
        return emptyView(context, "暂无订单");
    }

    /**
     * 屏幕坐标是否落在 view 内
     */
    public static boolean isTouchPointInView(View view, int rawX, int rawY) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Edges are inclusive: a view at (100, 200) sized 50 by 40 counts (150, 240) as inside. A
        // null view always gives false.
        return rawX >= location[0] && rawX <= location[0] + view.getWidth()
                && rawY >= location[1] && rawY <= location[1] + view.getHeight();
    }
}
