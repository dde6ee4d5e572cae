/*
 * Assigns PointMallIncomeActivity's three view fields from the views with matching ids under a
 * root view, and nulls them again in unbind.
 */
package com.quataro.zhuansong.business.ui.activity.pointmall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class PointMallIncomeActivity_ViewBinding implements Unbinder {
  private PointMallIncomeActivity target;

  public PointMallIncomeActivity_ViewBinding(PointMallIncomeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PointMallIncomeActivity_ViewBinding(PointMallIncomeActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to be present and the view to be of the given class.
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PointMallIncomeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_view = null;
    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
