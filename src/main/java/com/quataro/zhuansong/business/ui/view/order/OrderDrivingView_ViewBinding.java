/*
 * Connects an OrderDrivingView to the views of its layout. The constructor looks up each bound id
 * in source, stores it in the matching field, and attaches a debounced click listener that
 * forwards to onClickViews for four ids. The views that carry listeners are also kept in the
 * view2131296440-style fields so unbind can detach them. unbind clears everything once; a second
 * call throws.
 */
package com.quataro.zhuansong.business.ui.view.order;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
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

public class OrderDrivingView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null is what marks the bindings as cleared.
   */
  private OrderDrivingView target;

  /**
   * Holds the ib_location_tocenter view so unbind can remove its listener.
   */
  private View view2131296440;

  /**
   * Holds the tv_title view for the same reason.
   */
  private View view2131296845;

  /**
   * Holds the iv_peisong_phone view, which has no field on the target and is kept only for its
   * listener.
   */
  private View view2131296481;

  /**
   * Holds the tv_cancel view, also kept only for its listener.
   */
  private View view2131296736;

  @UiThread
  public OrderDrivingView_ViewBinding(OrderDrivingView target) {
    // The view itself serves as the lookup root, so ids are searched within the OrderDrivingView's
    // own hierarchy.
    this(target, target);
  }

  @UiThread
  public OrderDrivingView_ViewBinding(final OrderDrivingView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has a different type, so the layout must contain every one of these ids.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.ll_top_container = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'll_top_container'", LinearLayout.class);
    target.iv_order_share = Utils.findRequiredViewAsType(source, R.id.iv_order_share, "field 'iv_order_share'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_location_tocenter, "field 'ib_location_tocenter' and method 'onClickViews'");
    target.ib_location_tocenter = Utils.castView(view, R.id.ib_location_tocenter, "field 'ib_location_tocenter'", ImageButton.class);
    view2131296440 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced. doClick passes the clicked view along so onClickViews can switch on its id.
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
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    target.cl_peisong_view = Utils.findRequiredViewAsType(source, R.id.cl_peisong_view, "field 'cl_peisong_view'", ConstraintLayout.class);
    target.iv_peisong_type_icon = Utils.findRequiredViewAsType(source, R.id.iv_peisong_type_icon, "field 'iv_peisong_type_icon'", ImageView.class);
    target.tv_peisong_type = Utils.findRequiredViewAsType(source, R.id.tv_peisong_type, "field 'tv_peisong_type'", TextView.class);
    target.tv_peisong_person = Utils.findRequiredViewAsType(source, R.id.tv_peisong_person, "field 'tv_peisong_person'", TextView.class);
    // Looked up only to attach the click handler; the target has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_peisong_phone, "method 'onClickViews'");
    view2131296481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickViews'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDrivingView target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.ll_top_container = null;
    target.iv_order_share = null;
    target.ib_location_tocenter = null;
    target.ll_bottom_container = null;
    target.recyclerview = null;
    target.tv_title = null;
    target.cl_peisong_view = null;
    target.iv_peisong_type_icon = null;
    target.tv_peisong_type = null;
    target.tv_peisong_person = null;

    // Removing the listeners drops their reference to target, so the detached views no longer call
    // back into it.
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
