/*
 * Binds ActivityPreSetPayPassword's phone text view and wires both the confirm and close views to
 * its onClickViews method. The clickable views are kept in fields so unbind can detach their
 * listeners later. Unbind clears the phone field and both listeners, and drops the target, so a
 * second unbind throws IllegalStateException.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;

public class ActivityPreSetPayPassword_ViewBinding implements Unbinder {
  private ActivityPreSetPayPassword target;

  private View view2131296320;

  private View view2131296438;

  @UiThread
  public ActivityPreSetPayPassword_ViewBinding(ActivityPreSetPayPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPreSetPayPassword_ViewBinding(final ActivityPreSetPayPassword target,
      View source) {
    this.target = target;

    // One local is reused for both clickable views, and each is saved to its own field before the
    // next lookup.
    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickViews'");
    view2131296320 = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has finished, so a double tap does not start two captcha dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClickViews'");
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPreSetPayPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
  }
}
