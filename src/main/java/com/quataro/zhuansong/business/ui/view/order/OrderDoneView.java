/*
 * Shows a finished order with a title, an order detail list in a bottom sheet and an optional
 * delivery panel. It also has controls to order again, call the driver, recenter the map and open
 * the order trace. After inflation, initViews sets up the list adapter and the sheet callback.
 * setPoints then fills the list and panels from an OrderDetailBean and keeps the bean and express
 * type for the click handler. Clicks go through onClickViews to iOrderViewListener or dialogs, and
 * every touch is intercepted here, while touches in the top or bottom container go straight to
 * coordinatorLayout.
 */
package com.quataro.zhuansong.business.ui.view.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.module.modulebase.commons.log.SWLog;
import com.module.modulebase.utils.AppUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.http.model.ExpressType;
import com.quataro.zhuansong.business.http.model.multiitem.OrderDetaiMultiItem;
import com.quataro.zhuansong.business.http.model.order.OrderDetailBean;
import com.quataro.zhuansong.business.ui.adapter.OrderDetailMultiItemAdapter;
import com.quataro.zhuansong.business.utils.DialogUtils;
import com.quataro.zhuansong.business.utils.ViewUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:订单结束状态视图
 */
public class OrderDoneView extends OrderBaseView {

	@BindView(R.id.coordinatorLayout)
	CoordinatorLayout coordinatorLayout;
	@BindView(R.id.ll_top_container)
	LinearLayout ll_top_container;
	@BindView(R.id.iv_order_share)
	ImageView iv_order_share;
	@BindView(R.id.ib_location_tocenter)
	ImageButton ib_location_tocenter;
	@BindView(R.id.ll_bottom_container)
	NestedScrollView ll_bottom_container;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_op_again)
	TextView tv_op_again;
	@BindView(R.id.cl_peisong_view)
	ConstraintLayout cl_peisong_view;
	@BindView(R.id.iv_peisong_type_icon)
	ImageView iv_peisong_type_icon;
	@BindView(R.id.tv_peisong_type)
	TextView tv_peisong_type;
	@BindView(R.id.tv_peisong_person)
	TextView tv_peisong_person;

	/**
	 * The adapter is given mDatas, and setOrderDetailMultiData refills that same list instead of
	 * replacing it.
	 */
	OrderDetailMultiItemAdapter detailMultiItemAdapter;
	private List<OrderDetaiMultiItem> mDatas;
	private BottomSheetBehavior behavior;

	/**
	 * 传入的数据
	 */
	private OrderDetailBean detailBean;
	/**
	 * Stored by setPoints and passed back unchanged to onOrderAgain.
	 */
	private int express_type;

	public OrderDoneView(Context context) {
		super(context);
	}

	public OrderDoneView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OrderDoneView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int getView() {
		return R.layout.layout_order_done;
	}

	@Override
	protected void initViews() {
		mDatas = new ArrayList<>();
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		recyclerview.setLayoutManager(layoutManager);
		detailMultiItemAdapter = new OrderDetailMultiItemAdapter(mDatas);
		recyclerview.setAdapter(detailMultiItemAdapter);
		detailMultiItemAdapter.setNewData(mDatas);

		// BottomSheetBehavior.from throws unless ll_bottom_container is a child of a
		// CoordinatorLayout with a bottom sheet behavior set.
		behavior = BottomSheetBehavior.from(ll_bottom_container);
		behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				String stateStr;
				// The recenter button shows only when the sheet is collapsed and hides as soon as
				// dragging starts; the expanded, settling and hidden states leave it as it was.
				switch (newState) {
					case BottomSheetBehavior.STATE_COLLAPSED://折叠下状态
						stateStr = "STATE_COLLAPSED";
						if (ib_location_tocenter != null) {
							ib_location_tocenter.setVisibility(View.VISIBLE);
						}
						break;
					case BottomSheetBehavior.STATE_DRAGGING://拖动状态
						stateStr = "STATE_DRAGGING";
						if (ib_location_tocenter != null) {
							ib_location_tocenter.setVisibility(View.GONE);
						}
						break;
					case BottomSheetBehavior.STATE_EXPANDED://展开状态
						stateStr = "STATE_EXPANDED";
						break;
					case BottomSheetBehavior.STATE_SETTLING://设置状态
						stateStr = "STATE_SETTLING";
						break;
					case BottomSheetBehavior.STATE_HIDDEN:
						stateStr = "STATE_HIDDEN";
						break;
					default:
						stateStr = "null";
						break;
				}
				// Every state change is logged, and unknown states are logged as "null".
				SWLog.d(SWLog.TAG, "newState:" + stateStr);
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {

			}
		});
	}

	/**
	 * Call this after initViews, since it uses the adapter and the bound views; detailBean must
	 * not be null, because getOrderStatusStr is called on it after setOrderDetailMultiData
	 * returns.
	 */
	public void setPoints(OrderDetailBean detailBean, int express_type) {
		this.detailBean = detailBean;
		this.express_type = express_type;

		setOrderDetailMultiData(detailBean, express_type);

		tv_title.setText(this.detailBean.getOrderStatusStr());
		// The order-again button is shown and enabled only when the property equals the string
		// "2"; otherwise it is INVISIBLE, so it keeps its space in the layout.
		if (!"2".equals(this.detailBean.getProperty())) {
			tv_op_again.setVisibility(INVISIBLE);
			tv_op_again.setEnabled(false);
		} else {
			tv_op_again.setVisibility(VISIBLE);
			tv_op_again.setEnabled(true);
		}
		// The delivery panel needs a facilitator with a non-empty label and at least one trace
		// entry, or it is hidden; for example, a labelled facilitator with an empty trace list
		// gives GONE.
		if (this.detailBean.getFacilitator() == null ||
				TextUtils.isEmpty(this.detailBean.getFacilitator().getLabel())
				|| this.detailBean.getOrder_trace() == null ||
				this.detailBean.getOrder_trace().size() <= 0) {
			cl_peisong_view.setVisibility(View.GONE);
		} else {
			cl_peisong_view.setVisibility(View.VISIBLE);
			tv_peisong_type.setText(this.detailBean.getFacilitator().getName());
			iv_peisong_type_icon.setImageResource(this.detailBean.getFacilitator().getIcon());
			if (this.detailBean.getOrder_trace() != null && detailBean.getOrder_trace().size() > 0) {
				// The first trace entry supplies the driver name shown in the panel.
				tv_peisong_person.setText(this.detailBean.getOrder_trace()
						.get(0).getDriver_name());
			} else {
				tv_peisong_person.setText(this.detailBean.getFacilitator().getName());
			}
		}
	}

	/**
	 * 根据配送类型填充订单详情列表数据
	 *
	 * @param detailBean
	 */
	private void setOrderDetailMultiData(OrderDetailBean detailBean, int express_type) {
		// A null bean leaves the list as it was.
		if (detailBean == null) {
			return;
		}
		if (mDatas == null) {
			mDatas = new ArrayList<>();
		} else {
			mDatas.clear();
		}
		// The order-info row always comes first; for Express_TYPE_SONG three more rows follow,
		// created with 2, 1 and 4, so the list holds four rows, while other types keep only the
		// info row.
		mDatas.add(new OrderDetaiMultiItem(0, OrderDetaiMultiItem.TYPE_ORDER_INFO));
		if (express_type == ExpressType.Express_TYPE_SONG) {
			mDatas.add(new OrderDetaiMultiItem(2, OrderDetaiMultiItem.TYPE_TEXT));
			mDatas.add(new OrderDetaiMultiItem(1, OrderDetaiMultiItem.TYPE_PAY_MONEY));
			mDatas.add(new OrderDetaiMultiItem(4, OrderDetaiMultiItem.TYPE_TEXT));
			detailMultiItemAdapter.setDetailBean(detailBean);
		} else {
			// Other express types pass no detail bean to the adapter and only refresh the list.
			detailMultiItemAdapter.notifyDataSetChanged();
		}
	}

	@DoubleClickAuth
	@OnClick({R.id.ib_location_tocenter, R.id.tv_op_again, R.id.iv_peisong_phone, R.id.tv_title})
	public void onClickViews(View v) {
		// Dispatches on the clicked view's id; the recenter and order-again cases do nothing when
		// no listener is set.
		switch (v.getId()) {
			case R.id.ib_location_tocenter:
				if (iOrderViewListener != null) {
					iOrderViewListener.onClickAmapToCenter();
				}
				break;
			case R.id.tv_op_again:
				if (iOrderViewListener != null) {
					iOrderViewListener.onOrderAgain(detailBean, express_type);
				}
				break;
			case R.id.iv_peisong_phone:
				// A call needs a trace entry, so with none the click is ignored before any
				// permission request.
				if (detailBean.getOrder_trace() == null || detailBean.getOrder_trace().size() <= 0) {
					return;
				}
				// The call runs only once CALL_PHONE is granted, and the first trace entry's
				// driver phone is passed as both phone arguments to callPhone.
				AndPermission.with(mContext)
						.runtime()
						.permission("android.permission.CALL_PHONE")
						.onGranted(permissions -> {
							DialogUtils.callPhone(getContext(), detailBean.getOrder_trace().get(0)
									.getDriver_phone(), detailBean.getOrder_trace().get(0)
									.getDriver_phone());
						})
						.onDenied(permissions -> {
							// If the user refused and chose never to be asked again, a dialog
							// offers the app settings page; an ordinary refusal does nothing.
							if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
								DialogUtils.showSettingDialog(mContext, permissions, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										AppUtils.toAppDetailSettingIntent(mContext);
									}
								}, null);
							}
						}).start();
				break;
			case R.id.tv_title:
				// The trace dialog opens only when there are trace entries to show.
				if (detailBean.getOrder_trace() == null || detailBean.getOrder_trace().size() <= 0) {
					return;
				}
				orderLogisDialog().setData(detailBean.getOrder_trace());
				orderLogisDialog().show();
				break;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true intercepts every touch before the children see it, so a touch not routed
		// in dispatchTouchEvent reaches only this view's own onTouchEvent.
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The hit tests below use raw screen coordinates.
		int x = (int) ev.getRawX();
		int y = (int) ev.getRawY();
		//触摸点在顶部容器内时，把事件交给coordinatorLayout处理
		if (ViewUtils.isTouchPointInView(ll_top_container, x, y)) {
			return coordinatorLayout.dispatchTouchEvent(ev);
		} else if (ViewUtils.isTouchPointInView(ll_bottom_container, x, y)) {//触摸点在底部容器内时，同样交给coordinatorLayout处理
			return coordinatorLayout.dispatchTouchEvent(ev);
		}
		// Any other touch takes the normal ViewGroup path, where the interception above keeps it
		// from the children.
		return super.dispatchTouchEvent(ev);
	}
}
