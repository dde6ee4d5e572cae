/*
 * Screen for binding a phone number to a login token it receives. Confirm validates the number,
 * shows the captcha, and on a passed captcha requests an SMS code with the captcha data, the
 * number and vType. On success it opens /app/checkverify with the token, vType and number, and
 * fromWhere set to LABEL_TYPE_WXLOGIN_BIND_PHONE. A response flagged by isLoginOuter sends the
 * user to login and closes this screen.
 */
package com.quataro.zhuansong.business.ui.activity.code;

import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description: 微信登录后，绑定手机号界面
 */
public class WXLoginBindPhoneActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {
    /**
     * 微信登录的参数
     */
    @Autowired(name = "token")
    String token;

    /**
     * Sent as the "type" parameter of the SMS request and passed on to the verification screen.
     */
    @Autowired(name = "vType")
    String vType;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bind_phone;
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_close);
        tool_bar_view.setiToolBarViewClickListener(this);
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickTitleButton() {

    }

    @Override
    public void onClickRightButton() {

    }

    @OnClick({R.id.btn_confirm})
    @DoubleClickAuth
    public void onClickConfirm() {
        // This check uses the untrimmed text, and checkImageCode checks the trimmed text again, so
        // both checks must pass.
        if (!AppUtils.isMobileValid(et_phone.getText().toString(), true)) {
            return;
        }
        checkImageCode();
    }

    /**
     * 显示图片坚持获取验证
     */
    private void checkImageCode() {
        String mobile = et_phone.getText().toString().trim();
        if (!AppUtils.isMobileValid(mobile, true)) {
            return;
        }
        TCaptchaDialog tCaptchaDialog = new TCaptchaDialog(mContext, "YOUR_TCAPTCHA_APP_ID", new TCaptchaVerifyListener() {
            @Override
            public void onVerifyCallback(JSONObject jsonObject) {
                //验证成功
                if (jsonObject.optInt("ret") == 0) {
                    String appid = jsonObject.optString("appid");
                    String ticket = jsonObject.optString("ticket");
                    String randstr = jsonObject.optString("randstr");
                    preparedSendVerify(appid, ticket, randstr);
                } else {
                    //验证失败
                    ToastUtils.showShortToast("验证失败");
                }
            }
        }, "");
        tCaptchaDialog.show();
    }

    /**
     * 获取短信验证码
     */
    private void preparedSendVerify(String appid, String ticket, String randstr) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", appid);
        params.put("ticket", ticket);
        params.put("randstr", randstr);
        // Unlike the validation, the phone sent here and passed on later is not trimmed.
        params.put("phone", et_phone.getText().toString());
        params.put("type", vType);
        // Uses the same thread setup as the phone screen: the request runs on io, and the progress
        // dialog is shown, the results are handled and the dialog is hidden on the main thread.
        // The subscription ends with the activity's lifecycle.
        RxJava2DataServiceApi.getDataSercive().requestSendVerify(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgressDialog())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            //微信登录
                            ARouter.getInstance().build("/app/checkverify")
                                    .withString("token", token)
                                    .withString("vType", vType)
                                    .withString("phone", et_phone.getText().toString())
                                    .withInt("fromWhere", CheckVCodeActivity.LabelType.LABEL_TYPE_WXLOGIN_BIND_PHONE)
                                    .navigation(mContext);
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                            finish();
                        } else {
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error that reaches the observer shows only the generic network
                        // message.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
