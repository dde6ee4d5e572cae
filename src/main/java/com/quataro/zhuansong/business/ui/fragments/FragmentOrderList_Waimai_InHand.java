/*
 * Shows the courier's in-hand takeaway orders in a pull-to-refresh list, and loads them only while
 * the selected takeaway type is 0. A refresh first asks the server whether the account's takeaway
 * binding is authorized. When that answer carries an access_token of 1, the in-hand list request
 * is started from inside the same call. Its result goes to dealWithDataList, which fills the data
 * list shared with the adapter and closes the spinner. An unauthorized account instead gets a
 * dialog that offers a web authorization page, while type changes arrive over EventBus and resume,
 * visibility and type changes each start the refresh again.
 */
package com.quataro.zhuansong.business.ui.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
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
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ToastUtils;
import com.module.modulebase.view.PopupDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.OrderStatus;
import com.quataro.zhuansong.business.http.model.ele.ELEbindBean;
import com.quataro.zhuansong.business.http.model.order.OrderListItemBean_ELE_InHand;
import com.quataro.zhuansong.business.ui.adapter.OrderListFragmentMultiAdapter;
import com.quataro.zhuansong.business.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentOrderList_Waimai_InHand extends FragmentBase {
    @BindView(R.id.refreshLayout) public RefreshLayout refreshLayout;
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    private OrderListFragmentMultiAdapter multiAdapter;
    /**
     * The adapter holds this same list object, so it is cleared and filled in place, followed by
     * notifyDataSetChanged, and never replaced.
     */
    private List<MultiItemEntity> data;
    /**
     * Reset to 1 by each refresh and raised by one for each non-empty result. The in-hand request
     * sends no page, so here it only decides whether an empty result clears the list (page 1) or
     * leaves it.
     */
    private int page = 1;
    /**
     * Takeaway type last received through the "KEY_WAIMAI_TYPE" event. It starts at 0, the only
     * value for which a refresh loads anything.
     */
    private int type;

    public static FragmentOrderList_Waimai_InHand newInstance() {
        return new FragmentOrderList_Waimai_InHand();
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
                // The in-hand list comes whole (its request takes no page), so with type 0 a
                // load-more pull only closes its spinner.
                if (type == 0) {
                    refreshlayout.finishLoadmore();
                } else {
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With type 0 a refresh runs the binding check, whose outcome ends the spinner.
                // Any other type ends it at once and leaves the list as it is, which is empty
                // after a type change because onEvent has cleared it.
                if (type == 0) {
                    isAccept(false);//请求之前需要修复绑定情况
                } else {
                    refreshlayout.finishRefresh();
                }
            }
        });

        // Created before the adapter and kept for the fragment's life; dealWithDataList and
        // onEvent change this instance.
        data = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        multiAdapter = new OrderListFragmentMultiAdapter(data);
        recyclerview.setAdapter(multiAdapter);
        // Adds a 6dp gap above every row, the first one included.
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = AppUtils.dp2px(mContext, 6);
            }
        });

        multiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's view type, not the fragment's type field, selects the handling.
                // Delivered rows do nothing, and any other type apart from in-hand shows a
                // not-supported toast.
                int type = adapter.getItemViewType(position);
                MultiItemEntity entity = multiAdapter.getData().get(position);
                switch (type) {
                    case OrderListFragmentMultiAdapter.Multi_Type_ELE_Delivered:
                        break;
                    // Only in-hand rows are cast to OrderListItemBean_ELE_InHand; the cast would
                    // fail for any other view type.
                    case OrderListFragmentMultiAdapter.Multi_Type_ELE_InHand:
                        OrderListItemBean_ELE_InHand bean = (OrderListItemBean_ELE_InHand) entity;
                        switch (view.getId()) {
                            case R.id.ll_item:
                                // Tapping the row body opens the order page in its done state,
                                // with the order id passed as a string.
                                ARouter.getInstance()
                                        .build("/app/preorder")
                                        .withInt("orderStatus", OrderStatus.Order_TYPE_DONE)
                                        .withString("order_id", String.valueOf(bean.getOrder_id()))
                                        .navigation(mContext);
                                break;
                        }
                        break;
                    default:
                        ToastUtils.showShortToast("暂不支持查看");
                        break;
                }
            }
        });

        // The adapter shows this view whenever data is empty, for example after an empty refresh
        // or a type change.
        multiAdapter.setEmptyView(ViewUtils.loadOrderEmptyView(mContext));
    }

    @Override
    public void onResume() {
        super.onResume();
        // isShowToUser comes from FragmentBase. A fragment not shown to the user does not refresh
        // on resume; setUserVisibleHint covers it once it becomes visible.
        if (isShowToUser) {
            refreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction event) {
        // Only "KEY_WAIMAI_TYPE" events are handled, and a missing "type" extra reads as 0.
        String tag = event.getMessageTag();
        if ("KEY_WAIMAI_TYPE".equalsIgnoreCase(tag)) {
            Intent intent = event.getIntent();
            int getType = intent.getIntExtra("type", 0);
            // A repeat of the current type is ignored, so the list is not reloaded. On a real
            // change the old rows are dropped at once, so rows of the previous type never show
            // under the new one, and the reload only starts if the fragment is visible.
            if (type != getType) {
                type = getType;
                data.clear();
                multiAdapter.notifyDataSetChanged();
                if (isShowToUser) {
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mRootView is null until the view is built, and refreshLayout is bound only after that. A
        // hint that arrives earlier is skipped here and left to onResume.
        if (isVisibleToUser && mRootView != null) {
            requestOrderListELEInHand();
        }
    }

    /**
     * Entry point driven by visibility. It refreshes only when the list is empty, so switching
     * back to a tab that has rows keeps them, and the multiAdapter check covers calls made before
     * initView has run.
     */
    private void requestOrderListELEInHand() {
        if (multiAdapter == null) return;
        if (multiAdapter.getData() == null || multiAdapter.getData().size() == 0) {
            refreshLayout.autoRefresh();
        }
    }

    private void isAccept(boolean isLoadMore) {
        // The page is reset before the binding check, so a failed or unbound check, which reports
        // an empty result, clears the rows.
        if (!isLoadMore) page = 1;
        RxJava2DataServiceApi.getDataSercive()
                .requestELEbindAccept()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgressDialog())
                .doFinally(() -> hideProgressDialog())
                .observeOn(Schedulers.io())
                .map(response -> {
                    if (RxUtils.isResponseSuccess(response) && response.getData() != null) {
                        if (response.getData().getAccess_token() == 1) requestOrderListELEInHand(isLoadMore);
                    }
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<ELEbindBean>>() {
                    @Override
                    public void onNext(BaseResponse<ELEbindBean> response) {
                        // Success goes to toCheckIsBindELE, which only acts when the account is
                        // unbound. A logged-out response goes to login, and any other failure
                        // closes the spinner with an empty result and shows the server's message
                        // or the network error text.
                        if (RxUtils.isResponseSuccess(response)) {
                            toCheckIsBindELE(response.getData());
                        } else {
                            if (RxUtils.isLoginOuter(response)) {
                                RxUtils.toLogin(mContext);
                            } else {
                                dealWithDataList(null, isLoadMore);
                                RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                        dealWithDataList(null, isLoadMore);
                    }

                    @Override
                    public void onComplete() {
                        
                    }
                });
    }

    /**
     * Null data or an access_token of 0 counts as unbound: the list is emptied, the spinner
     * closed, and a dialog offers authorization. The bound case needs nothing here, because
     * isAccept's map step has already started the list request.
     */
    private void toCheckIsBindELE(ELEbindBean response) {
        if (response == null || response.getAccess_token() == 0) {
            dealWithDataList(null, false);
            PopupDialog.create(mContext, "提示", "该账号尚未进行商户认证，请先完成授权方可使用一键转单功能！", "去授权", ContextCompat.getColor(mContext, R.color.app_blue_color_1), view -> {
                // The web page receives the user's token with its "Bearer " prefix and all spaces
                // removed, plus a fixed type parameter.
                String url = "https://service.example/change_order.html?token=" + UserManager.getInstance().getToken().replace("Bearer ", "").replaceAll(" ", "") + "&type=courier_user";
                ARouter.getInstance()
                        .build("/app/web_detail")
                        .withString("title", "一键转单")
                        .withString("url", url)
                        .navigation(mContext);
                // After opening the page, posts "KEY_FINISH_WAIMAI_ACTIVITY" so that a subscriber
                // can close the takeaway screen.
                EventBus.getDefault().post(new EventAction(null, "KEY_FINISH_WAIMAI_ACTIVITY"));
            }, "知道了", ContextCompat.getColor(mContext, R.color.app_text_content_color_2), null, true, true).show();
        }
    }

    /**
     * Network request for the in-hand orders, whereas the overload without a parameter only
     * triggers a refresh. The response is delivered on the main thread and is tied to the
     * fragment's lifecycle through RxLifecycle.
     */
    private void requestOrderListELEInHand(boolean isLoadMore) {
        if (!isLoadMore) page = 1;
        RxJava2DataServiceApi.getDataSercive()
                .requestOrderListELEInHand()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<OrderListItemBean_ELE_InHand>>>() {
                    @Override
                    public void onNext(BaseResponse<List<OrderListItemBean_ELE_InHand>> response) {
                        // Success passes the list, which may be null or empty, to
                        // dealWithDataList. Failures are handled the same way as in isAccept.
                        if (RxUtils.isResponseSuccess(response)) {
                            dealWithDataList(response.getData(), isLoadMore);
                        } else {
                            if (RxUtils.isLoginOuter(response)) {
                                RxUtils.toLogin(mContext);
                            } else {
                                dealWithDataList(null, isLoadMore);
                                RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                        dealWithDataList(null, isLoadMore);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * All results land here. Example: a refresh with page 1 returns 3 orders, so page becomes 2,
     * the old rows are replaced by the 3 and the refresh spinner closes. A later refresh that
     * returns none resets page to 1 first, so the list empties. The spinner that matches
     * isLoadMore is closed in every case, null input included.
     */
    public void dealWithDataList(List<OrderListItemBean_ELE_InHand> list, boolean isLoadMore) {
        if (list != null && list.size() > 0) {
            page++;//分页数加1

            // A refresh replaces the rows, while a load-more appends to them.
            if (!isLoadMore) data.clear();

            data.addAll(list);

            multiAdapter.notifyDataSetChanged();
        } else {
            // An empty result clears the list only on the first page; on later pages the existing
            // rows stay.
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

}
