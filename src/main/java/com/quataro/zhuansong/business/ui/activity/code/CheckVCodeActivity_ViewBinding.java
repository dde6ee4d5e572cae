/*
 * Looks up the four required views of CheckVCodeActivity in a source view, stores them in the
 * activity's fields, and sends taps on tv_resend to onClickViews; unbind undoes all of this.
 */
package com.quataro.zhuansong.business.ui.activity.code;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.tuo.customview.VerificationCodeView;

public class CheckVCodeActivity_ViewBinding implements Unbinder {
  private CheckVCodeActivity target;

  private View tvResendView;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be set or
   * the required lookups fail.
   */
  public CheckVCodeActivity_ViewBinding(CheckVCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckVCodeActivity_ViewBinding(final CheckVCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source or has the wrong type, and
    // the quoted text names the field in the error.
    target.et_code_view = Utils.findRequiredViewAsType(source, R.id.et_code_view, "field 'et_code_view'", VerificationCodeView.class);
    target.tv_release_time = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tv_release_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tv_resend' and method 'onClickViews'");
    target.tv_resend = Utils.castView(view, R.id.tv_resend, "field 'tv_resend'", TextView.class);
    // Kept so that unbind can remove the click listener.
    tvResendView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onClickViews.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
  }

  @Override
  public void unbind() {
    CheckVCodeActivity target = this.target;
    // A second call to unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_code_view = null;
    target.tv_release_time = null;
    target.tv_resend = null;
    target.tool_bar_view = null;

    tvResendView.setOnClickListener(null);
    tvResendView = null;
  }
}
