/*
 * Shows a paged list of point-mall exchange records with pull-to-refresh and load-more. loadData
 * requests one page at a time from the data service, and dealWithDataList merges the result into
 * the list that the adapter displays. The two methods share the page counter: a refresh resets it
 * to 1, and a non-empty result advances it. Each resume starts a refresh, and tapping a record
 * opens the goods detail route in view-only mode.
 */
package com.quataro.zhuansong.business.ui.activity.pointmall;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.pointmall.PointMallHistoryBean;
import com.quataro.zhuansong.business.ui.adapter.PointMallHistoryListAdapter;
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
 * Describe:兑换记录页面
 */
public class PointMallHistoryActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {


    /**
     * These three views are assigned by PointMallHistoryActivity_ViewBinding from the layout ids
     * and are set to null again on unbind.
     */
    ToolBarView tool_bar_view;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerview;

    /**
     * This is the same list instance that is handed to the adapter, so it is cleared and refilled
     * in place and never replaced.
     */
    private List<PointMallHistoryBean> data;

    private PointMallHistoryListAdapter adapter;
    /**
     * Next page to request: it is reset to 1 on refresh and incremented only when a non-empty page
     * arrives. For example, after a refresh loads page 1 it becomes 2, so the next load-more asks
     * for page 2.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_recyclerview_activity_header_footer;
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarTitle("兑换记录");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);

        // A load-more keeps the current page, while a refresh passes false so that loadData resets
        // the page to 1.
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

        data = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        adapter = new PointMallHistoryListAdapter(R.layout.item_layout_point_mall_history_item, data);
        recyclerview.setAdapter(adapter);
        // The adapter shows this view whenever the data list is empty, including after a failed
        // refresh.
        View emptyHistoryView = ViewUtils.loadInvoiceEmptyView(mContext);
        adapter.setEmptyView(emptyHistoryView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // rapid repeated clicks are filtered out by the DoubleClickAuth aspect
            @Override
            @DoubleClickAuth
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                PointMallHistoryBean item = (PointMallHistoryBean) adapter.getItem(i);
                // The record's point_id is passed as the id, and apply=false opens the detail
                // without the exchange action that the home screen's button enables.
                ARouter.getInstance().build("/app/point_mall_goods_detail")
                        .withString("id", item.getPoint_id())
                        .withBoolean("apply", false)
                        .navigation(mContext);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Triggers the refresh listener on every resume, so returning from the detail screen
        // reloads from page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * For a refresh, page is reset before the request is built. For a load-more, the current page
     * value is sent unchanged.
     */
    private void loadData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // doOnSubscribe shows the progress dialog, and the following subscribeOn(mainThread) makes
        // it run on the main thread. doFinally hides the dialog after success or error, and
        // bindToLifecycle disposes the request with the activity.
        RxJava2DataServiceApi.getDataSercive().requestLoadPointMallHistoryData(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideProgressDialog)
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<PointMallHistoryBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<PointMallHistoryBean>> listBaseResponse) {
                        // Every branch calls dealWithDataList, even with null, so the refresh or
                        // load-more indicator is always finished.
                        if (RxUtils.isResponseSuccess(listBaseResponse)) {
                            dealWithDataList(listBaseResponse.getData(), isLoadMore);
                        } else if (RxUtils.isLoginOuter(listBaseResponse)) {
                            dealWithDataList(null, isLoadMore);
                            // An expired login leaves the list handling to the null case and then
                            // opens the login screen.
                            RxUtils.toLogin(PointMallHistoryActivity.this.mContext);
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

    public void dealWithDataList(List<PointMallHistoryBean> list, boolean isLoadMore) {
        // With a non-empty result the page advances and a refresh replaces the old rows. With an
        // empty or null result the rows are kept unless page is 1. For example, an empty load-more
        // at page 3 keeps the list and stays at page 3, while a failed refresh clears it.
        if (list != null && list.size() > 0) {
            page++;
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

        // Only the indicator that matches the request type is finished.
        if (isLoadMore) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefresh();
        }

    }


    @Override
    public void onClickLeftButton() {
        finish();
    }

    /**
     * The right button and the title have no action on this screen.
     */
    @Override
    public void onClickRightButton() {

    }

    @Override
    public void onClickTitleButton() {

    }
}
