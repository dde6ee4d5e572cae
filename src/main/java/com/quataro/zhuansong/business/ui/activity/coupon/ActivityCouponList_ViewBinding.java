/*
 * Binds the coupon list screen's toolbar, pager and tab strip fields to views by id, and clears
 * them again on unbind.
 */
package com.quataro.zhuansong.business.ui.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityCouponList_ViewBinding implements Unbinder {
  private ActivityCouponList target;

  @UiThread
  public ActivityCouponList_ViewBinding(ActivityCouponList target) {
    // Without an explicit source view, lookups search the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCouponList_ViewBinding(ActivityCouponList target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCouponList target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_view = null;
    target.mViewPager = null;
    target.magicIndicator = null;
  }
}
