/*
 * Shows a paged list of order messages from the server, with pull-to-refresh and load-more.
 * initView connects the refresh layout's gestures to loadData, sets up the list and adapter, then
 * starts a refresh. loadData asks for the current page and passes the rows, or null after any
 * failure, to dealWithDataList. dealWithDataList merges the rows, moves the page forward and stops
 * the indicator. The page counter and the data list are shared by these steps: a refresh resets
 * page to 1 and replaces the rows, while a load-more appends to them.
 */
package com.quataro.zhuansong.business.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.FragmentBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.AppConfig;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.UserOrderMsgModel;
import com.quataro.zhuansong.business.ui.adapter.UserOrderMsgAdapter;
import com.quataro.zhuansong.business.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentOrderMessage extends FragmentBase {

    public RefreshLayout refreshLayout;
    RecyclerView recyclerview;

    private UserOrderMsgAdapter adapter;
    private List<UserOrderMsgModel> data;
    /**
     * Next page to request. A refresh sets it back to 1, and it moves forward only after a
     * non-empty page arrives.
     */
    private int page = 1;

    public static FragmentOrderMessage newInstance() {
        return new FragmentOrderMessage();
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(false);
            }
        });
        // The list is created before the adapter is given it. Later loads change this list in
        // place and then call notifyDataSetChanged.
        data = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter = new UserOrderMsgAdapter(R.layout.item_user_order_msg, data));
        // The adapter shows this view while the list is empty, as after a refresh that returns
        // nothing or fails.
        adapter.setEmptyView(ViewUtils.loadMessageEmptyView(mContext));
        // Fires the onRefresh listener set above, so the first page loads through loadData(false)
        // as soon as the view is ready.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_recyclerview_header_footer;
    }

    private void loadData(final boolean isLoadMore) {
        // A refresh starts over from the first page. A load-more reuses page, which the last
        // non-empty load has already advanced.
        if (!isLoadMore) {
            page = 1;
        }

        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("source", AppConfig.APP_SOURCE);
        // Results are observed on the main thread, and the subscription is bound to the fragment's
        // lifecycle, so the callbacks below can touch views.
        RxJava2DataServiceApi.getDataSercive().requestSysOrderList(map)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<UserOrderMsgModel>>>() {
                    @Override
                    public void onNext(BaseResponse<List<UserOrderMsgModel>> o) {
                        if (RxUtils.isResponseSuccess(o)) {
                            dealWithDataList(o.getData(), isLoadMore);
                        } else {
                            // Passing null still stops the spinner. On a refresh, page is 1, so
                            // the old rows are also cleared and the empty view appears.
                            dealWithDataList(null, isLoadMore);
                            if (RxUtils.isLoginOuter(o)) {
                                RxUtils.toLogin(mContext);
                            } else {
                                RxUtils.showErrorToast(o, true, getString(R.string.st_net_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is reported with a toast and then handled like an empty
                        // response, so the indicator is finished here too.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                        dealWithDataList(null, isLoadMore);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void dealWithDataList(List<UserOrderMsgModel> datas, boolean isLoadMore) {
        // Example: a refresh that returns 10 rows moves page from 1 to 2, clears the old rows and
        // adds the 10, so the next load-more asks for page 2. A load-more that comes back empty
        // leaves both page and the rows unchanged.
        if (datas != null && datas.size() > 0) {
            page++;
            if (!isLoadMore)
                data.clear();
            data.addAll(datas);
            adapter.notifyDataSetChanged();
        } else if (page == 1) {/*刷新数据源为空时*/
            //数据清空展示空VIew
            data.clear();
            adapter.notifyDataSetChanged();
        }

        // One finish call runs per load, the one that matches the gesture that started it, so the
        // indicator stops even after a failure or an empty page.
        if (isLoadMore) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefresh();
        }
    }
}
