/*
 * Butter Knife binding that finds WXLoginBindPhoneActivity's phone field and toolbar under a root
 * view, which defaults to the window's decor view. It sends debounced confirm-button clicks to
 * onClickConfirm, which ignores which view was clicked. unbind clears the fields and the listener
 * once; calling it again throws IllegalStateException.
 */
package com.quataro.zhuansong.business.ui.activity.code;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class WXLoginBindPhoneActivity_ViewBinding implements Unbinder {
  private WXLoginBindPhoneActivity target;

  /**
   * Held so unbind can detach the confirm button's listener.
   */
  private View view2131296320;

  public WXLoginBindPhoneActivity_ViewBinding(WXLoginBindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WXLoginBindPhoneActivity_ViewBinding(final WXLoginBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    WXLoginBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the null check above.
    this.target = null;

    target.et_phone = null;
    target.tool_bar_view = null;

    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
