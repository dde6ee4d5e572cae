/*
 * Assigns OrderPayTypeActivity's toolbar, payment icon, amount and balance-row fields from views
 * under a root. It also routes clicks on four areas (balance, WeChat Pay, Alipay and the confirm
 * button) to onClickViews. unbind nulls the fields and removes the listeners, and throws if called
 * a second time.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class OrderPayTypeActivity_ViewBinding implements Unbinder {
	private OrderPayTypeActivity target;

	/**
	 * One entry per clickable area, kept so unbind can remove each listener.
	 */
	private View llBalanceView;
	private View llWechatPayView;
	private View llAliPayView;
	private View btnConfirmView;

	public OrderPayTypeActivity_ViewBinding(OrderPayTypeActivity target) {
		// With only the activity given, lookups search its window decor view.
		this(target, target.getWindow().getDecorView());
	}

	public OrderPayTypeActivity_ViewBinding(final OrderPayTypeActivity target, View source) {
		this.target = target;


		// Each lookup throws with the quoted field name if the view is missing or has the wrong
		// type.
		target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
		target.iv_balance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'iv_balance'", ImageView.class);
		target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
		target.iv_ali = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'iv_ali'", ImageView.class);
		target.tv_money_value = Utils.findRequiredViewAsType(source, R.id.tv_money_value, "field 'tv_money_value'", TextView.class);
		// ll_balance is both a field and a click target, so one lookup serves both.
		View llBalance = Utils.findRequiredView(source, R.id.ll_balance, "field 'll_balance' and method 'onClickViews'");
		target.ll_balance = Utils.castView(llBalance, R.id.ll_balance, "field 'll_balance'", LinearLayout.class);
		llBalanceView = llBalance;
		llBalance.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickViews(v);
			}
		});
		// The WeChat, Alipay and confirm views are only click targets. The local view is reused
		// for each one.
		View view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "method 'onClickViews'");
		llWechatPayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickViews(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_ali_pay, "method 'onClickViews'");
		llAliPayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickViews(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickViews'");
		btnConfirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickViews(v);
			}
		});
	}

	@Override
	public void unbind() {
		OrderPayTypeActivity target = this.target;
		// Clearing target first makes any later call fail here instead of reaching already-null
		// fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tool_bar_view = null;
		target.iv_balance = null;
		target.iv_wechat = null;
		target.iv_ali = null;
		target.tv_money_value = null;
		target.ll_balance = null;

		// Detaching the listeners releases their hold on the activity.
		llBalanceView.setOnClickListener(null);
		llBalanceView = null;
		llWechatPayView.setOnClickListener(null);
		llWechatPayView = null;
		llAliPayView.setOnClickListener(null);
		llAliPayView = null;
		btnConfirmView.setOnClickListener(null);
		btnConfirmView = null;
	}
}
