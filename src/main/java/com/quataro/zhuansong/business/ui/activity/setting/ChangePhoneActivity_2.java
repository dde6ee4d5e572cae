/*
 * Runs the second step of changing the account phone number: the user types a new number, passes a
 * captcha, receives an SMS code and submits it. Tapping the code label validates the number and
 * opens a captcha dialog. When the captcha passes, the captcha result, the number and vType go to
 * the send-code endpoint, and a successful reply starts a 60-second countdown that keeps the label
 * disabled. The confirm button is enabled only while the trimmed code has six characters; tapping
 * it revalidates the number and code and posts them with type "2" to the check endpoint. Both
 * requests share one chain: a retry wrapper, a progress dialog and binding to the activity
 * lifecycle.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 修改手机号2
 *              1.发验证码
 *              2.输入新手机号到完成
 * </pre>
 */
public class ChangePhoneActivity_2 extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    @BindView(R.id.tool_bar_view)
    ToolBarView toolBarView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_icon_old)
    ImageView ivIconOld;
    @BindView(R.id.iv_icon_new)
    ImageView ivIconNew;
    @BindView(R.id.tv_text_old)
    TextView tvTextOld;
    @BindView(R.id.tv_text_new)
    TextView tvTextNew;


    /**
     * Created in initView and started only after the server accepts a send-code request. onDestroy
     * cancels it, so it must exist by then.
     */
    private CountDownTimer countDownTimer;

    /**
     * Injected from the intent's "vType" extra. It is sent as "type" in the send-code request,
     * while the check request always sends "2".
     */
    @Autowired
    String vType;

    @Override
    protected int getLayoutId() {
        // Reuses the step-one layout; initView restyles it for the new-number step.
        return R.layout.layout_change_phone_step_one;
    }

    @Override
    protected void initView() {
        toolBarView.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_close);
        toolBarView.setiToolBarViewClickListener(this);
        // The old-number marker is shown grey and the new-number marker blue, so the step
        // indicator shows the second stage as active.
        ivIconOld.setImageResource(R.mipmap.icon_change_phone_old_gray);
        ivIconNew.setImageResource(R.mipmap.icon_change_phone_new_blue);
        tvTextOld.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_content_color_1));
        tvTextNew.setTextColor(ContextCompat.getColor(mContext, R.color.app_blue_color_1));

        // Relabels the phone row, then clears the field and makes it editable through AppUtils so
        // the user types the new number.
        tvPhone.setText("新手机号码");
        etPhone.setText("");
        AppUtils.editTextable(etPhone, true);

        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean fouce) {
                if (fouce) {
                    etPhone.setBackgroundResource(R.drawable.edittext_layout_underline_selected);
                } else {
                    etPhone.setBackgroundResource(R.drawable.edittext_layout_underline_selected);
                }
            }
        });

        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean fouce) {
                if (fouce) {
                    etCode.setBackgroundResource(R.drawable.edittext_layout_underline_selected);
                } else {
                    etCode.setBackgroundResource(R.drawable.edittext_layout_underline_selected);
                }
            }
        });

        // Re-evaluates the confirm button after every edit of the code field; nothing else in this
        // class enables it.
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

        // 倒计时60秒，一次1秒
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling on every tick keeps the label unclickable for the whole minute, so no
                // second code can be requested before onFinish.
                tvCode.setEnabled(false);
                tvCode.setText(getString(R.string.ft_text_verify_release_2, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Re-enables the label and restores its text so the user can ask for a new code.
                tvCode.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        };
    }

    @Override
    public void onClickTitleButton() {

    }

    @Override
    public void onClickLeftButton() {
        // The close icon in the toolbar simply ends this step.
        finish();
    }

    @Override
    public void onClickRightButton() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it does not keep updating the label after the activity is
        // gone.
        countDownTimer.cancel();
    }

    @OnClick({R.id.tv_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Send-code path: an invalid number returns here, before any captcha is shown.
            case R.id.tv_code:
                String phoneCode = etPhone.getText().toString().trim();
                if (!AppUtils.isMobileValid(phoneCode, true)) {
                    return;
                }
                checkImageCode(phoneCode);
                break;
            case R.id.btn_confirm:
                String phone = etPhone.getText().toString().trim();

                if (!AppUtils.isMobileValid(phone, true)) {
                    return;
                }

                String code = etCode.getText().toString().trim();
                // Empty and wrong-length codes get different toasts; for example "12345" reaches
                // the second one.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入短信验证码");
                    return;
                }
                if (code.length() != 6) {
                    ToastUtils.showShortToast("请输入正确的短信验证码");
                    return;
                }
                // Per the method's doc, type "2" marks the new phone number in the check request.
                requestChangePhoneCheckVCode("2", phone, code);
                break;
        }
    }

    /**
     * 检测修改手机号的验证码
     *
     * @param type 2新手机号
     */
    private void requestChangePhoneCheckVCode(String type, final String phone, String code) {
        // Form for the check endpoint: the type, the new number and the SMS code the user typed.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("phone", phone);
        params.put("code", code);

        // Order matters. The first subscribeOn(io) decides where the request runs, and the later
        // subscribeOn(mainThread) makes doOnSubscribe show the progress dialog on the main thread.
        // observeOn delivers results on the main thread, and doFinally hides the dialog after
        // success, error or disposal.
        RxJava2DataServiceApi.getDataSercive().requestChangePhoneCheckVCode(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgressDialog())
                .compose(RxLifecycle.with(ChangePhoneActivity_2.this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        // There are three outcomes: success, a logged-out response that sends the
                        // user to login, or any other reply, shown through RxUtils with the
                        // network-error string.
                        if (RxUtils.isResponseSuccess(response)) {
                            ToastUtils.showShortToast("修改成功");

                            //1、刷新个人信息
                            EventBus.getDefault().post(new EventAction(null, "KEY_REFRESH_USER_INFO"));
                            // Opens the main screen after the user-info refresh event has been
                            // posted, so listeners can reload the profile.
                            jumpToActivity(mContext, MainActivity.class);

                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport failures get the generic network-error toast; doFinally still
                        // hides the dialog.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 发送短信验证码
     */
    private void checkImageCode(String phone) {
        // Repeats the number check done in onViewClicked; the captcha opens only for a valid
        // number.
        if (!AppUtils.isMobileValid(phone, true)) {
            return;
        }

        // The captcha dialog reports its result as a JSON object to the listener below.
        TCaptchaDialog captchaDialog = new TCaptchaDialog(mContext, "YOUR_TCAPTCHA_APP_ID", new TCaptchaVerifyListener() {
            @Override
            public void onVerifyCallback(JSONObject jsonObject) {
                // A "ret" of 0 means the user passed. The appid, ticket and randstr are then
                // forwarded with the number so the server can check the captcha before sending an
                // SMS.
                if (jsonObject.optInt("ret") == 0) {
                    // 验证成功,获得返回的appid，ticket，randstr传给您的后台
                    String appid = jsonObject.optString("appid");
                    String ticket = jsonObject.optString("ticket");
                    String randstr = jsonObject.optString("randstr");
                    preparedSendVerify(appid, ticket, randstr, phone);
                } else {
                    // 验证失败
                    ToastUtils.showShortToast("验证失败");
                }
            }
        }, "");
        captchaDialog.show();
    }

    private void preparedSendVerify(String appid, String ticket, String randstr, String phone) {
        // Form for the send-code endpoint: the captcha proof, the target number, and vType as
        // "type".
        Map<String, String> params = new HashMap<>();

        params.put("appid", appid);
        params.put("ticket", ticket);
        params.put("randstr", randstr);
        params.put("phone", phone);
        params.put("type", vType);

        // Uses the same thread, dialog and lifecycle chain as the check request.
        RxJava2DataServiceApi.getDataSercive().requestSendVerify(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgressDialog())
                .compose(RxLifecycle.with(ChangePhoneActivity_2.this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        if (RxUtils.isResponseSuccess(baseResponse)) {
                            // The countdown starts only once the server accepts, so a failed send
                            // leaves the label clickable for another try.
                            openTimer();
                        } else if (RxUtils.isLoginOuter(baseResponse)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(baseResponse, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 开启定时器
     */
    private void openTimer() {
        // The null check covers a call made before initView has created the timer.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * 更新按钮可点击状态
     */
    private void checkBtnStatu() {
        // Confirm is enabled only when the trimmed code is exactly six characters. For example, "
        // 123456 " enables it, while "12345" or an empty field disables it.
        if (!TextUtils.isEmpty(etCode.getText().toString())) {
            String trim = etCode.getText().toString().trim();
            if (trim.length() == 6) {
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        } else {
            btnConfirm.setEnabled(false);
        }
    }


}
