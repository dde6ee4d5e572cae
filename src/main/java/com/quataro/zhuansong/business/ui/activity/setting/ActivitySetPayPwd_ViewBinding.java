/*
 * Finds the set-pay-password screen's two password inputs and two eye icons in a view tree and
 * assigns them to the activity's fields. Clicks on the eye icons, the confirm button and the close
 * button are all routed to the activity's single onClickViews method. The four clickable views are
 * also held in this binder's own fields so that unbind can detach their listeners. unbind clears
 * the activity's fields and those listeners, and throws if it is called a second time.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;

public class ActivitySetPayPwd_ViewBinding implements Unbinder {
  private ActivitySetPayPwd target;

  private View ivEyePwdView;

  private View ivEyeRepwdView;

  private View btnConfirmView;

  private View ibCloseView;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set; a missing
   * id makes the lookup throw.
   */
  public ActivitySetPayPwd_ViewBinding(ActivitySetPayPwd target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySetPayPwd_ViewBinding(final ActivitySetPayPwd target, View source) {
    this.target = target;

    View view;
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_re_password = Utils.findRequiredViewAsType(source, R.id.et_re_password, "field 'et_re_password'", EditText.class);
    // The view is looked up once and then cast, so the same instance is both stored on the
    // activity and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_eye_pwd, "field 'iv_eye_pwd' and method 'onClickViews'");
    target.iv_eye_pwd = Utils.castView(view, R.id.iv_eye_pwd, "field 'iv_eye_pwd'", ImageView.class);
    ivEyePwdView = view;
    // Butter Knife's debouncing listener swallows rapid repeat clicks before delegating to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye_repwd, "field 'iv_eye_repwd' and method 'onClickViews'");
    target.iv_eye_repwd = Utils.castView(view, R.id.iv_eye_repwd, "field 'iv_eye_repwd'", ImageView.class);
    ivEyeRepwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    // The confirm and close buttons get click handling only, with no activity field.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickViews'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClickViews'");
    ibCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySetPayPwd target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.et_re_password = null;
    target.iv_eye_pwd = null;
    target.iv_eye_repwd = null;

    // Each anonymous listener holds the activity, so removing it stops the views from keeping the
    // finished activity reachable.
    ivEyePwdView.setOnClickListener(null);
    ivEyePwdView = null;
    ivEyeRepwdView.setOnClickListener(null);
    ivEyeRepwdView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
