/*
 * Binds the system-message screen's toolbar, title and content views to the activity's fields and
 * nulls them in unbind. The one-argument constructor searches the window's decor view, and each
 * lookup throws if a view is missing or of the wrong type.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class ActivitySysMessageDetail_ViewBinding implements Unbinder {
  private ActivitySysMessageDetail target;

  @UiThread
  public ActivitySysMessageDetail_ViewBinding(ActivitySysMessageDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySysMessageDetail_ViewBinding(ActivitySysMessageDetail target, View source) {
    this.target = target;

    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySysMessageDetail target = this.target;
    // Guards against unbinding twice: target is cleared on the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_view = null;
    target.tv_title = null;
    target.tv_content = null;
  }
}
