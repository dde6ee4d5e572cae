/*
 * Runs the first step of changing a phone number: the current number, taken from the intent, is
 * shown read-only, and the user proves ownership with an SMS code. Tapping the code link validates
 * the number and shows a captcha dialog. If the captcha passes, the server is asked to send an
 * SMS, and a 60-second countdown then disables the link. The confirm button is enabled only while
 * the code field holds six characters; confirming sends the code for checking and, on success,
 * routes to the second step with the same vType. Both requests show a progress dialog and are tied
 * to the activity's lifecycle.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangePhoneActivity_1 extends ActivityBase implements
        ToolBarView.IToolBarViewClickListener {
    /**
     * View fields are package-private so ChangePhoneActivity_1_ViewBinding can assign them after
     * the layout is set; they stay null until then and are nulled again on unbind.
     */
    ToolBarView toolBarView;
    TextView tvPhone;
    EditText etPhone;
    EditText etCode;
    TextView tvCode;
    Button btnConfirm;
    ImageView ivIconOld;
    ImageView ivIconNew;
    TextView tvTextOld;
    TextView tvTextNew;

    private CountDownTimer countDownTimer;    //计时器,60秒

    /**
     * Filled from the "phone" and "vType" intent extras by the ARouter injector; phone must be set
     * before initView copies it into etPhone, and vType is both sent as the SMS request type and
     * passed on to step two.
     */
    String phone;
    String vType;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_change_phone_step_one;
    }

    @Override
    protected void initView() {
        toolBarView.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_close);
        toolBarView.setiToolBarViewClickListener(this);

        ivIconOld.setImageResource(R.mipmap.icon_change_phone_old_blue);
        ivIconNew.setImageResource(R.mipmap.icon_change_phone_new_gray);
        tvTextOld.setTextColor(ContextCompat.getColor(mContext, R.color.app_blue_color_1));
        tvTextNew.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_content_color_1));
        tvPhone.setText("原手机号码");

        // The field is locked through AppUtils, and the requests below read the phone field rather
        // than this EditText, so text typed here never reaches the server.
        etPhone.setText(phone);
        AppUtils.editTextable(etPhone, false);

        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etCode.setBackgroundResource(R.drawable.edittext_layout_underline_selected);
                } else {
                    etCode.setBackgroundResource(R.drawable.edittext_layout_underline_selected);
                }
            }
        });
        // Re-evaluates the confirm button after each edit so it follows the six-character rule in
        // checkBtnStatu.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnStatu();
            }
        });

        // 60000 ms in total with a tick each second; it is created here but only started by
        // openTimer after the server accepts an SMS send.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling tvCode on every tick blocks a second captcha and SMS request while the
                // countdown runs; the label shows whole seconds left, e.g. 42300 ms left gives 42
                // because long division truncates.
                tvCode.setEnabled(false);
                tvCode.setText(getString(R.string.ft_text_verify_release_2, String.valueOf(millisUntilFinished / 1000L)));
            }

            @Override
            public void onFinish() {
                // Re-enables the link once the 60 seconds pass so the user can ask for a new code.
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        };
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they do not update views after the activity is gone; this relies
        // on initView having created the timer.
        countDownTimer.cancel();
    }

    /**
     * Click handler wired by the view binding for tv_code and btn_confirm; any other id is
     * ignored.
     */
    public void onViewClicked(View view) {
        String code;

        switch (view.getId()) {
            case R.id.tv_code:
                checkImageCode(phone);
                break;
            case R.id.btn_confirm:
                // Checks the trimmed code independently of the button state, e.g. "12345" shows
                // the correct-code toast and sends nothing.
                code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入短信验证码");
                    return;
                }
                if (code.length() != 6) {
                    ToastUtils.showShortToast("请输入正确的短信验证码");
                    return;
                }
                // The type is fixed to "1" for this check, unlike the SMS send, which uses vType.
                requestChangePhoneCheckVCode("1", phone, code);
                break;
            default:
                break;
        }
    }

    /**
     * 变更手机第一步校验验证码
     */
    private void requestChangePhoneCheckVCode(String type, String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("phone", phone);
        map.put("code", code);
        // The first subscribeOn(io) puts the network call on an IO thread, while the later
        // subscribeOn(mainThread) makes doOnSubscribe run on the main thread so the progress
        // dialog can be shown; doFinally hides it on success, error or disposal.
        RxJava2DataServiceApi.getDataSercive()
                .requestChangePhoneCheckVCode(map)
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
                            // Only a success response moves on to step two, carrying vType; a
                            // logged-out response sends the user to login, and any other response
                            // shows the server error or the generic network message.
                            ARouter.getInstance()
                                    .build("/app/changephonesetp2")
                                    .withString("vType", vType)
                                    .navigation(mContext);
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(response, true,
                                    ChangePhoneActivity_1.this.getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the request still fails after RetryWithDelay stops
                        // retrying.
                        ToastUtils.showShortToast(ChangePhoneActivity_1.this.getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检查图片验证码
     */

    private void checkImageCode(final String phone) {
        // Returns before the captcha if the stored number fails AppUtils validation, so neither a
        // dialog nor an SMS request is made for it.
        if (!AppUtils.isMobileValid(phone, true)) {
            return;
        }
        TCaptchaDialog dialog = new TCaptchaDialog(mContext, "YOUR_CAPTCHA_APP_ID", new TCaptchaVerifyListener() {
            @Override
            public void onVerifyCallback(JSONObject jsonObject) {
                // The code treats ret 0 as a pass; the captcha's appid, ticket and randstr are
                // then forwarded with the number in the SMS request.
                if (jsonObject.optInt("ret") == 0) {
                    String appId = jsonObject.optString("appid");
                    String ticket = jsonObject.optString("ticket");
                    String randstr = jsonObject.optString("randstr");
                    preparedSendVerify(appId, ticket, randstr, phone);
                } else {
                    ToastUtils.showShortToast("验证失败");
                }

            }
        }, "");
        dialog.show();

    }

    /**
     * 发送短信验证码
     */

    private void preparedSendVerify(String appId, String ticket, String randstr, String phone) {
        // Sends the captcha result, the number and vType as the request type, with the same thread
        // and progress-dialog arrangement as the code check.
        Map<String, String> map = new HashMap<>();
        map.put("appid", appId);
        map.put("ticket", ticket);
        map.put("randstr", randstr);
        map.put("phone", phone);
        map.put("type", vType);

        RxJava2DataServiceApi.getDataSercive()
                .requestSendVerify(map)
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
                            // Only a successful send starts the countdown, so a failed send leaves
                            // tvCode enabled for another try.
                            openTimer();
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(response, true,
                                    ChangePhoneActivity_1.this.getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(ChangePhoneActivity_1.this.getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void openTimer() {
        // Guards against a call before initView has created the timer.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    private void checkBtnStatu() {
        // Empty raw text disables the button; otherwise the trimmed length must be exactly 6, e.g.
        // "123456" enables it, while "12345" or three spaces disable it.
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            btnConfirm.setEnabled(false);
            return;
        }
        if (etCode.getText().toString().trim().length() == 6) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }

}
