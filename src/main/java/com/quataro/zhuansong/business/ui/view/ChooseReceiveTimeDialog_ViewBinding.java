/*
 * Butter Knife binding for ChooseReceiveTimeDialog. The constructor looks up the three wheels and
 * the confirm button under a root view, stores them in the dialog's package-private fields and
 * routes confirm clicks to onClickConfirm. unbind clears those fields and the click listener.
 */
package com.quataro.zhuansong.business.ui.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.quataro.zhuansong.business.R;

public class ChooseReceiveTimeDialog_ViewBinding implements Unbinder {
  private ChooseReceiveTimeDialog target;

  private View btnConfirmView;

  public ChooseReceiveTimeDialog_ViewBinding(ChooseReceiveTimeDialog target) {
    // Searches the dialog's decor view, so the dialog's content must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseReceiveTimeDialog_ViewBinding(final ChooseReceiveTimeDialog target, View source) {
    this.target = target;

    target.wheel_day = Utils.findRequiredViewAsType(source, R.id.wheel_day, "field 'wheel_day'", WheelView.class);
    target.wheel_hour = Utils.findRequiredViewAsType(source, R.id.wheel_hour, "field 'wheel_hour'", WheelView.class);
    target.wheel_minutes = Utils.findRequiredViewAsType(source, R.id.wheel_minutes, "field 'wheel_minutes'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClickConfirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseReceiveTimeDialog target = this.target;
    // A second unbind throws because target was cleared by the first; btnConfirmView is kept only
    // so its listener can be removed here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheel_day = null;
    target.wheel_hour = null;
    target.wheel_minutes = null;
    target.btn_confirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
