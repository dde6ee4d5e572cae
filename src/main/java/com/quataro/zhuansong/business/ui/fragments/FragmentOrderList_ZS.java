/*
 * Shows one delivery order list, filtered by the OrderListStatus given to newInstance, with
 * pull-to-refresh and page-based load-more. Refresh and load-more both go through loadData, which
 * maps the status to the server's status code, sends it with the current page and hands the result
 * to dealWithDataList. That method updates the list shared with the adapter, moves the page
 * counter and closes the matching spinner. Button clicks on a row open order detail, reorder,
 * payment or cancel screens by route. Resume, becoming visible and the "KEY_ORDER_NNEED_REFRESH"
 * event each reload the list.
 */
package com.quataro.zhuansong.business.ui.fragments;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.FragmentBase;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.OrderStatus;
import com.quataro.zhuansong.business.http.model.order.OrderListItemBean_ZS;
import com.quataro.zhuansong.business.ui.adapter.OrderListFragmentMultiAdapter;
import com.quataro.zhuansong.business.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentOrderList_ZS extends FragmentBase {
    @BindView(R.id.refreshLayout) public RefreshLayout refreshLayout;
    @BindView(R.id.recyclerview) RecyclerView recyclerview;

    private OrderListFragmentMultiAdapter multiAdapter;
    /**
     * The adapter holds this same instance, so it is only ever cleared and filled in place.
     */
    private List<MultiItemEntity> data;
    /**
     * Next page to request: 1 after a refresh, and one higher after every non-empty result.
     */
    private int page = 1;
    /**
     * Set through newInstance and read by loadData for every request.
     */
    private OrderListStatus status;

    public static FragmentOrderList_ZS newInstance(OrderListStatus orderListStatus) {
        FragmentOrderList_ZS fragment = new FragmentOrderList_ZS();
        fragment.status = orderListStatus;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_recyclerview_header_footer;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A load-more sends the current page and appends the result, while a refresh
                // resets to page 1 and replaces the rows.
                loadData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(false);
            }
        });

        data = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        multiAdapter = new OrderListFragmentMultiAdapter(data);
        recyclerview.setAdapter(multiAdapter);
        // Adds a 6dp gap above every row.
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = AppUtils.dp2px(mContext, 6);
            }
        });

        //根据itemType 来区分订单类型, 以添加不同的点击事件处理方式
        multiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int type = adapter.getItemViewType(position);
                MultiItemEntity entity = multiAdapter.getData().get(position);
                // Takeaway rows ignore clicks; only delivery order rows are OrderListItemBean_ZS
                // and can be cast.
                switch (type) {
                    case OrderListFragmentMultiAdapter.Multi_Type_ELE_Delivered:
                    case OrderListFragmentMultiAdapter.Multi_Type_ELE_InHand:
                        break;
                    case OrderListFragmentMultiAdapter.Multi_Type_ZS:
                        OrderListItemBean_ZS bean = (OrderListItemBean_ZS) entity;
                        switch (view.getId()) {
                            // Tapping the row opens the order page in its done state.
                            case R.id.sll_item:
                                ARouter.getInstance()
                                        .build("/app/preorder")
                                        .withInt("orderStatus", OrderStatus.Order_TYPE_DONE)
                                        .withString("order_id", String.valueOf(bean.getOrder_id()))
                                        .navigation(mContext);
                                break;
                            case R.id.tv_op_again:
                                // Reorder is offered only for type 1; it opens the order page in
                                // its again state and passes the type as express_type. Any other
                                // type gets a toast instead.
                                if (bean.getType() == 1) {
                                    ARouter.getInstance()
                                            .build("/app/preorder")
                                            .withInt("orderStatus", OrderStatus.Order_TYPE_AGAIN)
                                            .withInt("express_type", bean.getType())
                                            .withString("order_id", bean.getOrder_id() + "")
                                            .navigation(mContext);
                                } else {
                                    ToastUtils.showShortToast("暂不支持这种订单");
                                }
                                break;
                            // Pay and cancel each pass the order id and its type, as express_type,
                            // to their own route.
                            case R.id.tv_op_pay:
                                ARouter.getInstance()
                                        .build("/app/orderpay")
                                        .withInt("express_type", bean.getType())
                                        .withString("order_id", String.valueOf(bean.getOrder_id()))
                                        .navigation(mContext);
                                break;
                            case R.id.tv_op_cancel:
                                ARouter.getInstance()
                                        .build("/app/user_cancel_order")
                                        .withString("order_id", String.valueOf(bean.getOrder_id()))
                                        .withInt("express_type", bean.getType())
                                        .navigation(mContext);
                                break;
                        }
                        break;
                }
            }
        });

        // The adapter shows this view whenever data is empty.
        multiAdapter.setEmptyView(ViewUtils.loadOrderEmptyView(mContext));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction event) {
        String tag = event.getMessageTag();
        // Reloads directly through loadData rather than autoRefresh, so the pull animation is not
        // played, but dealWithDataList still calls finishRefresh. A list that is not shown is
        // reloaded later, on resume or when it becomes visible.
        if ("KEY_ORDER_NNEED_REFRESH".equalsIgnoreCase(tag)) {
            if (isShowToUser) {
                loadData(false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isShowToUser comes from FragmentBase, and a fragment that is not shown does not refresh
        // on resume.
        if (isShowToUser) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mRootView is null until the view exists, and refreshLayout is unbound before that, so
        // early hints are skipped.
        if (isVisibleToUser && mRootView != null) {
            requestDate();
        }
    }

    /**
     * Refreshes only when the list is empty, so returning to a filled tab keeps its rows. The
     * adapter check covers calls made before initView.
     */
    private void requestDate() {
        if (multiAdapter == null) return;
        if (multiAdapter.getData() == null || multiAdapter.getData().size() == 0) {
            refreshLayout.autoRefresh();
        }
    }

    private void loadData(boolean isLoadMore) {
        if (!isLoadMore) page = 1;

        // ALL has no case and keeps "0". Example: OVER on a refresh sends page "1" and status "5";
        // IN_HAND sends "3", CANCEL "-1" and NEED_PAY "1".
        String request_status = "0";
        switch (status) {
            case NEED_PAY:
                request_status = "1";
                break;
            case OVER:
                request_status = "5";
                break;
            case IN_HAND:
                request_status = "3";
                break;
            case CANCEL:
                request_status = "-1";
                break;
        }

        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("status", request_status);

        RxJava2DataServiceApi.getDataSercive()
                .requestOrderList(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<OrderListItemBean_ZS>>>() {
                    @Override
                    public void onNext(BaseResponse<List<OrderListItemBean_ZS>> response) {
                        // Every failure first reports an empty result so that the spinner closes,
                        // and then either goes to login or shows the server's message or the
                        // network error text.
                        if (RxUtils.isResponseSuccess(response)) {
                            dealWithDataList(response.getData(), isLoadMore);
                        } else {
                            dealWithDataList(null, isLoadMore);
                            if (RxUtils.isLoginOuter(response)) {
                                RxUtils.toLogin(mContext);
                            } else {
                                RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show a toast and report an empty result,
                        // which on page 1 clears the list.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                        dealWithDataList(null, isLoadMore);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Paging example: a refresh sends page 1 and gets 10 orders, so page becomes 2 and the rows
     * are replaced. A load-more then sends page 2 and gets 5, which are appended for 15 rows, and
     * page becomes 3. A further empty load-more leaves page at 3 and the rows as they are, and
     * only closes the load-more spinner.
     */
    public void dealWithDataList(List<OrderListItemBean_ZS> list, boolean isLoadMore) {
        if (list != null && list.size() > 0) {
            page++;//分页数加1

            if (!isLoadMore) data.clear();

            data.addAll(list);

            multiAdapter.notifyDataSetChanged();
        } else {
            // An empty result clears the list only on page 1, that is on an empty refresh; empty
            // later pages keep the existing rows.
            if (page == 1) {
                data.clear();

                multiAdapter.notifyDataSetChanged();
            }
        }

        if (isLoadMore) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    //订单列表状态
    public enum OrderListStatus {
        ALL,      //全部
        NEED_PAY, //待支付
        IN_HAND,  //配送中
        OVER,     //已完成
        CANCEL,   //已取消
    }

}
