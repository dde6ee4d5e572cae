/*
 * Password login form that prefills the last used phone number, checks input on confirm and
 * reports user actions to a single listener. Construction inflates the layout, binds the child
 * views and then calls initViews, which reads the saved phone from SPHelper. Confirm runs its
 * checks in a fixed order (phone, empty password, length, agreement) and stops at the first
 * failure, so only input that passes all of them reaches onPasswordLogin. The eye icon toggles
 * plain-text display of the password. Forgot-password, register and WeChat clicks are forwarded to
 * the listener unchanged, and the agreement link opens a web page through ARouter.
 */
package com.quataro.zhuansong.business.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.SPHelper;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;

public class PasswordLoginView extends LinearLayout {
    private Context mContext;

    EditText et_phone;
    EditText et_password;
    ImageView iv_eye;
    CheckBox cb_agreement;


    /**
     * Records the state the eye toggle last set. It starts false, so the first tap switches to
     * plain text.
     */
    private boolean showPassword = false;

    public PasswordLoginView(Context context) {
        this(context, null);
    }

    public PasswordLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_login_password, this, true);

        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        // A missing key returns the empty-string default, which leaves the phone field blank.
        String latest_login_phone = SPHelper.getInstance().getString("KEY_LATEST_LOGIN_PHONE", "");
        et_phone.setText(latest_login_phone);
    }

    @DoubleClickAuth
    public void onClickViews(View view) {
        switch (view.getId()) {
            case R.id.tv_forgot_pwd:
                if (iPasswordLoginViewListener != null) {
                    iPasswordLoginViewListener.onClickForgetPassword();
                }
                break;
            case R.id.btn_confirm:
                String phone = et_phone.getText().toString();
                String password = et_password.getText().toString();
                // An invalid phone returns without any toast from this method.
                if (!AppUtils.isMobileValid(phone, true)) {
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShortToast("请输入密码");
                    return;
                }
                // The minimum length is 8 chars. For example, a 7-character password stops here
                // with a toast and never reaches the listener.
                if (password.length() < 8) {
                    ToastUtils.showShortToast("密码最短为8位，请检查您的密码是否正确");
                    return;
                }

                // The agreement is checked after the field checks, so field errors are reported
                // first.
                if (!cb_agreement.isChecked()) {
                    ToastUtils.showShortToast(getContext().getString(R.string.ft_text_aggrement_notice));
                    return;
                }

                // With no listener set, valid input goes nowhere.
                if (iPasswordLoginViewListener != null) {
                    iPasswordLoginViewListener.onPasswordLogin(phone, password);
                }
                break;
            case R.id.iv_eye:
                checkPasswordStatu();
                break;
            case R.id.tv_goto_register:
                if (iPasswordLoginViewListener != null) {
                    iPasswordLoginViewListener.onClickRegister();
                }
                break;
            case R.id.ib_wechat_login:
                if (iPasswordLoginViewListener != null) {
                    iPasswordLoginViewListener.onPasswordWechatLogin();
                }
                break;
            // Opens the service agreement page by route path, passing title and url extras and
            // navigating with this view's context.
            case R.id.tv_pro_service_agreemennt:
                ARouter.getInstance()
                        .build("/app/web_detail")
                        .withString("title", "专送服务协议")
                        .withString("url", "https://res.delivery-app.example/h5/rule_service.html")
                        .navigation(mContext);
                break;
        }
    }

    /**
     * 切换密码明文状态
     */
    private void checkPasswordStatu() {
        // The flag is flipped first, so the icon and the text transformation both follow its new
        // value.
        showPassword = !showPassword;
        if (showPassword) {
            iv_eye.setImageResource(R.mipmap.ic_login_eye_open);
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            iv_eye.setImageResource(R.mipmap.ic_login_eye_close);
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private IPasswordLoginViewListener iPasswordLoginViewListener;

    public void setiPasswordLoginViewListener(IPasswordLoginViewListener iPasswordLoginViewListener) {
        this.iPasswordLoginViewListener = iPasswordLoginViewListener;
    }

    public interface IPasswordLoginViewListener {
        void onClickForgetPassword();

        void onPasswordLogin(String phone, String password);

        void onClickRegister();

        void onPasswordWechatLogin();
    }
}
