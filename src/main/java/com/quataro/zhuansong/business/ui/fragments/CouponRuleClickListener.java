/*
 * Handles a tap on the coupon usage-rules header by opening the web-detail route with a fixed
 * title and page address. Taps that ButtonUtils reports as a fast double click are logged and
 * dropped.
 */
package com.quataro.zhuansong.business.ui.fragments;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.module.modulebase.commons.log.SWLog;
import com.module.modulebase.utils.ButtonUtils;

/**
 * 使用说明点击事件
 */
final class CouponRuleClickListener implements View.OnClickListener {
    /**
     * Navigation uses this context, which is taken from the caller that builds the header view.
     */
    final Context context;

    @Override
    public void onClick(View v) {
        // ignore fast repeated clicks
        if (ButtonUtils.isFastDoubleClick()) {
            SWLog.d("\u91cd\u590d\u70b9\u51fb");
            return;
        }
        SWLog.d("\u5355\u6b21\u70b9\u51fb");
        ARouter.getInstance().build("/app/web_detail")
                .withString("title", "\u4f18\u60e0\u5238\u4f7f\u7528\u8bf4\u660e")
                .withString("url", "https://res.coupon-host.example/h5/rule_coupon.html")
                .navigation(context);
    }

    CouponRuleClickListener(Context context) {
        this.context = context;
    }
}
