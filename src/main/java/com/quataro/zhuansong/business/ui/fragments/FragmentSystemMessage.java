/*
 * Shows a paged list of system messages, with pull-to-refresh and load-more, and opens a detail
 * screen when a row is tapped. initView connects the refresh gestures to loadData, builds the
 * list, adapter and click handler, then starts a refresh. loadData asks for the current page and
 * passes the rows, or null after a failure, to dealWithDataList, which merges them and moves the
 * page forward. page and data are shared between these steps: a refresh resets page to 1 and
 * replaces rows, and a load-more appends.
 */
package com.quataro.zhuansong.business.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.quataro.zhuansong.business.http.model.UserSysModel;
import com.quataro.zhuansong.business.ui.adapter.UserSysAdapter;
import com.quataro.zhuansong.business.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentSystemMessage extends FragmentBase {

    public RefreshLayout refreshLayout;
    /**
     * Bound to the layout view with id recyclerview, even though the field has a different name.
     */
    RecyclerView rl_recycle;
    /**
     * Next page to request. It is reset to 1 by a refresh and moves forward only after a non-empty
     * page arrives.
     */
    private int page = 1;

    private UserSysAdapter adapter;
    private List<UserSysModel> data;

    /**
     * Android needs a public constructor with no arguments to recreate a fragment, and newInstance
     * uses it too.
     */
    public FragmentSystemMessage() {
    }

    public static FragmentSystemMessage newInstance() {
        return new FragmentSystemMessage();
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
        // Created before the adapter is given it. Later loads change this list in place and then
        // notify the adapter.
        data = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_recycle.setLayoutManager(manager);
        rl_recycle.setAdapter(adapter = new UserSysAdapter(R.layout.item_user_sys_msg, data));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Opens the detail route and passes the tapped row as "model". The outer field is
                // named in full because the listener's adapter parameter hides it.
                ARouter.getInstance().build("/app/sys_message_detail")
                        .withObject("model", FragmentSystemMessage.this.adapter.getItem(i))
                        .navigation(mContext);
            }
        });
        adapter.setEmptyView(ViewUtils.loadMessageEmptyView(mContext));
        // Fires the onRefresh listener set above, so page 1 loads as soon as the view is ready.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_recyclerview_header_footer;
    }

    private void loadData(final boolean isLoadMore) {
        // A refresh starts from the first page, while a load-more reuses page as advanced by the
        // last non-empty load.
        if (!isLoadMore) {
            page = 1;
        }

        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("source", AppConfig.APP_SOURCE);
        // Results are observed on the main thread, and the subscription is bound to the fragment's
        // lifecycle, so the callbacks can update views.
        RxJava2DataServiceApi.getDataSercive().requestSysMessageList(map)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<UserSysModel.UserSysModelResponse>>() {
                    @Override
                    public void onNext(BaseResponse<UserSysModel.UserSysModelResponse> o) {
                        if (RxUtils.isResponseSuccess(o)) {
                            // The rows sit one level deeper than in the order list: the response
                            // body is a UserSysModelResponse, and its getData returns the list.
                            dealWithDataList(o.getData().getData(), isLoadMore);
                        } else {
                            // Null still ends the spinner. On a refresh, page is 1, so the rows
                            // are cleared and the empty view appears.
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
                        // A failure shows a toast and is then handled like an empty response, so
                        // the indicator still stops.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                        dealWithDataList(null, isLoadMore);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void dealWithDataList(List<UserSysModel> datas, boolean isLoadMore) {
        // Example: a refresh that returns 20 rows moves page from 1 to 2 and replaces the old
        // rows, so the next load-more asks for page 2. An empty load-more changes neither page nor
        // the rows.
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

        // Only the indicator matching the gesture that started this load is finished.
        if (isLoadMore) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefresh();
        }
    }
}
