/*
 * Shows the in-delivery order screen as an overlay with a draggable bottom sheet that holds a
 * RecyclerView of order detail rows. initViews links the adapter to mDatas and sets up the bottom
 * sheet behavior. setPoints then stores the order, rebuilds the rows, and fills in the title and
 * the courier panel. Touches are routed by hand: this view intercepts every gesture and forwards
 * those landing on the top bar or the bottom sheet to the CoordinatorLayout. onClickViews reads
 * the stored detailBean, so taps on the title, phone and cancel views rely on setPoints having run
 * first.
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

import com.alibaba.android.arouter.launcher.ARouter;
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

public class OrderDrivingView extends OrderBaseView {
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
    @BindView(R.id.cl_peisong_view)
    ConstraintLayout cl_peisong_view;
    @BindView(R.id.iv_peisong_type_icon)
    ImageView iv_peisong_type_icon;
    @BindView(R.id.tv_peisong_type)
    TextView tv_peisong_type;
    @BindView(R.id.tv_peisong_person)
    TextView tv_peisong_person;

    /**
     * Built once in initViews around mDatas; later rebuilds change that same list instead of
     * creating a new adapter.
     */
    OrderDetailMultiItemAdapter detailMultiItemAdapter;
    /**
     * Row descriptors for the adapter, filled by setOrderDetailMultiData.
     */
    private List<OrderDetaiMultiItem> mDatas;
    private OrderDetailBean detailBean;
    /**
     * Compared with ExpressType.Express_TYPE_SONG to decide how many detail rows are built.
     */
    private int express_type;
    private BottomSheetBehavior behavior;

    public OrderDrivingView(Context context) {
        super(context);
    }

    public OrderDrivingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderDrivingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getView() {
        return R.layout.layout_order_driving;
    }

    @Override
    protected void initViews() {
        // The list must exist before the adapter is created, because the adapter is handed this
        // exact instance and later fills happen in place.
        mDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(linearLayoutManager);
        detailMultiItemAdapter = new OrderDetailMultiItemAdapter(mDatas);
        recyclerview.setAdapter(detailMultiItemAdapter);

        // BottomSheetBehavior.from throws unless ll_bottom_container is a direct child of a
        // CoordinatorLayout with a bottom sheet behavior set in the layout.
        behavior = BottomSheetBehavior.from(ll_bottom_container);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Stays "null" for any state not listed below, so the log line still prints.
                String content = "null";
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN://隐藏
                        content = "STATE_HIDDEN";
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED://完全展开
                        content = "STATE_EXPANDED";
                        break;
                    // The locate-to-center button reappears only when the sheet comes to rest
                    // collapsed. It is hidden as soon as a drag starts, and the expanded, settling
                    // and hidden states leave it hidden.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        // Null check because unbind sets the bound view fields to null.
                        if (ib_location_tocenter != null) {
                            ib_location_tocenter.setVisibility(View.VISIBLE);
                        }
                        content = "STATE_COLLAPSED";
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        if (ib_location_tocenter != null) {
                            ib_location_tocenter.setVisibility(View.GONE);
                        }
                        content = "STATE_DRAGGING";
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        content = "STATE_SETTLING";
                        break;
                }
                SWLog.d(SWLog.TAG, "newState:" + content);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true claims every gesture for this view, so no child receives touches through
        // the normal path; dispatchTouchEvent below sends the wanted ones straight to the
        // CoordinatorLayout.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are passed to the hit test, so the check does not depend on where
        // this view sits inside its parent.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        if (ViewUtils.isTouchPointInView(ll_top_container, x, y)) {
            // A touch inside the top bar skips this view's interception and goes to the
            // CoordinatorLayout, so the bound buttons there still get their clicks.
            return coordinatorLayout.dispatchTouchEvent(ev);
        }
        // The same applies to the bottom sheet, which needs these events in order to be dragged.
        if (ViewUtils.isTouchPointInView(ll_bottom_container, x, y)) {
            return coordinatorLayout.dispatchTouchEvent(ev);
        }
        // Any other touch goes through normal dispatch, where onInterceptTouchEvent takes it for
        // this view itself.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * detailBean must not be null: setOrderDetailMultiData returns early on null, but the title
     * line after it dereferences the bean.
     */
    public void setPoints(OrderDetailBean detailBean, int express_type) {
        this.detailBean = detailBean;
        this.express_type = express_type;

        setOrderDetailMultiData(this.detailBean, this.express_type);
        tv_title.setText(this.detailBean.getOrderStatusStr());
        // The courier panel shows only when there is a facilitator with a non-empty label and the
        // trace has at least one entry. For example, a facilitator with an empty label hides the
        // panel even when trace entries exist.
        if (this.detailBean.getFacilitator() != null && !TextUtils.isEmpty(this.detailBean.getFacilitator().getLabel())
                && this.detailBean.getOrder_trace() != null && this.detailBean.getOrder_trace().size() > 0) {
            cl_peisong_view.setVisibility(View.VISIBLE);
            tv_peisong_type.setText(this.detailBean.getFacilitator().getName());
            // getIcon supplies a drawable resource id.
            iv_peisong_type_icon.setImageResource(this.detailBean.getFacilitator().getIcon());

            if (this.detailBean.getOrder_trace() != null && this.detailBean.getOrder_trace().size() > 0) {
                // The first trace entry provides the driver name shown as the courier.
                tv_peisong_person.setText(this.detailBean.getOrder_trace().get(0).getDriver_name());
            } else {
                tv_peisong_person.setText(this.detailBean.getFacilitator().getName());
            }

        } else {
            cl_peisong_view.setVisibility(View.GONE);
        }
    }

    /**
     * 设置订单详细内容
     *
     * @param orderBean
     * @param express_type
     */
    private void setOrderDetailMultiData(OrderDetailBean orderBean, int express_type) {
        if (orderBean == null) return;
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            // mDatas is the list the adapter was given, so it is emptied and refilled in place and
            // the adapter reads the new rows from it.
            mDatas.clear();
        }
        // The order info row always comes first. A send-type order gets three more rows, four in
        // total; any other type keeps just this one.
        mDatas.add(new OrderDetaiMultiItem(0, OrderDetaiMultiItem.TYPE_ORDER_INFO));
        if (express_type == ExpressType.Express_TYPE_SONG) {
            //4个寄/送/小费等布局
            mDatas.add(new OrderDetaiMultiItem(2, OrderDetaiMultiItem.TYPE_TEXT));
            mDatas.add(new OrderDetaiMultiItem(1, OrderDetaiMultiItem.TYPE_PAY_MONEY));
            mDatas.add(new OrderDetaiMultiItem(4, OrderDetaiMultiItem.TYPE_TEXT));
            // This branch passes the order to the adapter and does not notify it here; the other
            // branch only notifies, without passing orderBean.
            detailMultiItemAdapter.setDetailBean(orderBean);
        } else {
            detailMultiItemAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ib_location_tocenter, R.id.tv_title, R.id.iv_peisong_phone, R.id.tv_cancel})
    @DoubleClickAuth
    public void onClickViews(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ib_location_tocenter://定位点
                if (iOrderViewListener != null) {
                    iOrderViewListener.onClickAmapToCenter();
                }
                break;
            case R.id.iv_peisong_phone://配送点拨打电话
                // Calling needs at least one trace entry; the number used is the driver phone of
                // the first entry.
                if (detailBean.getOrder_trace() != null && detailBean.getOrder_trace().size() > 0) {
                    // CALL_PHONE is a runtime permission, so it is requested on every tap. When
                    // granted, the call dialog receives the driver phone for both of its phone
                    // arguments.
                    AndPermission.with(mContext)
                            .runtime()
                            .permission("android.permission.CALL_PHONE").onGranted(permissions -> {
                        DialogUtils.callPhone(getContext(),
                                detailBean.getOrder_trace().get(0).getDriver_phone(),
                                detailBean.getOrder_trace().get(0).getDriver_phone());
                    }).onDenied(permissions -> {
                        // A plain denial does nothing. Only a permanent denial shows a dialog
                        // whose listener opens this app's detail settings page.
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            DialogUtils.showSettingDialog(mContext,
                                    permissions,
                                    view -> AppUtils.toAppDetailSettingIntent(mContext),
                                    null);
                        }
                    }).start();
                }
                break;
            case R.id.tv_title://跳转订单物流详情页(内部弹窗)
                if (detailBean.getOrder_trace() != null && detailBean.getOrder_trace().size() > 0) {
                    // The logistics dialog receives the whole trace list before it is shown; with
                    // no trace entries, a title tap does nothing.
                    orderLogisDialog().setData(detailBean.getOrder_trace());
                    orderLogisDialog().show();
                }
                break;
            case R.id.tv_cancel://退单
                // Opens the cancel-order route with the order id as its only extra.
                ARouter.getInstance().build("/app/user_cancel_order")
                        .withString("order_id", detailBean.getOrder_id())
                        .navigation(mContext);
                break;
        }
    }

}
