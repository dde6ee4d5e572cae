/*
 * Shows a cancelled order: a bottom sheet lists the order's detail rows, a header shows the status
 * text, and a panel shows the delivery provider and driver. setPoints stores the order and express
 * type, rebuilds the rows and fills the header, the reorder button, the provider panel and a
 * cancel-reason message chosen by status. The stored bean is reused later by onClickViews for
 * reordering and for calling the driver. Touch handling hands gestures over the top and bottom
 * containers straight to the coordinator layout so the bottom sheet can be dragged.
 */
package com.quataro.zhuansong.business.ui.view.order;

import android.content.Context;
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

import com.module.modulebase.commons.log.SWLog;
import com.module.modulebase.utils.AppUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.ExpressType;
import com.quataro.zhuansong.business.http.model.multiitem.OrderDetaiMultiItem;
import com.quataro.zhuansong.business.http.model.order.OrderDetailBean;
import com.quataro.zhuansong.business.ui.adapter.OrderDetailMultiItemAdapter;
import com.quataro.zhuansong.business.utils.DialogUtils;
import com.quataro.zhuansong.business.utils.ViewUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class OrderCancelView extends OrderBaseView {

  CoordinatorLayout coordinatorLayout;
  ShadowLinearLayout sll_driver_info;
  RecyclerView recyclerview;
  LinearLayout ll_top_container;
  NestedScrollView ll_bottom_container;
  TextView tv_title;
  ImageView iv_order_share;

  ConstraintLayout cl_peisong_view;
  ImageView iv_peisong_type_icon;
  TextView tv_peisong_type;
  TextView tv_peisong_person;

  TextView tv_cancel_reason, tv_op_again;

  ImageButton ib_location_tocenter;
  private BottomSheetBehavior behavior;
  OrderDetailMultiItemAdapter detailMultiItemAdapter;
  private List<OrderDetaiMultiItem> mDatas;
  private OrderDetailBean detailBean;
  private int express_type;

  public OrderCancelView(Context context) {
    super(context);
  }

  public OrderCancelView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public OrderCancelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected int getView() {
    return R.layout.layout_order_cancel;
  }

  @Override
  protected void initViews() {
    // The adapter keeps this same list instance, so setOrderDetailMultiData clears and refills it
    // rather than replacing it.
    mDatas = new ArrayList<>();
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    recyclerview.setLayoutManager(manager);
    recyclerview.setAdapter(detailMultiItemAdapter = new OrderDetailMultiItemAdapter(mDatas));
    behavior = BottomSheetBehavior.from(ll_bottom_container);
    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(View bottomSheet, int newState) {
        String stateStr = "null";
        // The recentre button is hidden while the sheet is dragged and shown again once it
        // collapses; the other states are only logged.
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
          if (ib_location_tocenter != null) ib_location_tocenter.setVisibility(GONE);
          stateStr = "STATE_DRAGGING";
        } else if (newState == BottomSheetBehavior.STATE_SETTLING) {
          stateStr = "STATE_SETTLING";
        } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
          stateStr = "STATE_EXPANDED";
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
          if (ib_location_tocenter != null) ib_location_tocenter.setVisibility(VISIBLE);
          stateStr = "STATE_COLLAPSED";
        } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
          stateStr = "STATE_HIDDEN";
        }
        SWLog.d(SWLog.TAG, "newState:" + stateStr);
      }

      @Override
      public void onSlide(View bottomSheet, float slideOffset) {
      }
    });
  }

  /**
   * Expects a non-null detailBean. For example, property "2" shows an enabled reorder button; any
   * other value makes it INVISIBLE, so it keeps its space in the layout, and disabled.
   */
  public void setPoints(OrderDetailBean detailBean, int express_type) {
    this.detailBean = detailBean;
    this.express_type = express_type;
    setOrderDetailMultiData(detailBean, express_type);
    tv_title.setText(this.detailBean.getOrderStatusStr());
    if ("2".equals(this.detailBean.getProperty())) {
      tv_op_again.setVisibility(VISIBLE);
      tv_op_again.setEnabled(true);
    } else {
      tv_op_again.setVisibility(INVISIBLE);
      tv_op_again.setEnabled(false);
    }
    // The provider panel appears only when the facilitator has a non-empty label and the order has
    // at least one trace entry; the first entry supplies the driver name.
    if (this.detailBean.getFacilitator() == null || TextUtils.isEmpty(this.detailBean.getFacilitator().getLabel())
        || this.detailBean.getOrder_trace() == null || this.detailBean.getOrder_trace().size() <= 0) {
      cl_peisong_view.setVisibility(GONE);
    } else {
      cl_peisong_view.setVisibility(VISIBLE);
      tv_peisong_type.setText(this.detailBean.getFacilitator().getName());
      iv_peisong_type_icon.setImageResource(this.detailBean.getFacilitator().getIcon());
      if (this.detailBean.getOrder_trace() != null && this.detailBean.getOrder_trace().size() > 0) {
        tv_peisong_person.setText(this.detailBean.getOrder_trace().get(0).getDriver_name());
      } else {
        tv_peisong_person.setText(this.detailBean.getFacilitator().getName());
      }
    }
    // Only statuses -1, -3 and -2 set a message; any other status leaves the previous text
    // unchanged.
    switch (detailBean.getStatus()) {
      case -1:
        tv_cancel_reason.setText("您的订单已被取消！如有疑问请联系客服～");
        break;
      case -3:
        tv_cancel_reason.setText("您已取消该订单，期待您再次使用～");
        break;
      case -2:
        tv_cancel_reason.setText("您的订单无人响应，订单已取消！");
        break;
      default:
        break;
    }
  }

  private void setOrderDetailMultiData(OrderDetailBean detailBean, int express_type) {
    if (detailBean == null) return;
    if (mDatas == null) mDatas = new ArrayList<>();
    else mDatas.clear();
    // setDetailBean redraws the rows for express_type 1; other types redraw them here.
    mDatas.add(new OrderDetaiMultiItem(0, OrderDetaiMultiItem.TYPE_ORDER_INFO));
    // For the Express_TYPE_SONG type this yields four rows: order info, text 2, pay money 1 and
    // text 4. Any other type keeps only the order-info row.
    if (express_type == ExpressType.Express_TYPE_SONG) {
      mDatas.add(new OrderDetaiMultiItem(2, OrderDetaiMultiItem.TYPE_TEXT));
      mDatas.add(new OrderDetaiMultiItem(1, OrderDetaiMultiItem.TYPE_PAY_MONEY));
      mDatas.add(new OrderDetaiMultiItem(4, OrderDetaiMultiItem.TYPE_TEXT));
      detailMultiItemAdapter.setDetailBean(detailBean);
    } else {
      detailMultiItemAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Children never receive touches that reach onInterceptTouchEvent, because this view claims
    // every gesture.
    return true;
  }

  // Touches on the top or bottom containers are handed to the coordinator layout
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Raw coordinates are relative to the screen, not to this view, so they are compared in screen
    // space.
    int x = (int)ev.getRawX();
    int y = (int)ev.getRawY();
    if (ViewUtils.isTouchPointInView(ll_top_container, x, y)) {
      return coordinatorLayout.dispatchTouchEvent(ev);
    }
    if (ViewUtils.isTouchPointInView(ll_bottom_container, x, y)) {
      return coordinatorLayout.dispatchTouchEvent(ev);
    }
    // Touches outside both containers go through normal dispatch, where the interception above
    // keeps them from the child views.
    return super.dispatchTouchEvent(ev);
  }

  public void onClickViews(View view) {
    int id = view.getId();
    if (id == R.id.ib_location_tocenter) {
      if (iOrderViewListener != null) {
        iOrderViewListener.onClickAmapToCenter();
      }
    } else if (id == R.id.tv_op_again) {
      if (iOrderViewListener != null) {
        iOrderViewListener.onOrderAgain(detailBean, express_type);
      }
    } else if (id == R.id.iv_peisong_phone) {
      // The call option does nothing when the order has no trace entries; otherwise CALL_PHONE is
      // requested at runtime.
      if (detailBean.getOrder_trace() != null && detailBean.getOrder_trace().size() > 0) {
        AndPermission.with(mContext)
            .runtime()
            .permission("android.permission.CALL_PHONE")
            .onGranted(permissions -> {
              // The first trace entry's driver phone is passed to callPhone for both of its number
              // arguments.
              DialogUtils.callPhone(getContext(), detailBean.getOrder_trace().get(0).getDriver_phone(), detailBean.getOrder_trace().get(0).getDriver_phone());
            })
            .onDenied(permissions -> {
              // The settings dialog appears only when the permission is permanently denied, and
              // its button opens this app's detail settings page; an ordinary denial does nothing.
              if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                DialogUtils.showSettingDialog(mContext, permissions, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    AppUtils.toAppDetailSettingIntent(mContext);
                  }
                }, null);
              }
            }).start();
      }
    }
  }
}
