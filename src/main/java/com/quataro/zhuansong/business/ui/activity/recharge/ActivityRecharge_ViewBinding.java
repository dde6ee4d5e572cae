/*
 * Assigns ActivityRecharge's five view fields from views with matching ids under a root view, and
 * routes clicks on the bt_recharge view to onClickViews. unbind clears the fields and the click
 * listener again.
 */
package com.quataro.zhuansong.business.ui.activity.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class ActivityRecharge_ViewBinding implements Unbinder {
  private ActivityRecharge target;

  /**
   * Holds the clicked button so unbind can remove its listener.
   */
  private View view2131296313;

  public ActivityRecharge_ViewBinding(ActivityRecharge target) {
    // Uses the window's decor view as root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRecharge_ViewBinding(final ActivityRecharge target, View source) {
    this.target = target;

    View view;
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.tv_money_value = Utils.findRequiredViewAsType(source, R.id.tv_money_value, "field 'tv_money_value'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvBanlance = Utils.findRequiredViewAsType(source, R.id.tv_banlance, "field 'tvBanlance'", TextView.class);
    target.tvGive = Utils.findRequiredViewAsType(source, R.id.tv_give, "field 'tvGive'", TextView.class);
    // The button must exist. Clicks that DebouncingOnClickListener lets through reach onClickViews
    // with the clicked view.
    view = Utils.findRequiredView(source, R.id.bt_recharge, "method 'onClickViews'");
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityRecharge target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_view = null;
    target.tv_money_value = null;
    target.recyclerview = null;
    target.tvBanlance = null;
    target.tvGive = null;

    // Removing the listener drops the button's reference to the activity, which the anonymous
    // listener holds through target.
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
  }
}
