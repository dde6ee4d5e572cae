/*
 * Binds the views of an OrderCancelView layout to the target's fields, sends clicks on three of
 * them to onClickViews, and undoes both in unbind. The constructor looks up each id in source and
 * casts it to the field's type. It keeps the three clickable views in private fields so unbind can
 * later detach their listeners. The target's bound fields are usable only between construction and
 * unbind, and unbind may run once per binding.
 */
package com.quataro.zhuansong.business.ui.view.order;

import android.support.annotation.CallSuper;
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

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class OrderCancelView_ViewBinding implements Unbinder {
	private OrderCancelView target;

	/**
	 * These hold the three views that get a click listener, so unbind can remove those listeners
	 * again.
	 */
	private View view7f0901e1;
	private View view7f090313;
	private View view7f0901b8;

	@UiThread
	public OrderCancelView_ViewBinding(OrderCancelView target) {
		// The target itself is used as the root to search, which suits a view that inflates its
		// own layout.
		this(target, target);
	}

	@UiThread
	public OrderCancelView_ViewBinding(final OrderCancelView target, View source) {
		this.target = target;

		View view;
		// Each findRequiredViewAsType call throws if the id is missing from source or its view has
		// another type; the quoted text names the field in that error message.
		target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
		target.ll_top_container = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'll_top_container'", LinearLayout.class);
		target.iv_order_share = Utils.findRequiredViewAsType(source, R.id.iv_order_share, "field 'iv_order_share'", ImageView.class);
		// Clickable views are first found as a plain View and then cast for the field, so one
		// instance fills the field and also keeps the listener.
		view = Utils.findRequiredView(source, R.id.ib_location_tocenter, "field 'ib_location_tocenter' and method 'onClickViews'");
		target.ib_location_tocenter = Utils.castView(view, R.id.ib_location_tocenter, "field 'ib_location_tocenter'", ImageButton.class);
		view7f0901b8 = view;
		// DebouncingOnClickListener ignores a click that follows another too quickly, so a double
		// tap runs onClickViews once; the clicked view is passed on so onClickViews can switch on
		// its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickViews(p0);
			}
		});
		target.ll_bottom_container = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'll_bottom_container'", NestedScrollView.class);
		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_op_again, "field 'tv_op_again' and method 'onClickViews'");
		target.tv_op_again = Utils.castView(view, R.id.tv_op_again, "field 'tv_op_again'", TextView.class);
		view7f090313 = view;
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
		target.sll_driver_info = Utils.findRequiredViewAsType(source, R.id.sll_driver_info, "field 'sll_driver_info'", ShadowLinearLayout.class);
		target.tv_cancel_reason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tv_cancel_reason'", TextView.class);
		// iv_peisong_phone has no field in the target and is looked up only to attach the click
		// handler, so view7f0901e1 is the only reference to it.
		view = Utils.findRequiredView(source, R.id.iv_peisong_phone, "method 'onClickViews'");
		view7f0901e1 = view;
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
		OrderCancelView target = this.target;
		// A second unbind call fails here, because the first one already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the target's references to the views, so nothing reads them
		// after unbinding.
		target.coordinatorLayout = null;
		target.ll_top_container = null;
		target.iv_order_share = null;
		target.ib_location_tocenter = null;
		target.ll_bottom_container = null;
		target.recyclerview = null;
		target.tv_title = null;
		target.tv_op_again = null;
		target.cl_peisong_view = null;
		target.iv_peisong_type_icon = null;
		target.tv_peisong_type = null;
		target.tv_peisong_person = null;
		target.sll_driver_info = null;
		target.tv_cancel_reason = null;

		// Removing the listeners stops later clicks from calling onClickViews on a target whose
		// fields are now null.
		view7f0901b8.setOnClickListener(null);
		view7f0901b8 = null;
		view7f090313.setOnClickListener(null);
		view7f090313 = null;
		view7f0901e1.setOnClickListener(null);
		view7f0901e1 = null;
	}
}
