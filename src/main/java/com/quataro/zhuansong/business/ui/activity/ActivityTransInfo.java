/*
 * Shows the user's transaction records as a paged list with pull-to-refresh and load-more. Both
 * gestures go through loadData, which requests one page on the io scheduler. loadData passes the
 * rows to dealWithDataList on the main thread, or null on any failure. The page counter is shared
 * state: refresh resets it to 1, and each non-empty page advances it, so the next load-more asks
 * for the following page. autoRefresh at the end of initView triggers the first load.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.TransModel;
import com.quataro.zhuansong.business.ui.adapter.TransAdapter;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.quataro.zhuansong.business.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易记录
 */

public class ActivityTransInfo extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    ToolBarView tool_bar_view;

    public RefreshLayout refreshLayout;

    RecyclerView recyclerview;

    private TransAdapter adapter;

    private List<TransModel> data;

    /**
     * Number of the next page to request, starting at 1; it advances only after a non-empty page
     * arrives.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_recyclerview_activity_header_footer;
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarTitle("交易记录");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });

        // Created before the adapter, which receives it. Later results are cleared and added into
        // this same list and then announced with notifyDataSetChanged.
        data = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new TransAdapter(R.layout.item_wallet_trans_info, data);
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(ViewUtils.loadTransEmptyView(mContext));
        // Runs last because it fires onRefresh, and the resulting callback writes into data and
        // adapter.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {

    }

    @Override
    public void onClickTitleButton() {

    }

    private void loadData(final boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // observeOn moves the callbacks to the main thread so they can update views, and
        // bindToLifecycle ties the subscription to the activity's lifecycle.
        RxJava2DataServiceApi.getDataSercive().requestTransList(map).retryWhen(new RetryWithDelay(2, 2)).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
        }).compose((RxLifecycle.with(this).bindToLifecycle())).subscribe(new DisposableObserver<BaseResponse<List<TransModel>>>() {
            @Override
            public void onNext(BaseResponse<List<TransModel>> baseResponse) {
                if (RxUtils.isResponseSuccess(baseResponse)) {
                    final List<TransModel> trades = baseResponse.getData();
                    dealWithDataList(trades, isLoadMore);
                } else if (RxUtils.isLoginOuter(baseResponse)) {
                    dealWithDataList(null, isLoadMore);
                    RxUtils.toLogin(mContext);
                } else {
                    dealWithDataList(null, isLoadMore);
                    RxUtils.showErrorToast(baseResponse, true, getString(R.string.st_net_error));
                }
            }

            @Override
            public void onError(Throwable e) {
                dealWithDataList(null, isLoadMore);
                ToastUtils.showShortToast(getString(R.string.st_net_error));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void dealWithDataList(List<TransModel> list, boolean isLoadMore) {
        // Example: a refresh returns 10 rows, so the old rows are replaced and page goes from 1 to
        // 2. A load-more of page 2 that returns 10 rows appends them, and page becomes 3. An empty
        // page 3 then leaves both the list and page unchanged.
        if (list != null && list.size() > 0) {
            page++;
            if (!isLoadMore) {
                data.clear();
            }
            data.addAll(list);
            adapter.notifyDataSetChanged();

        } else if (list != null && page == 1) {
            // An empty first page clears the list; a failed request (null) keeps the rows shown.
            data.clear();
            adapter.notifyDataSetChanged();
        }

        // The matching indicator is stopped in every case, including failures and empty pages, so
        // the layout does not keep showing it.
        if (isLoadMore) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefresh();
        }
    }
}
