/*
 * Shows a paged list of delivered takeaway orders from the ELE source and lets a row be turned
 * into a new delivery order. A pull to refresh or a load-more from the refresh layout first asks
 * the server whether the account has authorized ELE. When it has, the list request for the current
 * page runs, and its reply goes through dealWithDataList, which keeps the page counter and the
 * data list that the adapter shows. When authorization is missing, a dialog offers to open an
 * authorization web page. Tapping a row's create button fetches the converted order and opens the
 * pre-order screen, and an EventAction can switch the source type, which clears the list.
 */
package com.quataro.zhuansong.business.ui.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.FragmentBase;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.http.model.StoreBean;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ToastUtils;
import com.module.modulebase.view.PopupDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.ExpressType;
import com.quataro.zhuansong.business.http.model.OrderStatus;
import com.quataro.zhuansong.business.http.model.ele.ELEbindBean;
import com.quataro.zhuansong.business.http.model.ele.ELEtoZSorderBean;
import com.quataro.zhuansong.business.http.model.order.OrderListItemBean_ELE_Delivered;
import com.quataro.zhuansong.business.ui.adapter.OrderListFragmentMultiAdapter;
import com.quataro.zhuansong.business.utils.ModelConvert;
import com.quataro.zhuansong.business.utils.ViewUtils;

