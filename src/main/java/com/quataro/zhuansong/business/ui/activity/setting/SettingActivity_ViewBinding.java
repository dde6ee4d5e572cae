/*
 * Binds the settings screen's toolbar and version label to its fields. It also attaches debouncing
 * click listeners that call onClickViews to the account-security item, the user-agreement item and
 * the confirm button. unbind clears the two view fields and all three listeners, and throws
 * IllegalStateException if called again.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

@SuppressWarnings("ALL")
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields; set to null by the first unbind.
   */
  private SettingActivity target;

  /**
   * The account-security item, kept only so unbind can remove its listener.
   */
  private View view2131296719;

  private View view2131296854;

  private View view2131296320;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type.
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.tv_vertion_name = Utils.findRequiredViewAsType(source, R.id.tv_vertion_name, "field 'tv_vertion_name'", TextView.class);
    // Only a click handler is bound for this item, so the view goes into a binding field and not
    // onto the activity.
    view = Utils.findRequiredView(source, R.id.tv_account_secret, "method 'onClickViews'");
    view2131296719 = view;
    // Clicks are debounced here, and the aspect's fast-double-click check then runs again inside
    // onClickViews.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_aggrement, "method 'onClickViews'");
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickViews'");
    view2131296320 = view;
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
    SettingActivity target = this.target;
    // A second unbind fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_view = null;
    target.tv_vertion_name = null;

    // Removing each listener stops further clicks from reaching the activity after unbind.
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
