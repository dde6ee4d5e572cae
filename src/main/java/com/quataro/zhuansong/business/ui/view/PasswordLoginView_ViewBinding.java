/*
 * Connects a PasswordLoginView to the views in its layout. The constructor looks up each required
 * view by id and fills the target's phone, password, eye-toggle and agreement fields. It also
 * sends clicks on six views to the target's single onClickViews method. Each clickable view is
 * kept here so unbind can detach its listener. unbind may run only once, and afterwards the
 * target's bound fields are null.
 */
package com.quataro.zhuansong.business.ui.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;

public class PasswordLoginView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private PasswordLoginView target;

  private View ivEyeView;

  private View btnConfirmView;

  private View tvGotoRegisterView;

  private View tvForgotPwdView;

  private View ibWechatLoginView;

  private View tvProServiceAgreementView;

  /**
   * Uses the login view itself as the root, so every id must be inside its own hierarchy.
   */
  public PasswordLoginView_ViewBinding(PasswordLoginView target) {
    this(target, target);
  }

  public PasswordLoginView_ViewBinding(final PasswordLoginView target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // iv_eye is both a field and a click source, so it is found once and then cast; the
    // description string goes into the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onClickViews'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    ivEyeView = view;
    // The debouncing listener drops clicks that arrive before its posted reset runs, so a quick
    // double tap reaches onClickViews once; the clicked view is passed on so onClickViews can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    // The remaining five views are click sources only, so their references live here, not in the
    // target.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickViews'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_register, "method 'onClickViews'");
    tvGotoRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "method 'onClickViews'");
    tvForgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_wechat_login, "method 'onClickViews'");
    ibWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pro_service_agreemennt, "method 'onClickViews'");
    tvProServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordLoginView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    target.et_phone = null;
    target.et_password = null;
    target.iv_eye = null;
    target.cb_agreement = null;

    // Removing each listener drops the anonymous listener's reference back to the target before
    // the view reference itself is released.
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvGotoRegisterView.setOnClickListener(null);
    tvGotoRegisterView = null;
    tvForgotPwdView.setOnClickListener(null);
    tvForgotPwdView = null;
    ibWechatLoginView.setOnClickListener(null);
    ibWechatLoginView = null;
    tvProServiceAgreementView.setOnClickListener(null);
    tvProServiceAgreementView = null;
  }
}
