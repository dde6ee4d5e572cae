/*
 * Shows one type of coupon as a paged list with pull-to-refresh and load-more. initView connects
 * the refresh layout to loadData, builds the adapter over the shared data list, and adds an empty
 * view plus a header that opens the coupon rules. loadData requests one page for couponType, and
 * dealWithDataList then advances the page, fills or clears data and stops the matching refresh or
 * load-more indicator. The page counter and data list are shared by these methods, so a refresh
 * must reset page to 1 before it builds the request.
 */
package com.quataro.zhuansong.business.ui.fragments;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.FragmentBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.CouponListMultiBean;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.quataro.zhuansong.business.ui.adapter.CouponListMultiAdapter;
import com.quataro.zhuansong.business.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCouponItem extends FragmentBase {

    /**
     * Both views are assigned by FragmentCouponItem_ViewBinding from the refreshLayout and
     * recyclerview ids.
     */
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerview;

    /**
     * Set only through newInstance; it is sent as the type request parameter and passed to the
     * adapter.
     */
    private int couponType;

    private CouponListMultiAdapter multiAdapter;
    /**
     * Backing list owned by the adapter. dealWithDataList changes it in place and then notifies
     * the adapter, so it must not be reassigned after initView.
     */
    private List<MultiItemEntity> data;


    /**
     * Next page to request. It starts at 1, a refresh resets it, and it grows only when a response
     * brings a non-empty list.
     */
    private int page = 1;

    public static FragmentCouponItem newInstance(int couponType) {
        FragmentCouponItem fragmentCouponItem = new FragmentCouponItem();
        fragmentCouponItem.couponType = couponType;
        return fragmentCouponItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_recyclerview_header_footer;
    }

    @Override
    protected void initView() {
        // A load-more asks for the current page value; a refresh asks for page 1.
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

        // The list must exist before the adapter is built over it.
        data = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        multiAdapter = new CouponListMultiAdapter(data);
        recyclerview.setAdapter(multiAdapter);

        multiAdapter.setEmptyView(ViewUtils.loadCouponEmptyView(mContext));
        multiAdapter.addHeaderView(addHeadView(mContext));
        multiAdapter.setAdapterStatus(couponType, false);

        multiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_use:
                        jumpToActivity(mContext, MainActivity.class);
                        break;
                    case R.id.ll_note_detail:
                        CouponListMultiBean couponListMultiBean = (CouponListMultiBean) data.get(position);
                        // Only one note is open at a time. Tapping the open note stores an empty
                        // id to close it, and tapping any other note replaces the id.
                        if (!TextUtils.isEmpty(multiAdapter.getOpen_note_id()) && multiAdapter.getOpen_note_id().equals(couponListMultiBean.getId())) {
                            //合上
                            multiAdapter.setOpen_note_id("");
                        } else {
                            multiAdapter.setOpen_note_id(couponListMultiBean.getId());
                        }
                        break;
                }
            }
        });

        // The first load starts here only when the base class marks the fragment as shown;
        // otherwise setUserVisibleHint starts it later.
        if (isShowToUser) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Static, so the same rules header can be built from any context. Its header row opens the
     * coupon rules through CouponRuleClickListener.
     */
    public static View addHeadView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mHeaderView = inflater.inflate(R.layout.layout_header_view_coupons, null);
        LinearLayout ll_header_coupon = mHeaderView.findViewById(R.id.ll_header_coupon);

        ll_header_coupon.setOnClickListener(new CouponRuleClickListener(context));
        return mHeaderView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null mRootView means the view does not exist yet; in that case initView handles the
        // first load instead.
        if (isVisibleToUser && mRootView != null) {
            loadData();
        }
    }

    private void loadData() {
        // Refreshes only when the adapter has no items, so a tab that already has content keeps it
        // when it becomes visible again.
        if (multiAdapter != null && (multiAdapter.getData() == null || multiAdapter.getData().size() == 0)) {
            refreshLayout.autoRefresh();
        }
    }

    private void loadData(final boolean isLoadMore) {

        if (!isLoadMore) {
            page = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(couponType));
        // The network call runs on io, and RetryWithDelay(2, 2) retries it before onError is
        // reached. doOnSubscribe runs on the main thread because of the later subscribeOn, so the
        // progress dialog is shown from the UI thread.
        RxJava2DataServiceApi
                .getDataSercive()
                .requestCouponList(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after completion, error or disposal, so the dialog closes in every
                    // case.
                    hideProgressDialog();
                })
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<CouponListMultiBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<CouponListMultiBean>> via) {
                        if (RxUtils.isResponseSuccess(via)) {
                            dealWithDataList(via.getData(), isLoadMore);
                        } else {
                            // A failed response is handled as an empty page, so the refresh or
                            // load-more indicator still stops.
                            dealWithDataList(null, isLoadMore);
                            // An expired login sends the user to the login screen instead of
                            // showing an error toast.
                            if (RxUtils.isLoginOuter(via)) {
                                RxUtils.toLogin(mContext);
                            } else {
                                RxUtils.showErrorToast(via, true, getString(R.string.st_net_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                        // The error path also ends the indicator and, on a first-page refresh,
                        // clears the list.
                        dealWithDataList(null, isLoadMore);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * For example, a refresh on page 1 that gets 10 items clears data, adds the 10 and sets page
     * to 2. A later load-more that gets an empty list leaves both data and page as they are.
     */
    public void dealWithDataList(List<CouponListMultiBean> list, boolean isLoadMore) {
        if (list != null && list.size() > 0) {
            page++;
            if (!isLoadMore) {
                data.clear();
            }
            data.addAll(list);
            multiAdapter.notifyDataSetChanged();
        } else if (page == 1) {
            data.clear();
            multiAdapter.notifyDataSetChanged();
        }
        // Stops whichever indicator started this request.
        if (isLoadMore) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefresh();
        }
    }


}
