/*
 * Binds the phone field and agreement checkbox into VerifyLoginView and attaches debouncing
 * listeners that forward clicks on the confirm button, the ib_wechat_login button and the
 * agreement link to onClickViews. The three clickable views have no fields in the target, so they
 * are kept only here for unbinding. unbind nulls the two fields, removes the three listeners, and
 * throws if it is called again.
 */
package com.quataro.zhuansong.business.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;

public class VerifyLoginView_ViewBinding implements Unbinder {
  private VerifyLoginView target;

  private View btnConfirmView;

  private View ibWechatLoginView;

  private View tvProServiceAgreementView;

  @UiThread
  public VerifyLoginView_ViewBinding(VerifyLoginView target) {
    this(target, target);
  }

  @UiThread
  public VerifyLoginView_ViewBinding(final VerifyLoginView target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    // The message names only the method because this button has no field in the target; the view
    // reference exists solely for later unbinding.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickViews'");
    btnConfirmView = view;
    // Each listener forwards the clicked view, and onClickViews uses its id to choose the action.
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
  @CallSuper
  public void unbind() {
    VerifyLoginView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target makes any repeated unbind throw above.
    this.target = null;

    target.et_phone = null;
    target.cb_agreement = null;

    // The three listeners are removed through the kept views, since the target holds no references
    // to them.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ibWechatLoginView.setOnClickListener(null);
    ibWechatLoginView = null;
    tvProServiceAgreementView.setOnClickListener(null);
    tvProServiceAgreementView = null;
  }
}
