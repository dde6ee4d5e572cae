/*
 * Shows the point-mall income records as a paged, pull-to-refresh list. Refresh and load-more both
 * call loadData, which requests the current page and hands the outcome to dealWithDataList. That
 * method advances the shared page counter only when a non-empty page arrives, clears or appends to
 * the list the adapter displays, and closes whichever indicator started the request. onResume
 * triggers an automatic refresh, so the list restarts from page 1 whenever the screen returns to
 * the foreground.
 */
package com.quataro.zhuansong.business.ui.activity.pointmall;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.pointmall.PointMallIncomeBean;
import com.quataro.zhuansong.business.ui.adapter.PointMallIncomeListAdapter;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.quataro.zhuansong.business.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointMallIncomeActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {
    /**
     * Left non-private because PointMallIncomeActivity_ViewBinding assigns these three views
     * directly.
     */
    ToolBarView tool_bar_view;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerview;
    /**
     * Next page to request. It is reset to 1 on refresh and raised only after a non-empty page, so
     * a failed or empty load-more asks for the same page again next time.
     */
    private int page;
    /**
     * Same list instance given to the adapter, so it is cleared and filled in place and followed
     * by notifyDataSetChanged.
     */
    private List<PointMallIncomeBean> data;
    private PointMallIncomeListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_recyclerview_activity_header_footer;
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarTitle("积分明细");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);


        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(false);
            }
        });

        // Created before the adapter, which receives this list in its constructor.
        data = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);

        adapter = new PointMallIncomeListAdapter(R.layout.item_layout_point_mall_income_item, data);
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(ViewUtils.loadInvoiceEmptyView(mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fires the onRefresh callback above, which calls loadData(false).
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    /**
     * Each handled outcome, including server errors, logout and network failure, ends in
     * dealWithDataList, so the refresh or load-more indicator is finished either way.
     */
    private void loadData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));

        // The request runs on the io scheduler. The later subscribeOn(mainThread) makes
        // doOnSubscribe show the dialog on the main thread, doFinally hides it after success,
        // error or disposal, and bindToLifecycle ties the subscription to the activity's
        // lifecycle.
        RxJava2DataServiceApi.getDataSercive().requestLoadPointMallIncomeData(map)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideProgressDialog();
                    }
                })
                .compose(RxLifecycle.with(this).<BaseResponse<List<PointMallIncomeBean>>>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<PointMallIncomeBean>>>() {

                    @Override
                    public void onNext(BaseResponse<List<PointMallIncomeBean>> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            dealWithDataList(response.getData(), isLoadMore);
                        } else if (RxUtils.isLoginOuter(response)) {
                            // A null list still finishes the indicator and, when on page 1,
                            // empties the list.
                            dealWithDataList(null, isLoadMore);
                            RxUtils.toLogin(mContext);
                        } else {
                            dealWithDataList(null, isLoadMore);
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
     * Example: refresh sets page to 1, and 10 returned items clear data, add the 10 and move page
     * to 2. A following load-more that returns nothing keeps page at 2 and leaves the rows as they
     * are. A null or empty result while page is 1 clears the rows so the adapter's empty view
     * shows.
     */
    public void dealWithDataList(List<PointMallIncomeBean> list, boolean isLoadMore) {
        if (list != null && list.size() > 0) {
            page += 1;
            if (!isLoadMore) {
                data.clear();
            }
            data.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            if (page == 1) {
                data.clear();
                adapter.notifyDataSetChanged();
            }
        }
        if (isLoadMore) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefresh();
        }
    }


    @Override
    public void onClickRightButton() {

    }

    @Override
    public void onClickTitleButton() {

    }
}
