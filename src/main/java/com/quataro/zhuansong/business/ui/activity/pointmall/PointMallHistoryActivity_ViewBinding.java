/*
 * Binds the history screen's toolbar, refresh layout and list fields to views found in the layout,
 * and clears them again on unbind.
 */
package com.quataro.zhuansong.business.ui.activity.pointmall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class PointMallHistoryActivity_ViewBinding implements Unbinder {
  private PointMallHistoryActivity target;

  public PointMallHistoryActivity_ViewBinding(PointMallHistoryActivity target) {
    // With no view given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public PointMallHistoryActivity_ViewBinding(PointMallHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails fast if an id is missing or has the wrong type, and the quoted
    // field name is used in that error message.
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PointMallHistoryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_view = null;
    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
