/*
 * Runs the recharge screen: it shows the user's balance as a total plus its recharge and gift
 * parts, lists recharge options in a three-column grid, and opens a payment screen for the chosen
 * or typed amount. onResume reloads user info and the option list each time. A tap selects an
 * option through the adapter or, for a zero-money option, asks for a custom amount, while the
 * recharge button reads the adapter's selected model. Both paths end in toOpenPay, which starts
 * "/app/rechargepay" for a result. A RESULT_OK carrying an order number leads to
 * requestUnBalancePay, which checks the order and reloads user info so the balances update.
 */
package com.quataro.zhuansong.business.ui.activity.recharge;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.Arith;
import com.module.modulebase.utils.StringsUtils;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.RechargeResultBean;
import com.quataro.zhuansong.business.http.model.RechargeTypeListBean;
import com.quataro.zhuansong.business.listener.IOnDialogClickListener;
import com.quataro.zhuansong.business.ui.adapter.RechargeAdapter;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.quataro.zhuansong.business.utils.DialogUtils;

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

public class ActivityRecharge extends ActivityBase implements ToolBarView.IToolBarViewClickListener {
    /**
     * Left non-private because ActivityRecharge_ViewBinding assigns these views directly.
     */
    ToolBarView tool_bar_view;
    TextView tv_money_value;
    RecyclerView recyclerview;
    TextView tvBanlance;
    TextView tvGive;
    private RechargeAdapter adapter;
    /**
     * Request code given to the pay screen's navigation and matched in onActivityResult.
     */
    public static final int ACTIVITY_FOR_RESULT_RECHARGE_PAY = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_recharge;
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarTitle("充值");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new RechargeAdapter();
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RechargeTypeListBean model = ActivityRecharge.this.adapter.getItem(position);
                // 1, 2: regular amounts; 3: limited stock
                switch (model.getType()) {
                    case 1:
                    case 2:
                        // A zero money value marks the custom-amount option: instead of being
                        // selected, it opens the input dialog for that item's id.
                        if (model.getMoney() == 0) {
                            showCustomRecharge(String.valueOf(model.getId()));
                        } else {
                            // Tapping an already-checked item does nothing; moving the check
                            // between items is left to setRechageItemChecked.
                            if (!model.isChecked()) {
                                ActivityRecharge.this.adapter.setRechageItemChecked(model);
                            }
                        }
                        break;
                    case 3:
                        if (model.getMoney() == 0) {
                            showCustomRecharge(String.valueOf(model.getId()));
                        } else {
                            // A checked item, or a limited-stock item with no stock left, ignores
                            // the tap. Item types other than 1 to 3 also fall through with no
                            // action.
                            if (model.isChecked() || model.getStock() == 0) {
                                return;
                            } else {
                                ActivityRecharge.this.adapter.setRechageItemChecked(model);
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both loads run on every resume, so balances and options are fresh again after returning
        // from the pay screen.
        loadUserInfo();
        loadRechargeTypeList();
        hideProgressDialog();
    }

    private void loadUserInfo() {
        // Loads user info without a progress dialog. Failures and non-logout errors are ignored,
        // leaving the shown balances as they were.
        RxJava2DataServiceApi.getDataSercive().requestUserInfo()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxLifecycle.with(this).<BaseResponse<UserInfo>>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<UserInfo>>() {
                    @Override
                    public void onNext(BaseResponse<UserInfo> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            // Stored in UserManager first because setData reads the user info back
                            // from there.
                            UserManager.getInstance().updateUserInfo(response.getData());
                            setData();
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Fills the balance views from the stored user info. money and money_frozen must be numeric
     * strings, since Double.parseDouble throws otherwise. Example: money "100" and money_frozen
     * "20" show a total of 120 in the header, 100 as recharge balance and 20 as gift balance, each
     * formatted by Arith.convertToString.
     */
    private void setData() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            double china_money = Double.parseDouble(userInfo.getMoney());
            double provide_money = Double.parseDouble(userInfo.getMoney_frozen());

            SpannableString ss = StringsUtils.genalSpanableString("当前余额 ¥" + Arith.convertToString(Arith.add(china_money, provide_money), null), "#C79B51", 0.45f, 4, "#C79B51", 1);
            tv_money_value.setText(ss);

            tvBanlance.setText("充值余额：" + Arith.convertToString(china_money, null));
            tvGive.setText("赠送余额：" + Arith.convertToString(provide_money, null));
        }
    }

    /**
     * Loads the recharge options behind a progress dialog and passes a successful list to
     * setRechargeTypeData. Other outcomes show an error toast or send the user to login.
     */
    private void loadRechargeTypeList() {
        RxJava2DataServiceApi.getDataSercive().requestRechargeTypeList()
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
                .compose(RxLifecycle.with(this).<BaseResponse<List<RechargeTypeListBean>>>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<RechargeTypeListBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<RechargeTypeListBean>> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            setRechargeTypeData(response.getData());
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures only show a toast; the grid keeps its previous options.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }



                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows the options and preselects the first one that is not a sold-out limited item (type 3
     * with stock 0), marking it both checked and recommended. Example: for [type 3 stock 0, type
     * 1, type 2], only the second item is marked. A null or empty list shows an empty grid.
     */
    private void setRechargeTypeData(List<RechargeTypeListBean> list) {
        // A null list is replaced by an empty one, so setNewData is not handed null here.
        adapter.setNewData(list == null ? new ArrayList<RechargeTypeListBean>() : list);
        if (list != null && list.size() > 0) {
            boolean checked = false;
            for (int i = 0; i < list.size(); i++) {
                RechargeTypeListBean model = list.get(i);
                if (model.getType() == 3 && model.getStock() == 0) {
                    continue;
                } else {
                    model.setChecked(true);
                    model.setRecommennd(true);
                    checked = true;
                    break;
                }
            }
            if (!checked) {
                adapter.setNewData(list);
            }
        } else {
            adapter.setNewData(new ArrayList<RechargeTypeListBean>());
        }
    }

    /**
     * Bound to bt_recharge. The adapter's selected model supplies the amount and id; with nothing
     * selected, a toast asks for an amount.
     */
    public void onClickViews(View v) {
        switch (v.getId()) {
            case R.id.bt_recharge:
                RechargeTypeListBean model = adapter.getSelectedModel();
                if (model == null) {
                    ToastUtils.showShortToast("请选择充值金额");
                } else {
                    toOpenPay(String.valueOf(model.getMoney()), String.valueOf(model.getId()));
                }
                break;
        }
    }

    /**
     * 显示自定义填写充值对话框
     */
    private void showCustomRecharge(final String id) {
        // Only the string variant of onClickConfirm acts: it sends the typed amount with the
        // tapped item's id to toOpenPay.
        DialogUtils.showRechargeDialog(mContext, new IOnDialogClickListener() {
            @Override
            public void onClickConfirm() {

            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickConfirm(String value) {
                // Text that doesn't parse leaves amount at 0, so the check below rejects it with
                // the same message as zero or negative input.
                double amount = 0.0D;
                try {
                    amount = Double.parseDouble(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: "50" opens the pay screen, while "", "0" or "-5" show the amount error
                // toast.
                if (!TextUtils.isEmpty(value) && !(amount <= 0)) {
                    toOpenPay(value, id);
                } else {
                    ToastUtils.showShortToast("请输入正确的金额");
                }
            }
        });

    }

    /**
     * Passes money and id as string extras and starts the pay screen for a result under
     * ACTIVITY_FOR_RESULT_RECHARGE_PAY.
     */
    private void toOpenPay(final String money, final String id) {
        ARouter.getInstance()
                .build("/app/rechargepay")
                .withString("money", money)
                .withString("id", id)
                .navigation(this, ACTIVITY_FOR_RESULT_RECHARGE_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK for the pay request, and then expects a returned Intent. An empty
        // order_sn counts as a failed recharge.
        if (resultCode == RESULT_OK) {
            if (requestCode == ACTIVITY_FOR_RESULT_RECHARGE_PAY) {
                String order_sn = data.getStringExtra("order_sn");
                if (!TextUtils.isEmpty(order_sn)) {
                    requestUnBalancePay(order_sn);
                } else {
                    ToastUtils.showShortToast("充值失败，请稍后再试");
                }
            }
        }
    }

    /**
     * Asks the server for the state of the order. Any successful response reloads user info so the
     * balances catch up with the payment.
     */
    private void requestUnBalancePay(String order_sn) {
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", order_sn);
        RxJava2DataServiceApi.getDataSercive().requestRechargeResult(map)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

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
                .compose(RxLifecycle.with(this).<BaseResponse<RechargeResultBean>>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<RechargeResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<RechargeResultBean> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            // Statuses below 2 show no success toast but still reload the
                            // balances.
                            if (response.getData().getStatus() >= 2) {
                                ToastUtils.showShortToast("充值成功");
                            }
                            loadUserInfo();
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failure after the retries is reported as a payment failure.
                        ToastUtils.showShortToast("支付失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The right and title toolbar buttons have no action on this screen.
     */
    @Override
    public void onClickRightButton() {

    }

    @Override
    public void onClickTitleButton() {

    }
}
