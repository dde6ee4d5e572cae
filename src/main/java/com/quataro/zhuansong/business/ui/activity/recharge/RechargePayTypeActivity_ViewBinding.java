/*
 * Wires RechargePayTypeActivity to its layout. The constructor looks up each view by id under the
 * given root, which defaults to the window's decor view. It assigns the four view fields and
 * connects the two pay rows and the confirm button to onClickViews. unbind reverses this by
 * nulling those fields and detaching the listeners, and it can succeed only once.
 */
package com.quataro.zhuansong.business.ui.activity.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class RechargePayTypeActivity_ViewBinding implements Unbinder {
  private RechargePayTypeActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131296542;

  private View view2131296504;

  private View view2131296320;

  public RechargePayTypeActivity_ViewBinding(RechargePayTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargePayTypeActivity_ViewBinding(final RechargePayTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a view missing from the layout or of another type makes binding
    // fail here instead of leaving a null field.
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.iv_ali = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'iv_ali'", ImageView.class);
    target.tv_money_value = Utils.findRequiredViewAsType(source, R.id.tv_money_value, "field 'tv_money_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "method 'onClickViews'");
    view2131296542 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onClickViews.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "method 'onClickViews'");
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickViews'");
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RechargePayTypeActivity target = this.target;
    // target is set to null just below, so a second unbind throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_view = null;
    target.iv_wechat = null;
    target.iv_ali = null;
    target.tv_money_value = null;

    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
