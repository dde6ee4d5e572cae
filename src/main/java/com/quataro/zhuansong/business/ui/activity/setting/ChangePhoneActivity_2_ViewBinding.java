/*
 * Looks up the activity's views by id, assigns them to its fields, and routes clicks on the code
 * label and the confirm button to onViewClicked through debouncing listeners. unbind clears those
 * fields and both click listeners; a second call throws IllegalStateException.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

@SuppressWarnings("ALL")
public class ChangePhoneActivity_2_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's view fields; set to null by the first unbind.
   */
  private ChangePhoneActivity_2 target;

  /**
   * The code label, kept so unbind can remove its click listener.
   */
  private View view2131296743;

  /**
   * The confirm button, kept for the same listener removal.
   */
  private View view2131296320;

  @UiThread
  public ChangePhoneActivity_2_ViewBinding(ChangePhoneActivity_2 target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_2_ViewBinding(final ChangePhoneActivity_2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so the
    // layout must keep these ids and types.
    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'toolBarView'", ToolBarView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The view is fetched once as a plain View so the same object receives both the field
    // assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131296743 = view;
    // ButterKnife's debouncing listener ignores clicks that follow another one in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIconOld = Utils.findRequiredViewAsType(source, R.id.iv_icon_old, "field 'ivIconOld'", ImageView.class);
    target.ivIconNew = Utils.findRequiredViewAsType(source, R.id.iv_icon_new, "field 'ivIconNew'", ImageView.class);
    target.tvTextOld = Utils.findRequiredViewAsType(source, R.id.tv_text_old, "field 'tvTextOld'", TextView.class);
    target.tvTextNew = Utils.findRequiredViewAsType(source, R.id.tv_text_new, "field 'tvTextNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity_2 target = this.target;
    // The target reference is cleared on the first call, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarView = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.btnConfirm = null;
    target.ivIconOld = null;
    target.ivIconNew = null;
    target.tvTextOld = null;
    target.tvTextNew = null;

    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
