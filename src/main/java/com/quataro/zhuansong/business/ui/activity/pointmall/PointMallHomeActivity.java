/*
 * Shows the point-mall home as a two-column grid, with a header item spanning the full width above
 * the goods. On each resume it fetches user info and, only if that succeeds, starts the goods
 * request, which rebuilds the list through setData. The progress dialog is opened by the user-info
 * request and closed either by its failure branches or by the goods request's doFinally. Child
 * clicks in the header and in the goods items route to the goods detail, the income list, the
 * exchange history, the rules page, or close the screen.
 */
package com.quataro.zhuansong.business.ui.activity.pointmall;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.gyf.immersionbar.ImmersionBar;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.pointmall.PointMallHomeBean;
import com.quataro.zhuansong.business.ui.adapter.PointMallHomeMultiAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PointMallHomeActivity extends ActivityBase {


    /**
     * Assigned by PointMallHomeActivity_ViewBinding.
     */
    RecyclerView recyclerview;

    /**
     * Shared with multiAdapter, with index 0 always the header item and the goods following it.
     */
    private List<PointMallHomeBean> data;

    private PointMallHomeMultiAdapter multiAdapter;


    @Override
    protected boolean isImmersionBarEnabled() {
        // Sets up the status bar here without fitting system windows and with dark icons, then
        // returns false to the base class.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init();
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_point_mall_home_activity;
    }

    @Override
    protected void initView() {

        data = new ArrayList<>();
        // Position 0 is always the header item; setData adds it back before the goods
        // so the grid never loses its header.
        data.add(new PointMallHomeBean(PointMallHomeMultiAdapter.MULTI_TYPE_TOP));

        multiAdapter = new PointMallHomeMultiAdapter(data);
        // Two columns, which the span lookup below relies on when it returns 2 for the header.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);

        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(multiAdapter);

        // the header item spans both columns, goods items take one
        multiAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                int itemViewType = multiAdapter.getItemViewType(position);
                switch (itemViewType) {
                    case PointMallHomeMultiAdapter.MULTI_TYPE_TOP:
                        return 2;
                    case PointMallHomeMultiAdapter.MULTI_TYPE_DATA_ITEM:
                        return 1;
                }
                return 0;
            }
        });

        multiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // rapid repeated clicks are filtered out by the DoubleClickAuth aspect
            @Override
            @DoubleClickAuth
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.btn_duihuan:
                        // The goods id is passed with apply=true, which lets the detail screen
                        // offer the exchange.
                        PointMallHomeBean item = (PointMallHomeBean) adapter.getItem(i);
                        ARouter.getInstance().build("/app/point_mall_goods_detail")
                                .withString("id", item.getId())
                                .withBoolean("apply", true)
                                .navigation(mContext);
                        break;
                    case R.id.tv_jifen_income:
                        ARouter.getInstance().build("/app/point_mall_income")
                                .navigation(mContext);
                        break;
                    case R.id.tv_duihuan_history:
                        ARouter.getInstance().build("/app/point_mall_history")
                                .navigation(mContext);
                        break;
                    case R.id.tv_agreement:
                        // Opens the integral rules page in the generic web detail screen with a
                        // fixed title.
                        ARouter.getInstance().build("/app/web_detail")
                                .withString("title", "积分规则")
                                .withString("url", "https://res.pointmall.example/h5/rule_integral.html")
                                .navigation(mContext);
                        break;
                    case R.id.iv_toolbar_right:
                        // A close button inside the adapter's header finishes the activity.
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads user info, and with it the goods list, every time the screen is shown.
        loadUserInfo();
    }

    /**
     * 请求用户信息
     */
    private void loadUserInfo() {
        // The pipeline switches to the io thread before map, so the goods request is started from
        // there as a side effect before onNext runs. The dialog shown on subscribe stays open
        // while the chained goods request is running.
        RxJava2DataServiceApi.getDataSercive().requestUserInfo()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgressDialog())
                .doFinally(() -> {
                })
                .observeOn(Schedulers.io())
                .map(response -> {
                    // The goods list is only requested after a successful user-info response, and
                    // the response passes through map unchanged.
                    if (RxUtils.isResponseSuccess(response)) {
                        requestLoadPointMallHomeData();
                    }
                    return response;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<UserInfo>>() {
                    @Override
                    public void onNext(BaseResponse<UserInfo> infoBaseResponse) {
                        // The dialog is not hidden in this branch, because the goods request
                        // started in map hides it in its doFinally.
                        if (RxUtils.isResponseSuccess(infoBaseResponse)) {
                            UserInfo data = infoBaseResponse.getData();
                            //  保存用户信息
                            UserManager.getInstance().updateUserInfo(data);
                            multiAdapter.setUserInfo();
                        } else if (RxUtils.isLoginOuter(infoBaseResponse)) {
                            hideProgressDialog();
                            RxUtils.toLogin(mContext);
                        } else {
                            hideProgressDialog();
                            // Other failures show the server's error message, with the
                            // network-error string as the fallback.
                            RxUtils.showErrorToast(infoBaseResponse, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                        // On error the goods request never starts, so the dialog must be hidden
                        // here.
                        hideProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 商品列表
     */
    private void requestLoadPointMallHomeData() {
        // Closes the dialog opened by loadUserInfo in doFinally. On an error it only shows a
        // toast, and the grid keeps its previous items.
        RxJava2DataServiceApi.getDataSercive().requestLoadPointMallHomeData()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideProgressDialog();
                })
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<PointMallHomeBean>>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onNext(BaseResponse<List<PointMallHomeBean>> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            setData(response.getData());
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                        }
                    }
                });
    }

    /**
     * Rebuilds the list in place as one header followed by the new goods. For example, 6 goods
     * give 7 items: the header at position 0 spans both columns and the goods fill 3 rows of 2.
     * The null branch creates a new list and hands it to the adapter with setNewData.
     */
    private void setData(List<PointMallHomeBean> datas) {

        if (data == null) {
            data = new ArrayList<>();
            multiAdapter.setNewData(data);
        }else {
            data.clear();
        }
        data.add(new PointMallHomeBean(PointMallHomeMultiAdapter.MULTI_TYPE_TOP));
        data.addAll(datas);
        multiAdapter.notifyDataSetChanged();
    }

}
