/*
 * Binds an OrderNeedPayView to its layout. Each view is looked up by id under a source view and
 * written into a field of the target. Taps on the location-to-center button, the title and the pay
 * button all go to target.onClickViews through Butter Knife's debouncing listener, which drops
 * rapid repeat taps. The views that get listeners are kept here as well, so that unbind can detach
 * them and clear the target's fields, once per binding.
 */
package com.quataro.zhuansong.business.ui.view.order;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;

public class OrderNeedPayView_ViewBinding implements Unbinder {
  private OrderNeedPayView target;

  private View viewIbLocationTocenter;

  private View viewTvTitle;

  private View viewTvPay;

  @UiThread
  public OrderNeedPayView_ViewBinding(OrderNeedPayView target) {
    // Uses the target itself as the root to search, which works because OrderNeedPayView is itself
    // a View that holds these ids.
    this(target, target);
  }

  @UiThread
  public OrderNeedPayView_ViewBinding(final OrderNeedPayView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.ll_top_container = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'll_top_container'", LinearLayout.class);
    target.iv_order_share = Utils.findRequiredViewAsType(source, R.id.iv_order_share, "field 'iv_order_share'", ImageView.class);
    // Fetched as a plain View first, so the same object can be cast into the field and also kept
    // for clearing its listener later.
    view = Utils.findRequiredView(source, R.id.ib_location_tocenter, "field 'ib_location_tocenter' and method 'onClickViews'");
    target.ib_location_tocenter = Utils.castView(view, R.id.ib_location_tocenter, "field 'ib_location_tocenter'", ImageButton.class);
    viewIbLocationTocenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    target.ll_bottom_container = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'll_bottom_container'", NestedScrollView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClickViews'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    // The pay button has no field on the target and only its click is bound, so this reference is
    // the sole handle to it.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClickViews'");
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderNeedPayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail at the check above instead
    // of touching the fields again.
    this.target = null;

    target.coordinatorLayout = null;
    target.ll_top_container = null;
    target.iv_order_share = null;
    target.ib_location_tocenter = null;
    target.ll_bottom_container = null;
    target.recyclerview = null;
    target.tv_title = null;
    target.tv_count_down = null;

    // The listeners capture target, so detaching them stops the views from calling into an unbound
    // target.
    viewIbLocationTocenter.setOnClickListener(null);
    viewIbLocationTocenter = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
