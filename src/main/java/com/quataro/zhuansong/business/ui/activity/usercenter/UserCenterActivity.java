/*
 * Builds the user center screen as a four-column grid: a header row, an order-status row and six
 * menu tiles, each backed by a MultiItemEntity in the adapter. Taps on child views are routed by
 * view id. A tap either closes the screen, opens another route through ARouter, or, for the
 * contact tile, checks phone permission before dialing. Each time the screen resumes it fetches
 * order-status counts and hands them to the adapter.
 */
package com.quataro.zhuansong.business.ui.activity.usercenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.gyf.immersionbar.ImmersionBar;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.OrderStatuNumModel;
import com.quataro.zhuansong.business.http.model.usercenter.UserMenuItem1;
import com.quataro.zhuansong.business.http.model.usercenter.UserMenuItem2;
import com.quataro.zhuansong.business.ui.adapter.UserCenterMultiAdapter;
import com.quataro.zhuansong.business.utils.DialogUtils;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends ActivityBase {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Created in initView before any listener is attached; the span lookup and the click handler
     * read items from it by position.
     */
    private UserCenterMultiAdapter multiAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_center;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        // Sets up the status bar here: no system-window padding is added, and status bar icons and
        // text use the dark style.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init();
        return false;
    }

    /**
     * The grid has 4 columns. The header and order rows take a full row, and a menu item takes one
     * cell, so four menu items fit per row.
     */
    @Override
    protected void initView() {
        multiAdapter = new UserCenterMultiAdapter(getUserMenuItems());
        // Four spans per row; the span lookup below decides how many spans each item takes.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerview.setAdapter(multiAdapter);
        multiAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                int itemViewType = multiAdapter.getItemViewType(i);
                // Any view type other than the three listed keeps 0. With six tiles the grid
                // reads: header (4), order row (4), then tiles in rows of 4 and 2.
                int spanSize = 0;
                switch (itemViewType) {
                    case UserCenterMultiAdapter.USER_MENNU_TYPE_HEADER:
                    case UserCenterMultiAdapter.USER_MENNU_TYPE_ORDER:
                        spanSize = 4;
                        break;
                    case UserCenterMultiAdapter.USER_MENNU_TYPE_MENU:
                        spanSize = 1;
                        break;
                }
                return spanSize;
            }
        });
        // Dispatch is by the id of the tapped child view, so one listener covers the close button,
        // the menu tiles and the order-status entries.
        multiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ib_close:
                        finish();
                        break;
                    case R.id.ll_menu_item:
                        // Null items and items that are not menu tiles are ignored; only
                        // UserMenuItem2 carries the menu id that selects the route.
                        MultiItemEntity item = multiAdapter.getItem(position);
                        if (item != null) {
                            if (item instanceof UserMenuItem2) {
                                int iID = ((UserMenuItem2) item).getiID();
                                switch (iID) {
                                    case UserMenuItem2.ID_WALLET://个人钱包
                                        ARouter.getInstance().build("/app/userwallet").navigation(mContext);
                                        break;
                                    case UserMenuItem2.ID_MALL://积分商城
                                        ARouter.getInstance().build("/app/point_mall_home").navigation(mContext);
                                        break;
                                    case UserMenuItem2.ID_SERVICE://联系客服
                                        // Dialing needs CALL_PHONE, so this tile goes through the
                                        // permission check instead of straight to the call dialog.
                                        checkPermission();
                                        break;
                                    case UserMenuItem2.ID_SUGGEST://意见反馈
                                        ARouter.getInstance().build("/app/suggestion_activity").navigation(mContext);
                                        break;
                                    case UserMenuItem2.ID_SETTING://个人设置
                                        ARouter.getInstance().build("/app/userset").navigation(mContext);
                                        break;
                                    case UserMenuItem2.ID_YIJIANZHUANDAN://一键转单
                                        // The stored token loses its "Bearer " prefix and every
                                        // remaining space before it is appended as a query
                                        // parameter, so "Bearer ab c" becomes "abc". getToken must
                                        // return a non-null value here.
                                        String urlStr = "https://service.example/change_order.html?token=" + UserManager.getInstance().getToken().replace("Bearer ", "").replaceAll(" ", "")+"&type=courier_user";
                                        // Opens the generic web route with a fixed title and the
                                        // URL built above.
                                        ARouter.getInstance().build("/app/web_detail").withString("title", "一键转单").withString("url", urlStr).navigation(mContext);
                                        break;
                                }
                            }
                        }
                        break;
                    case R.id.ll_all_order:
                        // All order entries share one destination and differ only in the position
                        // extra: 0 for ll_all_order, then 1 to 4 for need-pay, pending, completed
                        // and cancel, following the tapped row's id.
                        ARouter.getInstance().build("/app/user_order").withInt("position", 0).navigation(mContext);
                        break;
                    case R.id.ll_order_need_pay:
                        ARouter.getInstance().build("/app/user_order").withInt("position", 1).navigation(mContext);
                        break;
                    case R.id.ll_order_pendding:
                        ARouter.getInstance().build("/app/user_order").withInt("position", 2).navigation(mContext);
                        break;
                    case R.id.ll_order_completed:
                        ARouter.getInstance().build("/app/user_order").withInt("position", 3).navigation(mContext);
                        break;
                    case R.id.ll_order_canncel:
                        ARouter.getInstance().build("/app/user_order").withInt("position", 4).navigation(mContext);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in initView updates the counts every time the user returns,
        // for example after leaving the order list.
        loadOrderStatu();
    }

    /**
     * List order is display order: header, order row, then the tiles in this sequence. The span
     * lookup relies on the first two being full-width types.
     */
    private List<MultiItemEntity> getUserMenuItems() {
        List<MultiItemEntity> multiItemEntityList = new ArrayList<>();
        multiItemEntityList.add(new UserMenuItem1(UserCenterMultiAdapter.USER_MENNU_TYPE_HEADER));
        multiItemEntityList.add(new UserMenuItem1(UserCenterMultiAdapter.USER_MENNU_TYPE_ORDER));
        multiItemEntityList.add(new UserMenuItem2(UserMenuItem2.ID_WALLET, mContext));
        multiItemEntityList.add(new UserMenuItem2(UserMenuItem2.ID_MALL, mContext));
        multiItemEntityList.add(new UserMenuItem2(UserMenuItem2.ID_SERVICE, mContext));
        multiItemEntityList.add(new UserMenuItem2(UserMenuItem2.ID_SUGGEST, mContext));
        multiItemEntityList.add(new UserMenuItem2(UserMenuItem2.ID_YIJIANZHUANDAN, mContext));
        multiItemEntityList.add(new UserMenuItem2(UserMenuItem2.ID_SETTING, mContext));
        return multiItemEntityList;
    }

    @Override
    public void checkPermission() {
        // If CALL_PHONE is already held, the call dialog opens at once. Otherwise a runtime
        // request is made, and the dialog opens only if the permission is granted.
        if (AndPermission.hasPermissions(this, new String[]{"android.permission.CALL_PHONE"})) {
            // The dashed form is the text shown, and the number dialed has the dashes stripped, so
            // "4000-123-456" becomes "4000123456".
            DialogUtils.callPhone(mContext, "4000-123-456", "4000-123-456".replace("-", ""));
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission("android.permission.CALL_PHONE")
                    .onGranted(permissions -> DialogUtils.callPhone(mContext, "4000-123-456", "4000-123-456".replace("-", "")))
                    .onDenied(permissions -> {
                        // A plain denial does nothing. Only a permanent denial, after which the
                        // system no longer prompts, shows a dialog whose button opens this app's
                        // detail settings page.
                        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                            DialogUtils.showSettingDialog(mContext, permissions, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppUtils.toAppDetailSettingIntent(mContext);
                                }
                            }, null);
                        }
                    })
                    .start();
        }
    }

    public void loadOrderStatu() {
        // Runs without a progress dialog because the subscribe and finally hooks are empty. This
        // keeps each resume from flashing a dialog; a failure only shows a toast.
        RxJava2DataServiceApi.getDataSercive()
                .requestOrderStatuList()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycle.with(mContext).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<OrderStatuNumModel>>() {
                    @Override
                    public void onNext(BaseResponse<OrderStatuNumModel> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            checkOrderStatu(response.getData());
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void checkOrderStatu(OrderStatuNumModel data) {
        // Hands the whole model to the adapter; nothing else on this screen reads it.
        multiAdapter.setStatuNumModel(data);
    }
}
