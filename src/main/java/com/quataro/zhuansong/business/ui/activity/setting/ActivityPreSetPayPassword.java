/*
 * Runs the first step of setting the pay password. It shows the cached user's phone, and on
 * confirm it validates the phone and opens a captcha dialog. A passed captcha is sent with the
 * phone to request a verification code, and a successful request opens the code-check screen.
 * Control runs from onClickViews to checkImageCode, the captcha callback, preparedSendVerify and
 * the response observer. The injected setPayPwdFromWhere travels along that path unchanged to the
 * next screen.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.ui.activity.code.CheckVCodeActivity;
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
 * 获取验证码
 *
 */
public class ActivityPreSetPayPassword extends ActivityBase {

    @BindView(R.id.et_phone)
    TextView et_phone;

    /**
     * Filled from the intent by the ARouter injector, and only forwarded to the code-check screen.
     */
    @Autowired
    int setPayPwdFromWhere;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_set_pay_pwd;
    }

    @Override
    protected void initView() {
        // Expects UserManager to already hold user info when this screen opens, because the phone
        // is read from it directly.
        et_phone.setText(UserManager.getInstance().getUserInfo().getPhone());
    }

    @OnClick({R.id.btn_confirm
            , R.id.ib_close})
    public void onClickViews(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                checkImageCode();
                break;
            case R.id.ib_close:
                finish();
                break;
        }
    }

    private void checkImageCode() {
        // The trimmed text is what gets validated. If it is not a valid mobile number, the flow
        // stops before any captcha is shown.
        String phone = et_phone.getText().toString().trim();
        if (!AppUtils.isMobileValid(phone, true)) {
            return;
        }
        // The listener receives the captcha result as JSON once the user finishes or closes the
        // dialog.
        TCaptchaDialog tCaptchaDialog = new TCaptchaDialog(mContext, "YOUR_CAPTCHA_APP_ID", new TCaptchaVerifyListener() {
            @Override
            public void onVerifyCallback(JSONObject jsonObject) {
                // 处理验证结果
                int ret = jsonObject.optInt("ret");
                // Only ret 0 counts as passed. Its appid, ticket and randstr are forwarded so the
                // server can check the captcha before sending a code.
                if (ret == 0) {
                    // 验证成功
                    String appid = jsonObject.optString("appid");
                    String ticket = jsonObject.optString("ticket");
                    String randstr = jsonObject.optString("randstr");
                    preparedSendVerify(appid, ticket, randstr);
                } else {
                    // 提示用户验证失败
                    ToastUtils.showShortToast("验证失败");
                }
            }
        }, "");
        tCaptchaDialog.show();
    }

    private void preparedSendVerify(String appid, String ticket, String randstr) {
        // The type "4" here matches the vType "4" passed on to the code-check screen.
        Map<String, String> params = new HashMap<>();
        params.put("appid", appid);
        params.put("ticket", ticket);
        params.put("randstr", randstr);
        params.put("phone", et_phone.getText().toString());
        params.put("type", "4");

        showProgressDialog();
        RxJava2DataServiceApi.getDataSercive().requestSendVerify(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    showProgressDialog();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    hideProgressDialog();
                })
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse resultBaseResponse) {
                        // The code was sent, so the next screen is opened as the set-pay-password
                        // case and carries the phone, vType and the origin value onward.
                        if (RxUtils.isResponseSuccess(resultBaseResponse)) {
                            ARouter.getInstance().build("/app/checkverify")
                                    .withInt("fromWhere", CheckVCodeActivity.LabelType.LABEL_TYPE_SET_PAY_PWD)
                                    .withString("phone", et_phone.getText().toString())
                                    .withString("vType", "4")
                                    .withInt("setPayPwdFromWhere", setPayPwdFromWhere)
                                    .navigation(mContext);
                        } else if (RxUtils.isLoginOuter(resultBaseResponse)) {
                            // A logged-out response goes to login, and other server failures show
                            // the server's error or a generic network message.
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(resultBaseResponse, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors, including those left after the retries, only show a
                        // toast, and the user can press confirm again.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
