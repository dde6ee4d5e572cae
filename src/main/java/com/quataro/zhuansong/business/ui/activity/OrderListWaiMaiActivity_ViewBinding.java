/*
 * Assigns OrderListWaiMaiActivity's toolbar, pager and indicator fields from views under a root,
 * and wires two clickable areas to onClickViews. unbind clears those fields and listeners and can
 * run only once per binding.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.module.modulebase.view.ColorFilterImageView;
import com.quataro.zhuansong.business.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderListWaiMaiActivity_ViewBinding implements Unbinder {
	private OrderListWaiMaiActivity target;

	/**
	 * These keep the views that got listeners so unbind can remove the listeners later.
	 */
	private View toolbarTopLlayoutView;
	private View llToolbarRightView;

	public OrderListWaiMaiActivity_ViewBinding(OrderListWaiMaiActivity target) {
		// When only the activity is given, its window decor view is used as the root for every
		// lookup.
		this(target, target.getWindow().getDecorView());
	}

	public OrderListWaiMaiActivity_ViewBinding(final OrderListWaiMaiActivity target, View source) {
		this.target = target;


		// findRequiredViewAsType throws if the id is missing or has the wrong type. The quoted
		// text names the field in that error.
		target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", Toolbar.class);
		// Found once and used for both the field and the click target.
		View toolbarTopLlayout = Utils.findRequiredView(source, R.id.toolbar_top_llayout, "field 'toolbar_top_llayout' and method 'onClickViews'");
		target.toolbar_top_llayout = Utils.castView(toolbarTopLlayout, R.id.toolbar_top_llayout, "field 'toolbar_top_llayout'", LinearLayout.class);
		toolbarTopLlayoutView = toolbarTopLlayout;
		// Clicks are forwarded to onClickViews, which then applies its own fast-click guard.
		toolbarTopLlayout.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickViews(v);
			}
		});
		target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
		target.toolbar_top_imageview = Utils.findRequiredViewAsType(source, R.id.toolbar_top_imageview, "field 'toolbar_top_imageview'", ImageView.class);
		target.tv_toolbar_right = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
		target.iv_toolbar_right = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'iv_toolbar_right'", ColorFilterImageView.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
		target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
		// ll_toolbar_right has no field. It is looked up only to attach the click handler.
		View view = Utils.findRequiredView(source, R.id.ll_toolbar_right, "method 'onClickViews'");
		llToolbarRightView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickViews(v);
			}
		});
	}

	@Override
	public void unbind() {
		OrderListWaiMaiActivity target = this.target;
		// A second unbind call throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.app_bar_layout = null;
		target.toolbar_top_llayout = null;
		target.toolbar_title = null;
		target.toolbar_top_imageview = null;
		target.tv_toolbar_right = null;
		target.iv_toolbar_right = null;
		target.mViewPager = null;
		target.magicIndicator = null;

		// Removing the listeners stops the views from holding a reference to the activity through
		// target.
		toolbarTopLlayoutView.setOnClickListener(null);
		toolbarTopLlayoutView = null;
		llToolbarRightView.setOnClickListener(null);
		llToolbarRightView = null;
	}
}
