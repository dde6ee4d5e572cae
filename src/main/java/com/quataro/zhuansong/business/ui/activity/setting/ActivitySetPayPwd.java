/*
 * Lets the user enter the new pay password twice and sends it to the server. Eye icons switch each
 * field between plain and masked text. preparedModifyPayPassword checks the input locally and
 * submits only if every check passes. On success, modifySuccess uses the injected
 * setPayPwdFromWhere to pick the message and the next screen. It also posts an event asking
 * listeners to refresh user info.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.StringsUtils;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.quataro.zhuansong.business.ui.activity.OrderPayTypeActivity;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置支付密码|| 修改支付密码
 *
 */
public class ActivitySetPayPwd extends ActivityBase {

    @Autowired
    String code;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.et_re_password)
    EditText et_re_password;

    @BindView(R.id.iv_eye_pwd)
    ImageView iv_eye_pwd;
    @BindView(R.id.iv_eye_repwd)
    ImageView iv_eye_repwd;

    /**
     * Each flag records whether its field is shown in plain text. They start false, so the first
     * tap on an eye icon reveals the text.
     */
    boolean showPassword = false;
    boolean showRePassword = false;

    /**
     * 0 is the change flow and 1 is the set flow. It decides where modifySuccess goes next.
     */
    @Autowired
    int setPayPwdFromWhere;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_real_set_pay_pwd;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.ib_close, R.id.btn_confirm, R.id.iv_eye_pwd, R.id.iv_eye_repwd})
    public void onClickViews(View v) {
        switch (v.getId()) {
            case R.id.ib_close:
                finish();
                break;
            case R.id.btn_confirm:
                preparedModifyPayPassword();
                break;
            case R.id.iv_eye_pwd:
                checkPasswordStatu();
                break;
            case R.id.iv_eye_repwd:
                checkRePasswordStatu();
                break;
        }
    }

    private void checkPasswordStatu() {
        // The flag is flipped first, and then the icon and the transformation are both set from
        // its new value, so they never disagree.
        showPassword = !showPassword;

        if (showPassword) {
            iv_eye_pwd.setImageResource(R.mipmap.ic_login_eye_open);
            // HideReturnsTransformationMethod displays the characters plainly, and
            // PasswordTransformationMethod masks them again.
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            iv_eye_pwd.setImageResource(R.mipmap.ic_login_eye_close);
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void checkRePasswordStatu() {
        showRePassword = !showRePassword;

        if (showRePassword) {
            iv_eye_repwd.setImageResource(R.mipmap.ic_login_eye_open);
            et_re_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            iv_eye_repwd.setImageResource(R.mipmap.ic_login_eye_close);
            et_re_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, each with its own toast.
     */
    private void preparedModifyPayPassword() {
        String password = et_password.getText().toString();
        String repassword = et_re_password.getText().toString();

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast("请输入密码");
            return;
        }
        // The mismatch check comes before the format checks. For example, "123456" and "123457"
        // are rejected as different before length or digits are looked at.
        if (!password.equals(repassword)) {
            ToastUtils.showShortToast("两次输入的密码不一致");
            return;
        }
        // A matching pair must be exactly six characters. For example, "12345" fails here, and
        // "12a456" passes this check but fails the digit check below.
        if (password.length() != 6) {
            ToastUtils.showShortToast("请输入6位密码");
            return;
        }
        if (!StringsUtils.isNumber(password)) {
            ToastUtils.showShortToast("支付密码只能输入数字");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The type and source are fixed values sent with every submission.
        params.put("type", "2");
        params.put("password", password);
        params.put("source", "app");

        RxJava2DataServiceApi.getDataSercive().requestModifyPayPassword(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The progress dialog is shown when the request starts, and doFinally hides it
                    // on success, error or disposal.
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
                        if (RxUtils.isResponseSuccess(resultBaseResponse)) {
                            // Only a successful response reaches the navigation in modifySuccess.
                            // Logout and server errors are handled in the branches below.
                            modifySuccess();
                        } else if (RxUtils.isLoginOuter(resultBaseResponse)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(resultBaseResponse, true, getString(R.string.st_net_error));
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

    private void modifySuccess() {
        // Only 0 and 1 are handled. With any other value the success produces no toast and no
        // navigation, and the screen stays open.
        switch (setPayPwdFromWhere) {
            case 0://修改
                ToastUtils.showShortToast("修改成功");
                // Listeners for "KEY_REFRESH_USER_INFO" are told to reload user info, so flags
                // such as pay_password reflect the new password.
                EventBus.getDefault().post(new EventAction(null, "KEY_REFRESH_USER_INFO"));
                jumpToActivity(mContext, MainActivity.class);
                break;
            case 1://设置
                ToastUtils.showShortToast("设置成功");
                EventBus.getDefault().post(new EventAction(null, "KEY_REFRESH_USER_INFO"));
                // In the set flow the user is taken to OrderPayTypeActivity instead of
                // MainActivity.
                jumpToActivity(mContext, OrderPayTypeActivity.class);
                break;
        }
    }
}
