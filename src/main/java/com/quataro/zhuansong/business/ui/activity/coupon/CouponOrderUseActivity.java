/*
 * Lets the user pick a coupon for an order, or choose none, from a paged pull-to-refresh list, and
 * returns the choice to the caller as an activity result. Refresh and load-more gestures call
 * loadData, and its response flows through dealWithDataList into the list the adapter shows. page
 * is shared between those two methods to track the next page to request. Tapping a usable coupon
 * or the no-coupon checkbox updates priceBean and finishes, returning express_type and priceBean
 * as extras.
 */
package com.quataro.zhuansong.business.ui.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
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
import com.quataro.zhuansong.business.http.model.CouponListMultiBean;
import com.quataro.zhuansong.business.http.model.CouponType;
import com.quataro.zhuansong.business.http.model.CouponUseMultiBean;
import com.quataro.zhuansong.business.http.model.order.OrderPriceBean;
import com.quataro.zhuansong.business.ui.adapter.CouponListMultiAdapter;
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
 *  订单支付页面选择优惠券
 */

public class CouponOrderUseActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    ToolBarView tool_bar_view;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerview;
    /**
     * Both come from the launching Intent via the autowire injector. priceBean must be non-null,
     * because initView and toBackSelectCouponInfo read and change it.
     */
    int express_type;
    OrderPriceBean priceBean;


    /**
     * Shared with multiAdapter, so changes show after notifyDataSetChanged. After a refresh that
     * finds coupons, index 0 holds couponUseMultiBean and the coupons follow it.
     */
    private List<MultiItemEntity> data;
    private CouponListMultiAdapter multiAdapter;
    /**
     * Next page to request: reset to 1 on refresh and raised only when a response brings at least
     * one coupon.
     */
    private int page;
    /**
     * One row object reused across refreshes; its useCoupon flag starts from priceBean.
     */
    private CouponUseMultiBean couponUseMultiBean;


    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_recyclerview_activity_header_footer;
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarTitle("使用优惠券");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);

        // Load-more requests the next page and appends it, while refresh restarts from page 1 and
        // replaces the list.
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

        data = new ArrayList<>();
        couponUseMultiBean = new CouponUseMultiBean();
        couponUseMultiBean.setUseCoupon(priceBean.isUseCoupon());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        multiAdapter = new CouponListMultiAdapter(data);
        recyclerview.setAdapter(multiAdapter);
        multiAdapter.setEmptyView(ViewUtils.loadCouponEmptyView(mContext));
        multiAdapter.setAdapterStatus(CouponType.Coupon_TYPE_UNUSE, true);
        // The coupon already on the order, if any, is passed as the selected id; an order without
        // one passes an empty id.
        multiAdapter.setSelect_coupon_id(priceBean.getCoupon_info() == null ? "" : priceBean.getCoupon_info().getUser_coupon_id());

        multiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cb_use_coupon:
                        toBackSelectCouponInfo(null);
                        break;
                    case R.id.ll_note_detail:
                        CouponListMultiBean item = (CouponListMultiBean) data.get(position);
                        // Keeps at most one note expanded. Tapping the open item closes it by
                        // storing an empty id, and tapping any other item opens that one instead.
                        if (!TextUtils.isEmpty(multiAdapter.getOpen_note_id()) && multiAdapter.getOpen_note_id().equals(item.getId())) {
                            multiAdapter.setOpen_note_id("");
                        } else {
                            multiAdapter.setOpen_note_id(item.getId());
                        }
                        break;
                    case R.id.rl_coupon_item:
                        CouponListMultiBean couponListMultiBean = (CouponListMultiBean) data.get(position);
                        // Only coupons whose active value is 1 can be picked; taps on the others
                        // do nothing.
                        if (couponListMultiBean.getActive() == 1) {
                            toBackSelectCouponInfo(couponListMultiBean);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires onRefresh, so the list reloads from page 1 every time the screen
        // returns to the front, not only on first start.
        refreshLayout.autoRefresh();
    }

    private void toBackSelectCouponInfo(CouponListMultiBean bean) {
        Intent backData = new Intent();
        if (bean != null) {
            OrderPriceBean.CouponInfoBean couponInfoBean = new OrderPriceBean.CouponInfoBean();
            couponInfoBean.setReduce_money(bean.getReduce_monecy());
            couponInfoBean.setUser_coupon_id(bean.getId());
            priceBean.setCoupon_info(couponInfoBean);
        } else {
            priceBean.setCoupon_info(null);
        }
        // useCoupon ends up true only when no coupon was chosen, and false after a coupon is
        // picked.
        priceBean.setUseCoupon(bean == null);
        backData.putExtra("express_type", express_type);
        backData.putExtra("priceBean", priceBean);
        setResult(Activity.RESULT_OK, backData);
        finish();
    }


    /**
     * A refresh resets page to 1 before building the request. Load-more sends the current page,
     * which dealWithDataList already advanced.
     */
    private void loadData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("express_type", String.valueOf(express_type));
        map.put("type", String.valueOf(1));
        // The first subscribeOn runs the request on the io scheduler, while the second makes
        // doOnSubscribe, and so showProgressDialog, run on the main thread. doFinally hides the
        // dialog after success, error or disposal, and the lifecycle binding disposes the call
        // along with the activity.
        RxJava2DataServiceApi
                .getDataSercive()
                .requestCouponList(map)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())/*指定的观察者接收事件的线程,是对之后的观察者起作用*/
                .doFinally(() -> hideProgressDialog())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<CouponListMultiBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<CouponListMultiBean>> response) {
                        // A failed or logged-out response is handled like an empty page, so the
                        // refresh or load-more indicator still stops; a logged-out response also
                        // opens login.
                        if (RxUtils.isResponseSuccess(response)) {
                            dealWithDataList(response.getData(), isLoadMore);
                        } else if (RxUtils.isLoginOuter(response)) {
                            dealWithDataList(null, isLoadMore);
                            RxUtils.toLogin(mContext);
                        } else {
                            dealWithDataList(null, isLoadMore);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors show a toast and are likewise handled as an empty page.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                        dealWithDataList(null, isLoadMore);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Example: a refresh returning 10 coupons moves page from 1 to 2 and leaves data as the use
     * row plus 10 coupons. A later load-more returning none keeps page at 2 and leaves the list
     * unchanged. A refresh returning none leaves page at 1, so data is cleared, use row included,
     * and the empty view shows.
     */
    public void dealWithDataList(List<CouponListMultiBean> list, boolean isLoadMore) {
        if (null != list && list.size() > 0) {
            page++;
            if (!isLoadMore) {
                data.clear();
                data.add(couponUseMultiBean);
            }
            data.addAll(list);
            multiAdapter.notifyDataSetChanged();
        } else {
            if (page == 1) {
                data.clear();
                multiAdapter.notifyDataSetChanged();
            }
        }
        // Stops whichever indicator started this load.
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

    @Override
    public void onClickRightButton() {

    }

    @Override
    public void onClickTitleButton() {

    }

}
