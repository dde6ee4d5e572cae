/*
 * Binds the activity's toolbar, refresh layout and RecyclerView fields by looking up their ids, by
 * default under the window's decor view. unbind clears the same fields again and may be called
 * only once.
 */
package com.quataro.zhuansong.business.ui.activity.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class ActivityChooseUsuallyAddress_ViewBinding implements Unbinder {
  private ActivityChooseUsuallyAddress target;

  @UiThread
  public ActivityChooseUsuallyAddress_ViewBinding(ActivityChooseUsuallyAddress target) {
    // Searches the whole window decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityChooseUsuallyAddress_ViewBinding(ActivityChooseUsuallyAddress target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes binding fail instead
    // of leaving the field null.
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityChooseUsuallyAddress target = this.target;
    // target is nulled below, so a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_view = null;
    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
