/*
 * Binds the order coupon picker's toolbar, refresh layout and list fields to views by id, and
 * clears them on unbind.
 */
package com.quataro.zhuansong.business.ui.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class CouponOrderUseActivity_ViewBinding implements Unbinder {
  private CouponOrderUseActivity target;

  @UiThread
  public CouponOrderUseActivity_ViewBinding(CouponOrderUseActivity target) {
    // This form looks views up in the window's decor view, so the content layout must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponOrderUseActivity_ViewBinding(CouponOrderUseActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type; the quoted field name
    // appears in that message.
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponOrderUseActivity target = this.target;
    // Unbinding twice throws; the fields are nulled only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_view = null;
    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
