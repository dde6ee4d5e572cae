/*
 * Shows the awaiting-payment order screen: a bottom sheet of order detail rows, a title with the
 * order status, and a countdown to the payment deadline. initViews sets up the adapter and the
 * bottom sheet. setPoints stores the order, rebuilds the rows, and starts the countdown when the
 * deadline is still ahead. When the countdown reaches zero, the listener's onPayTimeOut is called,
 * and closeCountDown can stop it early. This view intercepts every gesture and forwards touches on
 * the top bar or the bottom sheet to the CoordinatorLayout.
 */
package com.quataro.zhuansong.business.ui.view.order;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.module.modulebase.utils.StringsUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.ExpressType;
import com.quataro.zhuansong.business.http.model.multiitem.OrderDetaiMultiItem;
import com.quataro.zhuansong.business.http.model.order.OrderDetailBean;
import com.quataro.zhuansong.business.ui.adapter.OrderDetailMultiItemAdapter;
import com.quataro.zhuansong.business.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/*****
 * <p>
 * 待支付状态
 *****/
public class OrderNeedPayView extends OrderBaseView {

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
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;

    /**
     * Created once in initViews around mDatas; rebuilds change that list in place.
     */
    OrderDetailMultiItemAdapter detailMultiItemAdapter;
    private List<OrderDetaiMultiItem> mDatas;
    private OrderDetailBean detailBean;
    private int express_type;
    /**
     * At most one timer is live, because starting a new countdown cancels this one first.
     */
    private CountDownTimer countDownTimer;
    private BottomSheetBehavior behavior;

    public OrderNeedPayView(Context context) {
        super(context);
    }

    public OrderNeedPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderNeedPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getView() {
        return R.layout.layout_order_need_pay;
    }

    @Override
    protected void initViews() {
        // Created before the adapter, because the adapter keeps this exact list.
        mDatas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(linearLayoutManager);
        detailMultiItemAdapter = new OrderDetailMultiItemAdapter(mDatas);
        recyclerview.setAdapter(detailMultiItemAdapter);

        // Throws unless ll_bottom_container is a CoordinatorLayout child with a bottom sheet
        // behavior.
        behavior = BottomSheetBehavior.from(ll_bottom_container);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Stays "null" for any state not listed below.
                String content = "null";
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN://隐藏
                        content = "STATE_HIDDEN";
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED://完全展开
                        content = "STATE_EXPANDED";
                        break;
                    // The locate button returns only once the sheet rests collapsed and is hidden
                    // as soon as dragging starts; the other states leave it as it is.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        // Null check because unbinding sets bound fields to null.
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
        // Takes every gesture for this view; dispatchTouchEvent below forwards the ones meant for
        // the sheet and the top bar.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are used so the hit test ignores this view's own offset.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        if (ViewUtils.isTouchPointInView(ll_top_container, x, y)) {
            // Touches on the top bar or the bottom sheet go to the CoordinatorLayout, so sheet
            // dragging and button taps work there.
            return coordinatorLayout.dispatchTouchEvent(ev);
        }
        if (ViewUtils.isTouchPointInView(ll_bottom_container, x, y)) {
            return coordinatorLayout.dispatchTouchEvent(ev);
        }
        // Any other touch is taken by this view through onInterceptTouchEvent.
        return super.dispatchTouchEvent(ev);
    }


    /**
     * detailBean must not be null: the row rebuild returns early on null, but the deadline and
     * title lines dereference it.
     */
    public void setPoints(OrderDetailBean detailBean, int express_type) {
        this.detailBean = detailBean;
        this.express_type = express_type;

        setOrderDetailMultiData(this.detailBean, this.express_type);

        // The deadline minus the sent current time, which CountDownTimer reads as milliseconds.
        // For example, an end ten minutes after now gives 600000, a countdown of about 600
        // seconds.
        long diff = StringsUtils.dateToStamp(this.detailBean.getEnd())
                - StringsUtils.dateToStamp(this.detailBean.getNow());
        // A deadline at or before now starts no timer, so the countdown text is left as it was and
        // no timeout is reported from here.
        if (diff > 0) {
            startOrderCountDown(diff);
        }

        tv_title.setText(this.detailBean.getOrderStatusStr());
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
            mDatas.clear();
        }
        mDatas.add(new OrderDetaiMultiItem(0, OrderDetaiMultiItem.TYPE_ORDER_INFO));
        if (express_type == ExpressType.Express_TYPE_SONG) {
            //4个寄/送/小费等布局
            mDatas.add(new OrderDetaiMultiItem(2, OrderDetaiMultiItem.TYPE_TEXT));
            mDatas.add(new OrderDetaiMultiItem(1, OrderDetaiMultiItem.TYPE_PAY_MONEY));
            mDatas.add(new OrderDetaiMultiItem(4, OrderDetaiMultiItem.TYPE_TEXT));
            detailMultiItemAdapter.setDetailBean(orderBean);
        } else {
            detailMultiItemAdapter.notifyDataSetChanged();
        }
    }

    /***
     * 订单支付倒计时
     */
    private void startOrderCountDown(long time) {

        // Cancelled first so that repeated setPoints calls never leave two timers writing to
        // tv_count_down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Ticks every 1000 ms, and each tick shows the remaining whole seconds, truncated. For
        // example, 65999 ms left passes 65 to parseTime2.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_count_down.setText(StringsUtils.parseTime2((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // onTick is not called at zero, so the final zero text is written here before the
                // timeout is reported.
                tv_count_down.setText("0分0秒");
                if (iOrderViewListener != null) {
                    iOrderViewListener.onPayTimeOut();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancelling stops further ticks and onFinish, so onPayTimeOut is not reported; the timer
     * object is kept, and a later start cancels and replaces it.
     */
    public void closeCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.ib_location_tocenter, R.id.tv_title, R.id.tv_pay})
    public void onClickViews(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ib_location_tocenter://定位点
                if (iOrderViewListener != null) {
                    iOrderViewListener.onClickAmapToCenter();
                }
                break;
            case R.id.tv_title://跳转订单物流详情页(内部弹窗)
                // With no trace entries, a title tap does nothing; otherwise the logistics dialog
                // gets the whole list before showing.
                if (detailBean.getOrder_trace() != null && detailBean.getOrder_trace().size() > 0) {
                    orderLogisDialog().setData(detailBean.getOrder_trace());
                    orderLogisDialog().show();
                }
                break;
            case R.id.tv_pay:
                //前往支付
                ARouter.getInstance().build("/app/orderpay")
                        .withInt("express_type", express_type)
                        .withString("order_id", detailBean.getOrder_id())
                        .navigation(mContext);
                break;

        }
    }

}
