/*
 * Lets the user pay for one order, identified by order_id, with Alipay, WeChat or the account
 * balance. On start it loads the order's amount and shows it; tapping a method row sets payType
 * and marks its icon, and the confirm button dispatches on payType. The balance path refreshes
 * user info, checks the balance and the pay password, asks for the password, then posts a balance
 * payment. The Alipay and WeChat paths fetch pay parameters from the server and hand them to the
 * SDK; results come back as EventBus events, and a short delay later the server is asked for the
 * order's pay status. The finishing outcomes go through dealPaySuccess, which posts order refresh
 * events and closes the screen.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alipay.sdk.app.PayTask;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.StringsUtils;
import com.module.modulebase.utils.ToastUtils;
import com.module.modulebase.view.PopupDialog;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.OrderPayResultModel;
import com.quataro.zhuansong.business.http.model.order.OrderPriceDetailBean;
import com.quataro.zhuansong.business.listener.IOnDialogClickListener;
import com.quataro.zhuansong.business.pay.PayLogic;
import com.quataro.zhuansong.business.pay.PayResult;
import com.quataro.zhuansong.business.pay.PayResultModel;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.quataro.zhuansong.business.utils.DialogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayTypeActivity extends ActivityBase
        implements ToolBarView.IToolBarViewClickListener {

    /**
     * What the Alipay pay thread puts in Message.what when it sends the result to mHandler;
     * handleMessage acts only on this value.
     */
    private final static int SDK_PAY_FLAG = 1;
    private static final String PAY_TYPE_WECHAT = "wechat";
    private static final String PAY_TYPE_ALIPAY = "alipay";
    private static final String PAY_TYPE_BALANCE = "wallet";//余额
    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;
    @BindView(R.id.iv_ali) ImageView iv_ali;
    @BindView(R.id.iv_balance) ImageView iv_balance;
    @BindView(R.id.iv_wechat) ImageView iv_wechat;
    @BindView(R.id.ll_balance) LinearLayout ll_balance;
    @BindView(R.id.tv_money_value) TextView tv_money_value;

    /**
     * Sent as "id" in the price, pay and balance-pay requests, but as "order_id" in the pay-status
     * query.
     */
    @Autowired String order_id;
    @Autowired(name = "express_type") int express_type;

    /**
     * Null until loadPriceData succeeds; while it is null, payByBanlance only reloads user info
     * instead of paying.
     */
    private OrderPriceDetailBean priceModel;
    /**
     * Null until a method row is tapped; after that it holds one of the three PAY_TYPE constants.
     */
    private String payType;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_pay;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarTitle("支付");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        ll_balance.setVisibility(View.VISIBLE);
        tool_bar_view.setiToolBarViewClickListener(this);
        // Without an authenticated user the price is never loaded and the screen closes at once.
        if (UserManager.getInstance().isUserAuth()) {
            loadPriceData();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cached user info each time the screen comes back to the front, for example
        // after the recharge or pay-password screens opened from the balance dialogs.
        if (UserManager.getInstance().isUserAuth()) {
            loadUserInfo();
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

    @DoubleClickAuth
    @OnClick({R.id.ll_ali_pay, R.id.ll_wechat_pay, R.id.ll_balance, R.id.btn_confirm}) public void onClickViews(
            View v) {
        switch (v.getId()) {
            case R.id.ll_ali_pay:
                payType = PAY_TYPE_ALIPAY;
                setPayTypeChecked();
                break;
            case R.id.ll_wechat_pay:
                payType = PAY_TYPE_WECHAT;
                setPayTypeChecked();
                break;
            case R.id.ll_balance:
                payType = PAY_TYPE_BALANCE;
                setPayTypeChecked();
                break;
            case R.id.btn_confirm:
                // Balance payment does not go through requestPayInfo; it first fetches fresh user
                // info so the balance check uses current data.
                if (payType == PAY_TYPE_BALANCE) {
                    checkPayBanlance();
                    return;
                }
                // If no row was tapped, payType is null here and requestPayInfo shows the "choose
                // a payment method" toast instead of sending anything.
                requestPayInfo(payType);
                break;
            default:
                break;
        }
    }

    /**
     * Marks exactly one of the three icons as checked, matching payType; callers set payType
     * first.
     */
    private void setPayTypeChecked() {
        switch (payType) {
            case PAY_TYPE_BALANCE:
                iv_balance.setImageResource(R.mipmap.ic_pay_checked);
                iv_wechat.setImageResource(R.mipmap.ic_pay_unchecked);
                iv_ali.setImageResource(R.mipmap.ic_pay_unchecked);
                break;
            case PAY_TYPE_WECHAT:
                iv_balance.setImageResource(R.mipmap.ic_pay_unchecked);
                iv_wechat.setImageResource(R.mipmap.ic_pay_checked);
                iv_ali.setImageResource(R.mipmap.ic_pay_unchecked);
                break;
            case PAY_TYPE_ALIPAY:
                iv_balance.setImageResource(R.mipmap.ic_pay_unchecked);
                iv_wechat.setImageResource(R.mipmap.ic_pay_unchecked);
                iv_ali.setImageResource(R.mipmap.ic_pay_checked);
                break;
            default:
                break;
        }
    }

    private void requestPayInfo(String  payType) {
        if (TextUtils.isEmpty(payType)) {
            ToastUtils.showShortToast("请选择支付方式");
            return;
        }
        switch (payType) {
            case PAY_TYPE_WECHAT:
                // Only WeChat needs its client app installed; Alipay and balance go straight to
                // the request.
                if (!AppUtils.isWeixinAvilible(mContext)) {
                    ToastUtils.showShortToast("请下载安装微信客户端支付");
                    return;
                }
                break;
            case PAY_TYPE_BALANCE:
                break;
            case PAY_TYPE_ALIPAY:
                break;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", order_id);
        map.put("type", payType);
        map.put("source", "app");
        // The first subscribeOn(io) runs the request on the io pool, while the later
        // subscribeOn(mainThread) makes the doOnSubscribe progress dialog appear on the main
        // thread. Results are observed on the main thread, and the subscription is tied to the
        // activity's lifecycle. doFinally does nothing here, so after a successful response the
        // progress dialog stays up until a payment result event hides it.
        RxJava2DataServiceApi.getDataSercive()
                .requestOrderPay(map)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> OrderPayTypeActivity.this.showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycle.with(OrderPayTypeActivity.this).<BaseResponse<PayResultModel>>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<PayResultModel>>() {

                    @Override
                    public void onNext(BaseResponse<PayResultModel> baseResponse) {
                        // On success the progress dialog is left showing while the SDK runs; the
                        // other branches hide it themselves.
                        if (RxUtils.isResponseSuccess(baseResponse)) {
                            preparedPay(baseResponse.getData());
                        } else if (RxUtils.isLoginOuter(baseResponse)) {
                            hideProgressDialog();
                            RxUtils.toLogin(mContext);
                        } else {
                            hideProgressDialog();
                            RxUtils.showErrorToast(baseResponse, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only WeChat and Alipay are handled, since balance payment never reaches requestPayInfo from
     * the confirm button.
     */
    private void preparedPay(PayResultModel payResultModel) {
        switch (payType) {
            case PAY_TYPE_WECHAT:
                PayLogic payLogic = new PayLogic();
                payLogic.callWXPay(mContext, payResultModel);
                break;
            case PAY_TYPE_ALIPAY:
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(OrderPayTypeActivity.this);
                        // order_str from the server response is the order string passed to the
                        // Alipay SDK; payV2 returns the result as a map once the Alipay flow ends.
                        Map<String, String> result = alipay.payV2(payResultModel.order_str, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // The result map travels in msg.obj and is cast back to Map in
                        // handleMessage.
                        mHandler.sendMessage(msg);
                    }
                };
                // 在子线程中调用支付宝支付，结果通过 mHandler 返回
                Thread payThread = new Thread(payRunnable);
                payThread.start();
                break;
        }
    }

    /**
     * Turns the Alipay result map into EventBus events that onEvent handles: a success event
     * carrying the trade number, or an error event.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    PayResult.ResultBean resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A "9000" status with no parsed result body posts no event at all.
                        if (resultInfo != null) {
                            Intent intent = new Intent();
                            intent.putExtra("resultStatus", resultStatus);
                            intent.putExtra("out_trade_no",
                                    resultInfo.getAlipay_trade_app_pay_response()
                                            .getOut_trade_no());
                            EventBus.getDefault()
                                    .post(new EventAction(intent,
                                            "KEY_ALI_PAY_SUCCESS"));
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Status "8000" and every other non-"9000" status post the same error
                        // event.
                        EventBus.getDefault()
                                .post(
                                        new EventAction(null,
                                                "KEY_ALI_PAY_ERROR"));


                    } else {
                        EventBus.getDefault()
                                .post(new EventAction(null,
                                        "KEY_ALI_PAY_ERROR"));
                    }
                }
                break;
            }
        }
    };

    /**
     * Works from the user info cached in UserManager, so checkPayBanlance updates that cache
     * before calling here.
     */
    private void payByBanlance() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // If either the user info or the price is missing, the normal path is skipped and
        // loadUserInfo at the end runs instead.
        if (null != userInfo && null != priceModel) {
            try {
                // userMoney holds the order's pay amount and targetMoney the account balance. For
                // example, pay "30.00" against a balance of "20.00" gives 30 > 20, so the recharge
                // dialog opens; equal amounts pass.
                double userMoney = Double.parseDouble(priceModel.getPay_money());
                double targetMoney = Double.parseDouble(userInfo.getMoney());
                if (userMoney > targetMoney) {
                    PopupDialog dialog = PopupDialog.create(mContext,
                            "友情提示",
                            "账户余额不足！",
                            "去充值",
                            ContextCompat.getColor(mContext,R.color.app_blue_color_1),
                            new RechargeClickListener(this),
                            getResources().getString(R.string.cancel),
                            ContextCompat.getColor(mContext,R.color.app_content_color_18),
                            null,
                            true,
                            true);
                    dialog.show();
                    return;
                }
            }catch (Exception e){
                e.printStackTrace();
                loadUserInfo();
                return;
            }

            // A pay password must be set before the password dialog can be used; otherwise the
            // dialog offers to open the pay-password screen.
            if (!UserManager.getInstance().isSetPayPassword()){
                PopupDialog dialog = PopupDialog.create(mContext,
                        "友情提示",
                        "您尚未设置支付密码，请先设置！",
                        getResources().getString(R.string.sure),
                        ContextCompat.getColor(mContext,R.color.app_blue_color_1),
                        new ModifyPayPwdClickListener(OrderPayTypeActivity.this),
                        getResources().getString(R.string.cancel),
                        ContextCompat.getColor(mContext,R.color.app_content_color_18),
                        null,
                        true,
                        true);
                dialog.show();
                return;
            }
            // Shows the amount and collects the password; only the overload that receives the
            // password acts, by sending the balance payment.
            DialogUtils.showPayPasswordDialog(mContext,
                    priceModel.getPay_money(),
                    new IOnDialogClickListener() {
                        @Override public void onClickConfirm() {

                        }

                        @Override public void onClickConfirm(String password) {
                            requestBalancePay(password);
                        }

                        @Override public void onClickCancel() {

                        }
                    });
            // Returning here keeps the loadUserInfo fallback below from running on the normal
            // path.
            return;
        }
        loadUserInfo();
    }

    /**
     * Same request as loadUserInfo, but on success it stores the new data in UserManager before
     * calling payByBanlance, which reads it back from there.
     */
    private void checkPayBanlance() {
        RxJava2DataServiceApi.getDataSercive()
                .requestUserInfo()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> OrderPayTypeActivity.this.showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Hides the progress dialog whether the request succeeds, fails or is
                    // disposed.
                    OrderPayTypeActivity.this.hideProgressDialog();
                })
                .compose(RxLifecycle.with(this).<BaseResponse<UserInfo>>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<UserInfo>>() {

                    @Override
                    public void onNext(BaseResponse<UserInfo> baseResponse) {
                        if (RxUtils.isResponseSuccess(baseResponse)) {
                            UserManager.getInstance().updateUserInfo(baseResponse.getData());
                            payByBanlance();
                        } else if (RxUtils.isLoginOuter(baseResponse)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(baseResponse, true,
                                    getString(R.string.st_net_error));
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

    /**
     * Only refreshes the cached user info. It is used from onResume and as the fallback in
     * payByBanlance, so it never starts a payment.
     */
    private void loadUserInfo() {
        RxJava2DataServiceApi.getDataSercive()
                .requestUserInfo()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> OrderPayTypeActivity.this.showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    OrderPayTypeActivity.this.hideProgressDialog();
                })
                .compose(RxLifecycle.with(this).<BaseResponse<UserInfo>>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<UserInfo>>() {

                    @Override
                    public void onNext(BaseResponse<UserInfo> baseResponse) {
                        if (RxUtils.isResponseSuccess(baseResponse)) {
                            UserManager.getInstance().updateUserInfo(baseResponse.getData());
                        } else if (RxUtils.isLoginOuter(baseResponse)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(baseResponse, true,
                                    getString(R.string.st_net_error));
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

    /**
     * Shows no progress dialog. Any failure closes the screen, because nothing can be paid without
     * the amount.
     */
    private void loadPriceData() {
        Map<String,String> map = new HashMap<>();
        map.put("id",order_id);
        RxJava2DataServiceApi.getDataSercive()
                .requestOrderPriceInfo(map)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycle.with(this).<BaseResponse<OrderPriceDetailBean>>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<OrderPriceDetailBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                        OrderPayTypeActivity.this.finish();
                    }

                    @Override
                    public void onNext(BaseResponse<OrderPriceDetailBean> baseResponse) {
                        if (RxUtils.isResponseSuccess(baseResponse)) {
                            priceModel = baseResponse.getData();
                            if (priceModel != null) {
                                // A pay amount at or below zero is shown as ¥0.01. For example,
                                // "0" gives "支付金额 ¥0.01" and "12.5" gives "支付金额 ¥12.5".
                                SpannableString ss = StringsUtils.genalSpanableString((Double.parseDouble(priceModel.getPay_money()) <= 0 ? "支付金额 ¥0.01" : "支付金额 ¥"+priceModel.getPay_money()),
                                        "#ff999999",
                                        0.55f,
                                        4,
                                        "#333332",
                                        1.2f);
                                tv_money_value.setText(ss);
                            }
                        } else if (RxUtils.isLoginOuter(baseResponse)) {
                            RxUtils.toLogin(mContext);
                            OrderPayTypeActivity.this.finish();
                        } else {
                            RxUtils.showErrorToast(baseResponse, true,
                                    getString(R.string.st_net_error));
                            OrderPayTypeActivity.this.finish();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction event) {
        // Receives the WeChat result event posted from outside this class and the Alipay events
        // posted by mHandler; tags are matched ignoring case.
        if ("KEY_WECHAT_PAY_RESULT".equalsIgnoreCase(event.getMessageTag())) {
            Intent intent = event.getIntent();
            // errCode is 0 when the extra is absent. A nonzero code closes the screen with extData
            // as the toast text, while 0 goes on to the server status check.
            int errCode = intent.getIntExtra("errCode", 0);
            String extData = intent.getStringExtra("extData");
            if (errCode != 0) {
                dealPaySuccess(extData);
            }else {
                checkOrderPayResult();
            }
        } else if ("KEY_ALI_PAY_SUCCESS".equalsIgnoreCase(event.getMessageTag())) {
            checkOrderPayResult();
        }else if ("KEY_ALI_PAY_ERROR".equalsIgnoreCase(event.getMessageTag())) {
            // The error path closes the screen with a failure toast without asking the server.
            hideProgressDialog();
            dealPaySuccess("支付失败");
        }
    }

    /**
     * Hides the dialog left by requestPayInfo, then waits 500 ms on a background thread before
     * asking the server for the order's pay status. An interrupt cuts the wait short but the query
     * still runs, unless the activity is finishing by then.
     */
    private void checkOrderPayResult(){
        hideProgressDialog();
        Thread checkThread = new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!isFinishing()) {
                    // Subscribed from this background thread; the subscribeOn(mainThread) in that
                    // chain moves its progress dialog onto the main thread.
                    requestUnBalancePay();
                }
            }
        };
        checkThread.start();
    }

    private void requestBalancePay(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("id", order_id);
        map.put("type", PAY_TYPE_BALANCE);
        // The password goes to the server as "pay_password" together with the order id and the
        // "wallet" type.
        map.put("pay_password", password);
        map.put("source", "app");
        RxJava2DataServiceApi.getDataSercive()
                .requestOrderPayBalance(map)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> OrderPayTypeActivity.this.showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    OrderPayTypeActivity.this.hideProgressDialog();
                })
                .compose(RxLifecycle.with(this).<BaseResponse>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Only success closes the screen; a server error or a network error leaves
                        // it open so the user can try again.
                        if (RxUtils.isResponseSuccess(baseResponse)) {
                            dealPaySuccess("支付成功");
                        } else if (RxUtils.isLoginOuter(baseResponse)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(baseResponse, true,
                                    getString(R.string.st_net_error));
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

    /**
     * Queries the server's pay status for the order after an Alipay or WeChat result, keyed by
     * "order_id" rather than "id".
     */
    private void requestUnBalancePay() {
        Map<String, String > map = new HashMap<>();
        map.put("order_id",order_id);
        RxJava2DataServiceApi.getDataSercive()
                .requestOrderPayResultByOrderID(map)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> OrderPayTypeActivity.this.showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> OrderPayTypeActivity.this.hideProgressDialog())
                .compose(RxLifecycle.with(this).<BaseResponse<OrderPayResultModel>>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<OrderPayResultModel>>() {

                    @Override
                    public void onNext(BaseResponse<OrderPayResultModel> baseResponse) {
                        if (RxUtils.isResponseSuccess(baseResponse)) {
                            // A false status shows the server's error text and still closes the
                            // screen; if that text is empty, no toast is shown.
                            if (baseResponse.getData().isStatus()){
                                dealPaySuccess("支付成功");
                            }else {
                                dealPaySuccess(baseResponse.getError());
                            }
                        } else if (RxUtils.isLoginOuter(baseResponse)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            // Any other failed response is also reported as a failed payment, and
                            // the screen closes.
                            dealPaySuccess("支付失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast; the screen stays open.
                        ToastUtils.showShortToast("支付失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called for both success and failure outcomes. It posts two refresh events so the order list
     * and detail reload, shows msg only if it is non-empty, and closes the screen.
     */
    private void dealPaySuccess(String msg) {
        hideProgressDialog();
        EventBus.getDefault().post(new EventAction(null, "KEY_ORDER_NNEED_REFRESH"));
        EventBus.getDefault().post(new EventAction(null,
                "KEY_ORDER_DETAIL_NNEED_REFRESH"));
        if (!TextUtils.isEmpty(msg)){
            ToastUtils.showLongToast(msg);
        }
        finish();
    }
}
