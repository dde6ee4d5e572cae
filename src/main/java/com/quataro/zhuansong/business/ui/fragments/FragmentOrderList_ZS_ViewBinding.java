/*
 * Butter Knife binding for the delivery order list fragment. The constructor finds the refresh
 * layout and the recycler view by id in the inflated root and stores them in the fragment's
 * fields, and unbind sets both back to null.
 */
package com.quataro.zhuansong.business.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.quataro.zhuansong.business.R;

public class FragmentOrderList_ZS_ViewBinding implements Unbinder {
  private FragmentOrderList_ZS target;

  @UiThread
  public FragmentOrderList_ZS_ViewBinding(FragmentOrderList_ZS target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderList_ZS target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
