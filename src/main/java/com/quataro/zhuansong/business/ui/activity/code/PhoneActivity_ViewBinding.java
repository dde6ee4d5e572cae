/*
 * Butter Knife binding that finds PhoneActivity's five views under a root view and sends clicks on
 * the confirm button and the agreement link to onClickViews through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the root. unbind clears the fields and
 * both listeners and may run only once; a second call throws IllegalStateException.
 */
package com.quataro.zhuansong.business.ui.activity.code;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class PhoneActivity_ViewBinding implements Unbinder {
  private PhoneActivity target;

  /**
   * Kept so unbind can remove the click listener set on it. The same applies to the field below.
   */
  private View view2131296320;

  private View view2131296808;

  public PhoneActivity_ViewBinding(PhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneActivity_ViewBinding(final PhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.ll_agreement_parent = Utils.findRequiredViewAsType(source, R.id.ll_agreement_parent, "field 'll_agreement_parent'", LinearLayout.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickViews'");
    view2131296320 = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, and it
    // passes the clicked view so onClickViews can tell the two buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pro_service_agreemennt, "method 'onClickViews'");
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated call hits the check above instead of clearing fields
    // twice.
    this.target = null;

    target.ll_agreement_parent = null;
    target.cb_agreement = null;
    target.et_phone = null;
    target.tv_title = null;
    target.tool_bar_view = null;

    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
  }
}
