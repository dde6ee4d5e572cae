/*
 * Looks up the two views FragmentCouponItem needs in its inflated layout, assigns them to the
 * fragment's fields, and clears them again on unbind.
 */
package com.quataro.zhuansong.business.ui.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quataro.zhuansong.business.R;

public class FragmentCouponItem_ViewBinding implements Unbinder {
  private FragmentCouponItem target;

  @UiThread
  public FragmentCouponItem_ViewBinding(FragmentCouponItem target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type, and names the field
    // in its message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentCouponItem target = this.target;
    // Because target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
