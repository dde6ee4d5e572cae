/*
 * Connects the remark screen's views to the activity's fields, routes clicks on the confirm button
 * to onClickViews, and undoes all of it in unbind. The one-argument constructor searches the
 * window's decor view. Each lookup throws if the id is absent or the view has the wrong type.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class ActivityInputOrderRemark_ViewBinding implements Unbinder {
  private ActivityInputOrderRemark target;

  /**
   * Held only so unbind can detach the click listener from the confirm button.
   */
  private View view2131296320;

  @UiThread
  public ActivityInputOrderRemark_ViewBinding(ActivityInputOrderRemark target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityInputOrderRemark_ViewBinding(final ActivityInputOrderRemark target, View source) {
    this.target = target;

    View view;
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickViews'");
    view2131296320 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, on top of the DoubleClickAuth annotation on the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityInputOrderRemark target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_view = null;
    target.et_remark = null;

    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
