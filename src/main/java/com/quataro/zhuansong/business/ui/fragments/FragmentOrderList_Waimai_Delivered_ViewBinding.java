/*
 * Binds the fragment's refresh layout and list view from the inflated root view, and fails at once
 * if either id is missing or holds the wrong type. unbind clears both fields again.
 */
package com.quataro.zhuansong.business.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.quataro.zhuansong.business.R;

public class FragmentOrderList_Waimai_Delivered_ViewBinding implements Unbinder {
  private FragmentOrderList_Waimai_Delivered target;

  public FragmentOrderList_Waimai_Delivered_ViewBinding(FragmentOrderList_Waimai_Delivered target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentOrderList_Waimai_Delivered target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
