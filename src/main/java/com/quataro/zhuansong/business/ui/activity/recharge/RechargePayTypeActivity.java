/*
 * Lets the user choose WeChat or Alipay for a recharge, fetches order data from the server and
 * starts that payment SDK. The choice lives in payType: initView clears it, row taps set it, and
 * confirm leads through requestPayInfo and requestSubmitRechargeInfo to preparedPay. Results
 * return as EventBus events. WeChat's come from outside this class and Alipay's are posted by the
 * static mHandler. onEvent hides the progress dialog opened at request time. On success the
 * activity finishes with RESULT_OK and the trade number under order_sn; on Alipay failure it
 * finishes without setting a result.
 */
package com.quataro.zhuansong.business.ui.activity.recharge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alipay.sdk.app.PayTask;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.CalculateUtils;
import com.module.modulebase.utils.StringsUtils;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.RechargePayResultModel;
import com.quataro.zhuansong.business.pay.PayLogic;
import com.quataro.zhuansong.business.pay.PayResult;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargePayTypeActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.iv_ali)
    ImageView iv_ali;
    /**
     * Filled from the launching Intent before initView runs. money is both displayed and sent as
     * the recharge amount, while id is only forwarded to the server.
     */
    @Autowired
    String money, id;
    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;
    @BindView(R.id.tv_money_value)
    TextView tv_money_value;


    private static final String PAY_TYPE_ALIPAY = "alipay";
    private static final String PAY_TYPE_WECHAT = "wechat";
    private static final String PAY_TYPE_NONE = "";

    /**
     * Holds one of the three constants above. initView sets it to PAY_TYPE_NONE and only the two
     * pay-row taps replace it, so it is not null once the view is set up.
     */
    private String payType;



    @DoubleClickAuth
    @OnClick({R.id.ll_wechat_pay, R.id.ll_ali_pay, R.id.btn_confirm})
    public void onClickViews(View v) {

        switch (v.getId()) {
            case R.id.ll_wechat_pay:
                payType = PAY_TYPE_WECHAT;
                setPayTypeChecked();
                break;
            case R.id.ll_ali_pay:
                payType = PAY_TYPE_ALIPAY;
                setPayTypeChecked();
                break;
            case R.id.btn_confirm:
                // payType still refers to the same PAY_TYPE_NONE constant object until a row is
                // tapped, so this identity check catches a confirm with no method chosen.
                if (payType == PAY_TYPE_NONE) {
                    ToastUtils.showShortToast("请选择支付方式");
                    return;
                }
                requestPayInfo();
                break;
        }

    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initView() {
        payType = PAY_TYPE_NONE;
        tool_bar_view.setToolbarTitle("支付");

        SpannableString  genalSpanableString = StringsUtils.genalSpanableString( "支付金额 ¥" + CalculateUtils.div2(money,"1",2),
                "#ff999999",0.55f,4,"#333333",1.2f);
        tv_money_value.setText(genalSpanableString);
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);


    }

    /**
     * Closes the screen without calling setResult; the right and title buttons do nothing.
     */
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
     * Swaps the checked and unchecked icons between the two rows to match payType. Any other
     * value, such as PAY_TYPE_NONE, leaves both icons unchanged.
     */
    private void setPayTypeChecked() {

        switch (payType) {
            case PAY_TYPE_WECHAT:
                iv_wechat.setImageResource(R.mipmap.ic_pay_checked);
                iv_ali.setImageResource(R.mipmap.ic_pay_unchecked);
                break;
            case PAY_TYPE_ALIPAY:
                iv_wechat.setImageResource(R.mipmap.ic_pay_unchecked);
                iv_ali.setImageResource(R.mipmap.ic_pay_checked);
                break;
        }
    }

    /**
     * Only WeChat needs a local check: without the WeChat client installed it shows a toast and
     * stops before any request. A payType matching neither constant sends nothing.
     */
    private void requestPayInfo() {

        if (PAY_TYPE_WECHAT.equals(payType)) {
            if (!AppUtils.isWeixinAvilible(mContext)) {
                ToastUtils.showShortToast("请下载安装微信客户端支付");
                return;
            }
            requestSubmitRechargeInfo(payType, money, id);
        } else if (PAY_TYPE_ALIPAY.equals(payType)) {
            requestSubmitRechargeInfo(payType, money, id);
        }

    }


    /**
     * Posts money, flag (the pay type), id and a fixed source of "app" to the recharge endpoint.
     * It hands the returned order data to preparedPay only when the field that SDK needs is
     * present.
     */
    private void requestSubmitRechargeInfo(final String flag, final String money, String id) {


        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("money", money);
        paramMap.put("flag", flag);
        paramMap.put("id", id);
        paramMap.put("source", "app");


        // The request runs on the io scheduler. The later subscribeOn makes doOnSubscribe, and so
        // showProgressDialog, run on the main thread. retryWhen with RetryWithDelay decides
        // whether a failed request is retried before onError runs. The lifecycle binding disposes
        // the call when the activity goes away.
        RxJava2DataServiceApi.getDataSercive().requestRechargeInfoNew(paramMap)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                    // The dialog stays up while a payment SDK runs and is hidden when its result
                    // event arrives; a failed request or missing order data hides it at once.
                    showProgressDialog();

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<RechargePayResultModel>() {

                    @Override
                    public void onNext(RechargePayResultModel result) {

                        if (result != null) {
                            // WeChat needs packageStr and Alipay needs order_str. If the chosen
                            // type's field is empty, no SDK is started, so the dialog must be
                            // hidden here.
                            if (PAY_TYPE_WECHAT.equals(flag) && !TextUtils.isEmpty(result.getData().packageStr)) {
                                preparedPay(flag, result);
                            } else if (PAY_TYPE_ALIPAY.equals(flag) && !TextUtils.isEmpty(result.getData().order_str)) {
                                preparedPay(flag, result);
                            } else {
                                hideProgressDialog();
                                ToastUtils.showShortToast(getString(R.string.ft_text_rechage_info_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached once retrying stops. The dialog has to be hidden here because no
                        // payment result event will follow.
                        hideProgressDialog();
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Starts the SDK for flag. The progress dialog stays up until onEvent receives the outcome.
     */
    private void preparedPay(String flag, RechargePayResultModel model) {

        if (PAY_TYPE_WECHAT.equals(flag)) {//调起微信支付
            PayLogic payLogic = new PayLogic();
            payLogic.callWXPay(mContext, model);

        } else if (PAY_TYPE_ALIPAY.equals(flag)) {//调起支付宝

            // payV2 blocks until the Alipay flow returns, so it runs off the calling thread. Its
            // status map is then passed to mHandler, which handles it on the looper of the thread
            // that created that handler.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(RechargePayTypeActivity.this);
                    Map<String, String> result = alipay.payV2(model.getData().order_str, true);
                    Message msg = new Message();
                    msg.what = ALISDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Tag that lets handleMessage ignore any other message sent to mHandler.
     */
    private static final int ALISDK_PAY_FLAG = 555;

    /**
     * Static and holding no activity reference, so it reports only through EventBus. The outcome
     * reaches whichever subscriber for these tags is registered at that moment.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            if (msg.what == ALISDK_PAY_FLAG) {

                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                PayResult.ResultBean resultBean = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {//支付宝支付

                    // Success is posted only when the result body was parsed. It carries
                    // out_trade_no in the event Intent for onEvent to return.
                    if (resultBean != null) {
                        Intent intent = new Intent();
                        intent.putExtra("resultStatus", resultStatus);
                        intent.putExtra("out_trade_no", resultBean.getAlipay_trade_app_pay_response().getOut_trade_no());
                        EventBus.getDefault().post(new EventAction(intent, "KEY_ALI_PAY_SUCCESS"));
                    }
                } else {
                    // Both branches post KEY_ALI_PAY_ERROR, so onEvent handles a pending 8000
                    // status exactly like any other failure.
                    if (TextUtils.equals(resultStatus, "8000")) {//  支付结果确认中
                        EventBus.getDefault().post(new EventAction(null, "KEY_ALI_PAY_ERROR"));
                    } else {
                        //  支付失败
                        EventBus.getDefault().post(new EventAction(null, "KEY_ALI_PAY_ERROR"));

                    }
                }
            }
        }
    };

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_pay;
    }


    /**
     * Runs on the main thread and matches tags ignoring case. For WeChat, errCode defaults to 0
     * when absent, and the result text is toasted only for a nonzero code. The outcome itself
     * depends only on extData: a non-empty value is returned as the order number, while an empty
     * one just closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction eventAction) {

        if ("KEY_WECHAT_PAY_RESULT".equalsIgnoreCase(eventAction.getMessageTag())) {//微信支付结果回调

            Intent intent = eventAction.getIntent();
            int errCode = intent.getIntExtra("errCode", 0);
            String extData = intent.getStringExtra("extData");
            String result = intent.getStringExtra("result");

            hideProgressDialog();

            if (errCode != 0 && !TextUtils.isEmpty(result)) {

                ToastUtils.showLongToast(result);
            }
            if (!TextUtils.isEmpty(extData)) {//确认付款
                requestUnBalancePay(extData);
            } else {
                finish();
            }

        } else if ("KEY_ALI_PAY_SUCCESS".equalsIgnoreCase(eventAction.getMessageTag())) {//支付宝支付成功


            hideProgressDialog();
            Intent intent = eventAction.getIntent();
            String out_trade_no = intent.getStringExtra("out_trade_no");
            requestUnBalancePay(out_trade_no);

        } else if ("KEY_ALI_PAY_ERROR".equalsIgnoreCase(eventAction.getMessageTag())) {//支付宝支付失败


            hideProgressDialog();
            ToastUtils.showLongToast("支付失败");
            // No setResult call precedes this finish, so the caller receives RESULT_CANCELED.
            finish();

        }

    }

    /**
     * Makes no request. It stores the trade number under order_sn, sets RESULT_OK and finishes, so
     * the activity that started this one for a result receives the number.
     */
    private void requestUnBalancePay(String out_trade_no) {



        Intent intent = new Intent();
        intent.putExtra("order_sn", out_trade_no);
        setResult(RESULT_OK, intent);
        finish();

    }

}
