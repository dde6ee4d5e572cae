/*
 * Binds only the city screen's toolbar to the activity and clears it again in unbind; the activity
 * finds the recycler view and side bar itself in initView.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class ActivitySwitchCity_ViewBinding implements Unbinder {
  private ActivitySwitchCity target;

  @UiThread
  public ActivitySwitchCity_ViewBinding(ActivitySwitchCity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySwitchCity_ViewBinding(ActivitySwitchCity target, View source) {
    this.target = target;

    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySwitchCity target = this.target;
    // unbind may run once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_view = null;
  }
}
