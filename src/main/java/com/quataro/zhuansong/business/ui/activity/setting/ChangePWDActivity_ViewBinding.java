/*
 * Fills the activity's view fields from its layout and routes clicks on the forgot link, the
 * confirm button and both eye icons to the activity's onClickViews. Each clickable view is also
 * kept in a private field so that unbind can detach its listener. unbind then clears every field
 * it set.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class ChangePWDActivity_ViewBinding implements Unbinder {
  private ChangePWDActivity target;

  private View tvForgotPwdView;

  private View btnConfirmView;

  private View ivEyePwdView;

  private View ivEyeRepwdView;

  public ChangePWDActivity_ViewBinding(ChangePWDActivity target) {
    // Without an explicit source view, the binding looks up views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePWDActivity_ViewBinding(final ChangePWDActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong view
    // type. The quoted string names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tv_forgot_pwd' and method 'onClickViews'");
    target.tv_forgot_pwd = Utils.castView(view, R.id.tv_forgot_pwd, "field 'tv_forgot_pwd'", TextView.class);
    tvForgotPwdView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap on confirm does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews(clicked);
      }
    });
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.et_password_1 = Utils.findRequiredViewAsType(source, R.id.et_password_1, "field 'et_password_1'", EditText.class);
    target.et_password_2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'et_password_2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClickViews'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_pwd, "field 'iv_eye_pwd' and method 'onClickViews'");
    target.iv_eye_pwd = Utils.castView(view, R.id.iv_eye_pwd, "field 'iv_eye_pwd'", ImageView.class);
    ivEyePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_repwd, "field 'iv_eye_repwd' and method 'onClickViews'");
    target.iv_eye_repwd = Utils.castView(view, R.id.iv_eye_repwd, "field 'iv_eye_repwd'", ImageView.class);
    ivEyeRepwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePWDActivity target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_forgot_pwd = null;
    target.tool_bar_view = null;
    target.et_password_1 = null;
    target.et_password_2 = null;
    target.btn_confirm = null;
    target.iv_eye_pwd = null;
    target.iv_eye_repwd = null;

    // Clearing each listener drops the anonymous listener's reference to the activity, which it
    // captured as target.
    tvForgotPwdView.setOnClickListener(null);
    tvForgotPwdView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivEyePwdView.setOnClickListener(null);
    ivEyePwdView = null;
    ivEyeRepwdView.setOnClickListener(null);
    ivEyeRepwdView = null;
  }
}
