/*
 * Binds two views of ApplyBusinessActivity, the container and the toolbar, found by id under the
 * given root. No click listeners are set, so unbind only nulls the two fields.
 */
package com.quataro.zhuansong.business.ui.activity.applybusiness;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class ApplyBusinessActivity_ViewBinding implements Unbinder {
  private ApplyBusinessActivity target;

  public ApplyBusinessActivity_ViewBinding(ApplyBusinessActivity target) {
    // Searches from the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyBusinessActivity_ViewBinding(ApplyBusinessActivity target, View source) {
    this.target = target;

    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
  }

  @Override
  public void unbind() {
    ApplyBusinessActivity target = this.target;
    // target is cleared right below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_container = null;
    target.tool_bar_view = null;
  }
}
