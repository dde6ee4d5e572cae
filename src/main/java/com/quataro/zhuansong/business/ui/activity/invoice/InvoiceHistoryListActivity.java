/*
 * Shows the user's invoice history as a paged list with pull-to-refresh and load-more. A refresh
 * resets page to 1, and each request sends the current page. dealWithDataList advances page only
 * after a non-empty result, replacing the rows on refresh and appending them on load-more. Every
 * resume triggers autoRefresh, so the list reloads from page one, and tapping an item opens the
 * detail route with that item's id.
 */
package com.quataro.zhuansong.business.ui.activity.invoice;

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
import com.quataro.zhuansong.business.http.model.invoice.InvoiceHistoryListBean;
import com.quataro.zhuansong.business.ui.adapter.InvoiceHistoryListAdapter;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.quataro.zhuansong.business.utils.ViewUtils;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开票历史列表
 */
public class InvoiceHistoryListActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private InvoiceHistoryListAdapter adapter;
    private List<InvoiceHistoryListBean> data;
    /**
     * Page number sent in the next request: reset to 1 by any refresh and incremented after each
     * non-empty page.
     */
    private int page;

    @Override
    protected void initView() {
        tool_bar_view.setToolbarTitle("开票历史");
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

        // Created before the adapter because the adapter is built on this list; dealWithDataList
        // later changes it in place and then notifies the adapter.
        data = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new InvoiceHistoryListAdapter(R.layout.item_layout_invoice_history_list_item, data);
        recyclerview.setAdapter(adapter);
        // Displayed while data is empty, for example after a refresh that returns no invoices.
        adapter.setEmptyView(ViewUtils.loadInvoiceEmptyView(mContext));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            @DoubleClickAuth()
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's id becomes the "id" extra that InvoiceDetailActivity reads for its
                // detail request.
                InvoiceHistoryListBean invoiceHistoryListBean = (InvoiceHistoryListBean) adapter.getItem(position);
                ARouter.getInstance()
                        .build("/app/invoice_detail")
                        .withString("id", invoiceHistoryListBean.getId())
                        .navigation(mContext);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_recyclerview_activity_header_footer;
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // autoRefresh fires the onRefresh listener, which calls loadData(false), so each return to
        // this screen reloads from page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 开票历史列表
     */
    private void loadData(boolean isLoadMore) {

        // Load-more keeps page as dealWithDataList left it. For example, after a refresh loads
        // page 1, page is 2, so the next load-more requests page 2.
        if (!isLoadMore) {
            page = 1;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("page", String.valueOf(page));

        RxJava2DataServiceApi
                .getDataSercive()
                .requestInvoiceHistoryList(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgressDialog())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<InvoiceHistoryListBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<InvoiceHistoryListBean>> listBaseResponse) {

                        if (RxUtils.isResponseSuccess(listBaseResponse)) {
                            dealWithDataList(listBaseResponse.getData(), isLoadMore);
                        } else if (RxUtils.isLoginOuter(listBaseResponse)) {
                            // Passing null still stops the refresh or load-more indicator and, if
                            // page is still 1, empties the list.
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
     * A non-empty list advances page and either replaces the rows (refresh) or appends to them
     * (load-more). A null or empty list leaves the rows alone unless page is still 1. For example,
     * a refresh returning 10 items moves page from 1 to 2 and shows those 10, while a later empty
     * load-more keeps page at 2 and keeps the rows.
     */
    public void dealWithDataList(List<InvoiceHistoryListBean> list, boolean isLoadMore) {

        if (list != null && list.size() > 0) {

            page++;

            if (!isLoadMore) {
                data.clear();
            }
            data.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // A page of 1 means nothing has loaded since the last refresh reset, so rows left from
            // before are cleared.
            if (page == 1) {
                data.clear();
                adapter.notifyDataSetChanged();
            }
        }

        // The indicator finished matches the request kind, so only the spinner that the refresh or
        // load-more gesture started is stopped.
        if (isLoadMore) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClickTitleButton() {

    }
}
