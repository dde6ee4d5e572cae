/*
 * Shows the wallet balance and links to recharge, transactions, coupons and invoices. The balance
 * comes from the user info cached in UserManager. It is drawn first from whatever is cached when
 * the view is built, then again whenever the refresh on resume succeeds and updates the cache.
 */
package com.quataro.zhuansong.business.ui.activity.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.Arith;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class UserWalletActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;
    @BindView(R.id.tv_balance)
    TextView tv_balance;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_wallet;
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_close);
        tool_bar_view.setiToolBarViewClickListener(this);
        // Shows the cached balance straight away, before the refresh started in onResume returns.
        setData();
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

    /**
     * The binding class registers this for the four tappable ids. Each id opens its own route,
     * with no extras.
     */
    public void onClickViews(View view) {
        switch (view.getId()) {
            case R.id.bt_recharge:
                ARouter.getInstance().build("/app/userrecharge").navigation(mContext);
                break;
            case R.id.tv_trans_info:
                ARouter.getInstance().build("/app/user_trans_list").navigation(mContext);
                break;
            case R.id.tv_coupon_info:
                ARouter.getInstance().build("/app/user_coupon_list").navigation(mContext);
                break;
            case R.id.tv_invoice_info:
                ARouter.getInstance().build("/app/invoice_manger").navigation(mContext);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume picks up balance changes made on screens opened from here, such
        // as recharge.
        loadUserInfo();
    }

    /**
     * 刷新用户信息
     */
    private void loadUserInfo() {
        RxJava2DataServiceApi.getDataSercive()
                .requestUserInfo()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<UserInfo>>() {
                    @Override
                    public void onNext(BaseResponse<UserInfo> userBaseResponse) {
                        if (RxUtils.isResponseSuccess(userBaseResponse)) {
                            // The cache is updated before setData, because setData reads from the
                            // cache and not from the response.
                            UserManager.getInstance().updateUserInfo(userBaseResponse.getData());
                            setData();
                        } else if (RxUtils.isLoginOuter(userBaseResponse)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(userBaseResponse, true, getString(R.string.st_net_error));
                        }
                    }

                    // A network error leaves the balance as last shown, with no message.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setData() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Without cached user info, the label keeps its previous text.
        if (userInfo != null) {
            // The amount shown is the available money plus the frozen money, both parsed from
            // strings. For example, "10.50" and "2.00" add up to 12.5 before Arith.convertToString
            // formats it.
            double mCommission = Arith.add(Double.parseDouble(userInfo.getMoney()), Double.parseDouble(userInfo.getMoney_frozen()));
            tv_balance.setText(Arith.convertToString(mCommission, null));
        }
    }
}