import butterknife.BindView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentOrderList_Waimai_Delivered extends FragmentBase {

    private OrderListFragmentMultiAdapter multiAdapter;

    /**
     * The next page to request, starting at 1. It is reset to 1 before a refresh and advanced only
     * after a non-empty page arrives, so after pages 1 and 2 have loaded it holds 3.
     */
    private int page = 1;

    /**
     * Only 0 loads anything; other values just close the refresh or load-more spinner. It is
     * changed only by the KEY_WAIMAI_TYPE event.
     */
    private int type; // 0饿了么订单

    /**
     * The same list object is given to the adapter, so code changes it in place and then calls
     * notifyDataSetChanged. Replacing the list object would detach it from the adapter.
     */
    private List<MultiItemEntity> data;

    public static FragmentOrderList_Waimai_Delivered newInstance() {
        return new FragmentOrderList_Waimai_Delivered();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_recyclerview_header_footer;
    }

    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {

        // Both callbacks go through isAccept, and the flag tells it whether to keep the page
        // counter (load more) or reset it to 1 (refresh). For other types the spinner is finished
        // here directly, or it would stay on screen.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (type == 0) {
                    isAccept(true);
                } else {
                    refreshLayout.finishLoadmore();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (type == 0) {
                    isAccept(false);
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
        data = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // The adapter must exist before the listeners and the empty view below are set on it.
        recyclerview.setAdapter(multiAdapter = new OrderListFragmentMultiAdapter(data));

        // Adds a 6 dp gap above every row, the first row included.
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
                // This shadows the fragment's type field and means the row's view type here: a
                // delivered order converts, an in-hand one does nothing, and anything else shows a
                // toast.
                int type = adapter.getItemViewType(position);
                // The position indexes the adapter's data, which is the same list as the data
                // field.
                MultiItemEntity multiItemEntity = multiAdapter.getData().get(position);
                switch (type) {
                    case OrderListFragmentMultiAdapter.Multi_Type_ELE_Delivered:
                        // This cast relies on the adapter giving the delivered view type only to
                        // OrderListItemBean_ELE_Delivered rows.
                        OrderListItemBean_ELE_Delivered bean = (OrderListItemBean_ELE_Delivered) multiItemEntity;
                        switch (view.getId()) {
                            case R.id.tv_op_create:
                                toELEtoZS(bean);
                                break;
                        }
                        break;
                    case OrderListFragmentMultiAdapter.Multi_Type_ELE_InHand:
                        break;
                    default:
                        ToastUtils.showShortToast("暂不支持查看");
                        break;
                }
            }
        });
        // The adapter shows this view while data is empty, for example after a failed first page
        // has cleared the list.
        multiAdapter.setEmptyView(ViewUtils.loadOrderEmptyView(mContext));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a fragment that is shown to the user reloads on resume, which avoids requests for
        // hidden tabs.
        if (isShowToUser) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Runs on the main thread because it touches the adapter. A changed type clears the old rows
     * first, so rows from the previous source are never shown, and it refreshes only when visible.
     * Repeating the current type does nothing, and a missing extra reads as 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction object) {
        if ("KEY_WAIMAI_TYPE".equalsIgnoreCase(object.getMessageTag())) {
            Intent data = object.getIntent();
            int type = data.getIntExtra("type", 0);
            if (this.type != type) {
                this.type = type;
                this.data.clear();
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

        if (isVisibleToUser) {//此处一定要判断是否创建视图
            // A null mRootView means the views are not yet bound, and refreshLayout would still be
            // null.
            if (mRootView != null) {
                /*加载操作*/
                requestOrderListELEDelivered();

            }
        }
    }

    /**
     * Refreshes only when the list is empty, so returning to a tab that already has rows keeps
     * them without a new request.
     */
    private void requestOrderListELEDelivered() {
        if (multiAdapter != null) {
            if (multiAdapter.getData() != null && multiAdapter.getData().size() != 0) {

            } else {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 判断用户是否绑定饿了么
     *
     * @param isLoadMore
     */
    private void isAccept(boolean isLoadMore) {
        // A refresh starts again from page 1; a load-more keeps the counter that dealWithDataList
        // advanced.
        if (!isLoadMore) {
            page = 1;
        }
        Observable<BaseResponse<ELEbindBean>> observable = RxJava2DataServiceApi.getDataSercive().requestELEbindAccept();
        // retryWhen lets RetryWithDelay decide whether to resubscribe after an error; onError runs
        // only when it gives up.
        observable
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showProgressDialog();
                })
                .doFinally(() -> {
                    hideProgressDialog();
                })
                .observeOn(Schedulers.io())
                //已授权时请求订单列表
                .map(response -> {
                    if (RxUtils.isResponseSuccess(response)) {
                        if (response.getData() != null && response.getData().getAccess_token() == 1) {
                            requestOrderListELEDelivered(isLoadMore);
                        }
                    }
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<ELEbindBean>>() {
                    @Override
                    public void onNext(BaseResponse<ELEbindBean> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            // toCheckIsBindELE acts only when authorization is missing, because
                            // the authorized case was already handled in map.
                            toCheckIsBindELE(response.getData());
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            // Passing null still finishes the matching spinner, and it clears the
                            // list when page is 1.
                            dealWithDataList(null, isLoadMore);
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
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
     * 是否授权了饿了么
     *
     * @param bean
     */
    private void toCheckIsBindELE(ELEbindBean bean) {
        // Null data or an access_token of 0 counts as not authorized. The list is settled as a
        // refresh, so it is cleared if page is 1, and then the dialog is shown.
        if (bean == null || bean.getAccess_token() == 0) {
            dealWithDataList(null, false);

            PopupDialog dialog = PopupDialog.create(mContext, "提示", "该账号尚未进行商户认证，请先完成授权方可使用一键转单功能！",
                    "去授权", ContextCompat.getColor(mContext, R.color.app_blue_color_1), view -> {
                        String url = "https://api.example/change_order.html";
                        // The token is sent as a query parameter without its Bearer prefix and
                        // with every space removed, together with type=courier_user.
                        url = url + "?token=" + UserManager.getInstance().getToken().replace("Bearer ", "").replaceAll(" ", "") + "&type=courier_user";
                        ARouter.getInstance().build("/app/web_detail").withString("title", "一键转单").withString("url", url).navigation(mContext);
                        // After opening the web page, it posts an event tagged
                        // KEY_FINISH_WAIMAI_ACTIVITY for other subscribers.
                        EventBus.getDefault().post(new EventAction(null, "KEY_FINISH_WAIMAI_ACTIVITY"));

                    },
                    "知道了", ContextCompat.getColor(mContext, R.color.app_text_content_color_2), null,
                    true, true);
            dialog.show();
        }
    }

    /**
     * 饿了么订单列表
     */
    private void requestOrderListELEDelivered(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        // Asks for 10 rows per page. The page is not advanced here but in dealWithDataList, and
        // only when the reply is non-empty.
        params.put("page", String.valueOf(page));
        params.put("size", "10");
        Observable<BaseResponse<List<OrderListItemBean_ELE_Delivered>>> observable = RxJava2DataServiceApi.getDataSercive().requestOrderListELEDelivered(params);
        observable
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<OrderListItemBean_ELE_Delivered>>>() {
                    @Override
                    public void onNext(BaseResponse<List<OrderListItemBean_ELE_Delivered>> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            dealWithDataList(response.getData(), isLoadMore);
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            dealWithDataList(null, isLoadMore);
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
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
     * A non-empty page advances page, then replaces the rows on a refresh or appends them on a
     * load-more. A null or empty page clears the list only while page is 1, so an empty load-more
     * keeps the rows already shown. The matching spinner is always finished. Example: a refresh
     * returns 10 rows, so page goes from 1 to 2 and the list holds 10; a load-more returns 4, so
     * page is 3 and the list holds 14; a further empty load-more leaves page 3 and 14 rows.
     */
    public void dealWithDataList(List<OrderListItemBean_ELE_Delivered> data, boolean isLoadMore) {
        if (data != null && data.size() > 0) {
            page++;
            if (!isLoadMore) {
                this.data.clear();
            }
            this.data.addAll(data);
            multiAdapter.notifyDataSetChanged();
        } else {
            if (page == 1) {
                this.data.clear();
                multiAdapter.notifyDataSetChanged();

            }
        }
        if (isLoadMore) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Asks the server to convert the delivered order with this id. On success, when both the reply
     * data and the stored shop exist, it builds a pre-order from the shop's location and the
     * reply. It then opens the pre-order screen with the ELE-to-ZS order status and the SONG
     * express type. A null bean sends no request at all.
     */
    private void toELEtoZS(OrderListItemBean_ELE_Delivered bean) {
        if (bean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId());
        Observable<BaseResponse<ELEtoZSorderBean>> observable = RxJava2DataServiceApi.getDataSercive().requestOrderELEtoZS(map);
        observable
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<ELEtoZSorderBean>>() {
                    @Override
                    public void onNext(BaseResponse<ELEtoZSorderBean> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            StoreBean userStoreBean = UserManager.getInstance().getStoreBean();
                            // If either value is null, a successful reply ends here with no
                            // navigation and no message.
                            if (response.getData() != null && userStoreBean != null) {
                                ARouter.getInstance().build("/app/preorder").
                                        withObject("detailBean", ModelConvert.convertELEToZSOrder(ModelConvert.convertStoreLocationBean(userStoreBean),
                                                response.getData())).
                                        withInt("orderStatus", OrderStatus.Order_TYPE_ELE_TO_ZS).withInt("express_type", ExpressType.Express_TYPE_SONG).navigation(mContext);
                            }

                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
