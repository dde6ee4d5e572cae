/*
 * Binds OrderDoneView's layout views to its fields, sends clicks on four of them to onClickViews,
 * and lets unbind reverse this once. The constructor resolves each id in source and casts it to
 * the field's type. It keeps the clickable views in private fields so their listeners can be
 * removed. The bound fields are usable only between construction and unbind, and after unbind they
 * are null.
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

public class OrderDoneView_ViewBinding implements Unbinder {
	private OrderDoneView target;

	/**
	 * The four views that get listeners are recenter, title, order-again and phone; unbind needs
	 * these references to detach them.
	 */
	private View view7f0901b8;
	private View view7f09034d;
	private View view7f090313;
	private View view7f0901e1;

	@UiThread
	public OrderDoneView_ViewBinding(OrderDoneView target) {
		// The single-argument form searches the target's own view tree.
		this(target, target);
	}

	@UiThread
	public OrderDoneView_ViewBinding(final OrderDoneView target, View source) {
		this.target = target;

		View view;
		// A missing id or a view of the wrong type throws, and the quoted text names the field in
		// the message.
		target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
		target.ll_top_container = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'll_top_container'", LinearLayout.class);
		target.iv_order_share = Utils.findRequiredViewAsType(source, R.id.iv_order_share, "field 'iv_order_share'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.ib_location_tocenter, "field 'ib_location_tocenter' and method 'onClickViews'");
		target.ib_location_tocenter = Utils.castView(view, R.id.ib_location_tocenter, "field 'ib_location_tocenter'", ImageButton.class);
		view7f0901b8 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickViews(p0);
			}
		});
		target.ll_bottom_container = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'll_bottom_container'", NestedScrollView.class);
		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		// tv_title is both a field and a click target, which is how a tap on the title opens the
		// order trace.
		view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClickViews'");
		target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
		view7f09034d = view;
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
		view = Utils.findRequiredView(source, R.id.tv_op_again, "field 'tv_op_again' and method 'onClickViews'");
		target.tv_op_again = Utils.castView(view, R.id.tv_op_again, "field 'tv_op_again'", TextView.class);
		view7f090313 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickViews(p0);
			}
		});
		// The phone icon has no field in OrderDoneView, so this private reference is the only one
		// unbind can use.
		view = Utils.findRequiredView(source, R.id.iv_peisong_phone, "method 'onClickViews'");
		view7f0901e1 = view;
		// Each debouncing listener ignores a click that follows another too quickly and passes the
		// clicked view to onClickViews.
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
		OrderDoneView target = this.target;
		// A second unbind call fails here, because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields drops the target's references to the views once unbinding starts.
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
		target.tv_op_again = null;

		// Detaching the listeners keeps later clicks from reaching a target whose fields are now
		// null.
		view7f0901b8.setOnClickListener(null);
		view7f0901b8 = null;
		view7f09034d.setOnClickListener(null);
		view7f09034d = null;
		view7f090313.setOnClickListener(null);
		view7f090313 = null;
		view7f0901e1.setOnClickListener(null);
		view7f0901e1 = null;
	}
}
