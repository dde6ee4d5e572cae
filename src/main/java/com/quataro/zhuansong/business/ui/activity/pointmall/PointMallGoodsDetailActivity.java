/*
 * Shows one points-mall goods item and lets the user exchange points for it. The goods id and
 * apply flag come from the Intent; the detail request fetches the item by id, and on success a
 * single lazily created PointGoodsDetailView is placed into fl_container and given the data and
 * the flag. When that view reports an exchange through onApplyByID, the activity posts the
 * exchange request and closes itself on success. The apply flag chooses when details load: once in
 * initView when false, and on every onResume when true.
 */
package com.quataro.zhuansong.business.ui.activity.pointmall;

import android.view.View;
import android.widget.FrameLayout;

import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.pointmall.PointMallGoodsDetailBean;
import com.quataro.zhuansong.business.ui.view.PointGoodsDetailView;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分兑换商品的详情
 */
public class PointMallGoodsDetailActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener, PointGoodsDetailView.IApplyExchangeListener {

    /**
     * Goods id, filled from the "id" Intent extra and sent as the "id" param of the detail
     * request.
     */
    String id;

    /**
     * Filled from the "apply" extra; it decides when details load and is handed to the detail view
     * along with the data.
     */
    boolean apply;

    /**
     * tool_bar_view and fl_container are assigned by PointMallGoodsDetailActivity_ViewBinding from
     * the layout.
     */
    ToolBarView tool_bar_view;
    FrameLayout fl_container;
    /**
     * Created on first use by prepareContainerView and reused for every later load.
     */
    private PointGoodsDetailView pointGoodsDetailView;

    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_container;
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarTitle("兑换详情");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);
        //兑换进入时在onResume中加载详情
        if (!apply){
            requestLoadPointMallGoodsDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With apply set, every resume reloads the detail, including the first one, which is why
        // initView skips the load in that case and no double request is made.
        if (apply) {
            requestLoadPointMallGoodsDetail();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // prepareContainerView creates the view if needed, so this call works even before any
        // detail has loaded.
        prepareContainerView().toStopXBanner();
    }

    /**
     * 请求接口获取兑换商品的详情
     */
    private void requestLoadPointMallGoodsDetail() {
        // When the Intent had no "id" extra, id is null and the HashMap stores that null value.
        Map<String, String> params = new HashMap<>();
        //请求商品详情，需要商品的ID
        params.put("id", id);

        // Retried through RetryWithDelay(2, 2). The second subscribeOn puts the subscription on
        // the main thread so showProgressDialog in doOnSubscribe can touch the UI while the
        // request runs on io; doFinally hides the dialog after success, error or disposal.
        RxJava2DataServiceApi.getDataSercive()
                .requestLoadPointMallGoodsDetail(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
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
                .compose(RxLifecycle.with(this).<BaseResponse<PointMallGoodsDetailBean>>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<PointMallGoodsDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<PointMallGoodsDetailBean> goodsDetailBeanBaseResponse) {
                        boolean isDataNormal = RxUtils.isResponseSuccess(goodsDetailBeanBaseResponse);
                        if (isDataNormal) {
                            //展示数据到UI
                            removeContainerViews();
                            // The old child is removed first because the reused detail view may
                            // already sit in fl_container, and adding a view that still has a
                            // parent throws.
                            addViewInContainer(prepareContainerView());
                            // prepareContainerView returns the same instance just added, so the
                            // data lands on the visible view.
                            prepareContainerView().setGoodsDetailBean(goodsDetailBeanBaseResponse.getData(), apply);
                        } else if (RxUtils.isLoginOuter(goodsDetailBeanBaseResponse)) {
                            //token过期
                            RxUtils.toLogin(mContext);
                        } else {
                            //其他错误
                            RxUtils.showErrorToast(goodsDetailBeanBaseResponse, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors, after the retries, only toast; the container keeps
                        // whatever it showed before.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private PointGoodsDetailView prepareContainerView() {
        // Single lazy instance; the listener is set once here, so exchange taps in the view reach
        // onApplyByID.
        if (pointGoodsDetailView==null) {
            pointGoodsDetailView = new PointGoodsDetailView(mContext);
            pointGoodsDetailView.setiApplyExchangeListener(this);
        }
        return pointGoodsDetailView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears fl_container so the reused detail view is detached when the activity is
        // destroyed.
        removeContainerViews();
    }

    private void removeContainerViews(){
        fl_container.removeAllViews();
    }

    private void addViewInContainer(View view){
        // The child fills the container in both directions.
        fl_container.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClickLeftButton() {
        // The toolbar's left button acts as back and just closes the screen.
        finish();
    }

    @Override
    public void onClickRightButton() {

    }

    @Override
    public void onClickTitleButton() {

    }

    /**
     * 申请兑换商品
     * 对方返回true，客户端提示兑换成功，成功之后关闭当前界面
     * @param id id of PointMallGoods
     */
    @Override
    public void onApplyByID(int id) {
        // This id comes from the detail view as an int and is separate from the id field used for
        // loading.
        requestApplyPointMallGoods(id);
    }

    /**
     * 提交兑换
     * @param id id of PointMallGoods
     */
    private void requestApplyPointMallGoods(final int id) {
        // The int is turned into text for the params, so 42 becomes "42".
        Map<String, String> params = new HashMap<>();
        //提交兑换，需要商品的ID
        params.put("id", ""+id);

        // Not retried: a resent exchange would spend the points again.
        RxJava2DataServiceApi.getDataSercive()
                .requestApplyPointMallGoods(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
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
                .compose(RxLifecycle.with(this).<BaseResponse>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse goodsDetailBeanBaseResponse) {
                        boolean isDataNormal = RxUtils.isResponseSuccess(goodsDetailBeanBaseResponse);
                        // A successful exchange toasts and closes the screen; a logged-out
                        // response goes to login and leaves this screen open.
                        if (isDataNormal) {
                            ToastUtils.showLongToast("兑换成功");
                            finish();
                        } else if (RxUtils.isLoginOuter(goodsDetailBeanBaseResponse)) {
                            //token过期
                            RxUtils.toLogin(mContext);
                        } else {
                            //其他错误
                            RxUtils.showErrorToast(goodsDetailBeanBaseResponse, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only toasts, and nothing is resent automatically.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
