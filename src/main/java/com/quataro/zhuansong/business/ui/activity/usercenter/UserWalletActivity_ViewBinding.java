/*
 * Wires up UserWalletActivity. It assigns the toolbar and balance fields and attaches click
 * listeners to four views; all four forward to onClickViews, which tells them apart by view id.
 * The four views are kept in fields so that unbind can remove their listeners as well as null the
 * activity's fields.
 */
package com.quataro.zhuansong.business.ui.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class UserWalletActivity_ViewBinding implements Unbinder {
  private UserWalletActivity target;

  private View btRechargeView;

  private View tvTransInfoView;

  private View tvCouponInfoView;

  private View tvInvoiceInfoView;

  @UiThread
  public UserWalletActivity_ViewBinding(UserWalletActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWalletActivity_ViewBinding(final UserWalletActivity target, View source) {
    this.target = target;

    View view;
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    // findRequiredView throws if the id is absent, so the layout must contain all four clickable
    // views.
    view = Utils.findRequiredView(source, R.id.bt_recharge, "method 'onClickViews'");
    btRechargeView = view;
    // DebouncingOnClickListener is ButterKnife's listener that ignores rapid repeated clicks
    // before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trans_info, "method 'onClickViews'");
    tvTransInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_info, "method 'onClickViews'");
    tvCouponInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice_info, "method 'onClickViews'");
    tvInvoiceInfoView = view;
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
    UserWalletActivity target = this.target;
    // Only the first unbind succeeds; later calls throw because target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_view = null;
    target.tv_balance = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // callbacks into the activity.
    btRechargeView.setOnClickListener(null);
    btRechargeView = null;
    tvTransInfoView.setOnClickListener(null);
    tvTransInfoView = null;
    tvCouponInfoView.setOnClickListener(null);
    tvCouponInfoView = null;
    tvInvoiceInfoView.setOnClickListener(null);
    tvInvoiceInfoView = null;
  }
}
