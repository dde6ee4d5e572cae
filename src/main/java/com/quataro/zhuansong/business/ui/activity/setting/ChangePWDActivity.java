/*
 * A screen that sets or changes the login password, in one of four modes chosen by the injected
 * label. initView sets the title, the input hints and whether the forgot-password link is shown
 * for that mode. Text watchers keep the confirm button enabled only while both fields hold valid
 * passwords. Clicks are routed through onClickViews, and submitInfo picks one of three requests by
 * label. Each request shows a progress dialog, is tied to the activity lifecycle, and on its
 * result moves to the main, login or business-application screen, or shows an error toast.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.http.model.StoreBean;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.TokenRetModel;
import com.quataro.zhuansong.business.http.model.applybusiness.StoreInfoBean;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.quataro.zhuansong.business.ui.activity.code.PhoneActivity;
import com.quataro.zhuansong.business.ui.activity.login.ActivityLogin;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改登录密码
 */
public class ChangePWDActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {
    /**
     * In TYPE_CHANGE_PWD the first field holds the old password and the second the new one. In the
     * other three modes both fields hold the new password and its confirmation.
     */
    public interface LabelType{
        /**注册后设置密码*/
        int TYPE_REGISTER_PWD = 0;
        /**未登录忘记密码*/
        int TYPE_FORGET_PWD_UNLOGIN = 1;
        /**已登录状态修改密码*/
        int TYPE_CHANGE_PWD = 2;
        /**登录后忘记密码*/
        int TYPE_FORGET_PWD_LOGIN = 3;
    }
    /**
     * Expected to be one of the LabelType values. Any other value leaves the layout's own title
     * and hints in place, and makes submitInfo do nothing.
     */
    int label;
    int vType;
    /**
     * Sent with the new password in the register and reset requests. It is null when the launch
     * intent had no "key" extra.
     */
    String key;

    TextView tv_title;
    TextView tv_forgot_pwd;
    ToolBarView tool_bar_view;
    EditText et_password_1;
    EditText et_password_2;
    Button btn_confirm;
    ImageView iv_eye_pwd;
    ImageView iv_eye_repwd;
    /**
     * False means the matching field is masked. Each tap on its eye icon flips the flag.
     */
    boolean showPassword = false;
    boolean showRePassword = false;
    @Override
    protected int getLayoutId() {
        return R.layout.layout_change_login_pwd;
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_close);
        tool_bar_view.setiToolBarViewClickListener(this);
        // Three modes show the same set-password texts with the forgot link hidden. Only the
        // change mode asks for the old password and shows the link.
        switch (label){
            case LabelType.TYPE_REGISTER_PWD:
                tv_title.setText("设置登录密码");
                et_password_1.setHint("请输入密码");
                et_password_2.setHint("请确认密码");
                tv_forgot_pwd.setVisibility(View.GONE);
                break;
            case LabelType.TYPE_FORGET_PWD_UNLOGIN:
                tv_title.setText("设置登录密码");
                et_password_1.setHint("请输入密码");
                et_password_2.setHint("请确认密码");
                tv_forgot_pwd.setVisibility(View.GONE);
                break;
            case LabelType.TYPE_CHANGE_PWD:
                tv_title.setText("修改登录密码");
                et_password_1.setHint("请输入旧密码");
                et_password_2.setHint("请输入新密码");
                tv_forgot_pwd.setVisibility(View.VISIBLE);

                break;
            case LabelType.TYPE_FORGET_PWD_LOGIN:
                tv_title.setText("设置登录密码");
                et_password_1.setHint("请输入密码");
                et_password_2.setHint("请确认密码");
                tv_forgot_pwd.setVisibility(View.GONE);

                break;
        }
        // Both watchers re-run checkBtnStatu after every edit, so the button state always reflects
        // the current contents of both fields.
        et_password_1.addTextChangedListener(new TextWatcher() {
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
        et_password_2.addTextChangedListener(new TextWatcher() {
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
    private void checkPasswordStatu(){
        // The flag is flipped first, so the first tap (false to true) reveals the text and shows
        // the open-eye icon.
        showPassword = !showPassword;
        if (showPassword) {
            iv_eye_pwd.setImageResource(R.mipmap.ic_login_eye_open);
            // HideReturnsTransformationMethod shows plain text, while PasswordTransformationMethod
            // masks it. Only et_password_1 is affected here.
            et_password_1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            iv_eye_pwd.setImageResource(R.mipmap.ic_login_eye_close);
            et_password_1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
    private void checkRePasswordStatu(){
        showRePassword = !showRePassword;
        if (showRePassword) {
            iv_eye_repwd.setImageResource(R.mipmap.ic_login_eye_open);
            et_password_2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            iv_eye_repwd.setImageResource(R.mipmap.ic_login_eye_close);
            et_password_2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * The two fields are not compared with each other here, so "abc12345" and "abc1234" can enable
     * the button if AppUtils.isPassword accepts both. The set and reset paths then stop on the
     * mismatch toast.
     */
    private void checkBtnStatu() {
        if (!TextUtils.isEmpty(et_password_1.getText().toString()) && !TextUtils.isEmpty(et_password_2.getText().toString())&&
                AppUtils.isPassword(et_password_1.getText().toString())&&AppUtils.isPassword(et_password_2.getText().toString())
        ) {
            btn_confirm.setEnabled(true);
        } else {
            btn_confirm.setEnabled(false);
        }
    }
    /**
     * Receives clicks from the four views wired in the view binding. Taps on the eye icons only
     * toggle masking and send no request.
     */
    public void onClickViews(View view) {
        switch (view.getId()) {
            case R.id.iv_eye_pwd:
                checkPasswordStatu();
                break;
            case R.id.iv_eye_repwd:
                checkRePasswordStatu();
                break;
            case R.id.tv_forgot_pwd:
                // When no user info is stored, the forgot-password tap does nothing. Otherwise the
                // stored phone number is passed on to the routed screen.
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                if (userInfo!=null){
                    // The label and vType "4" are passed as they stand to the routed screen.
                    ARouter.getInstance()
                            .build("/app/getverifycodephoneinput")
                            .withInt("label", PhoneActivity.PhoneType.TYPE_FORGET_PWD_AFTER_LGOIN)
                            .withString("phone",userInfo.getPhone())
                            .withString("vType", "4")
                            .navigation(mContext);
                }
                break;
            case R.id.btn_confirm:
                submitInfo();
                break;
        }
    }

    /**
     * The change mode and the logged-in forget mode run only when UserManager reports an
     * authenticated user. Otherwise the tap is silently ignored.
     */
    private void submitInfo() {
        switch (label){
            case LabelType.TYPE_REGISTER_PWD:
                requestRegisterSetLoginPWDLogin();
                break;
            case LabelType.TYPE_FORGET_PWD_UNLOGIN:
                requestReSetPwdNoReturnToken();
                break;
            case LabelType.TYPE_CHANGE_PWD:
                if (UserManager.getInstance().isUserAuth()) {
                    loginUserChangePWD();
                }
                break;
            case LabelType.TYPE_FORGET_PWD_LOGIN:
                if (UserManager.getInstance().isUserAuth()) {
                    requestReSetPwdNoReturnToken();
                }
                break;
        }
    }

    /**
     * 登录状态修改密码
     */
    private void loginUserChangePWD() {
        // The old and new passwords are sent as typed. There is no match or length check here
        // because the two fields mean different things, so only the button's AppUtils.isPassword
        // gate applies.
        String oldPwd = et_password_1.getText().toString();
        String newpwd = et_password_2.getText().toString();

        Map<String, String> params = new HashMap<>();
        params.put("old_password", oldPwd);
        params.put("new_password", newpwd);
        // Failed requests go through RetryWithDelay before onError is reached. doFinally hides the
        // progress dialog on success, error or disposal. bindToLifecycle ends the request when the
        // activity's lifecycle ends.
        RxJava2DataServiceApi.getDataSercive().requestModifyLoginPassword(
                params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())//需要在订阅前切换到界面线程
                .doFinally(() -> hideProgressDialog())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse retModel) {
                        // A response can lead three ways: success goes to the main screen, a
                        // logged-out response sends the user to login, and anything else shows the
                        // server's error with a network-error fallback.
                        if (RxUtils.isResponseSuccess(retModel)) {
                            ToastUtils.showShortToast("修改成功");
                            jumpToActivity(mContext,MainActivity.class);
                        } else if (RxUtils.isLoginOuter(retModel)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(retModel, true, getString(R.string.st_net_error));
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Reached only after the retries are used up, or for an error the retry
                        // step passes through. The user gets a generic network-error toast.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 注册后设置登录密码
     */
    private void requestRegisterSetLoginPWDLogin() {
        // Checks run in this order and each stops at the first failure: empty, not equal, length
        // outside 8 to 16 inclusive, then AppUtils.isPassword. For example, "abc" typed twice
        // passes the first two checks and fails the length check with the format message.
        String pwd1 = et_password_1.getText().toString();
        if (TextUtils.isEmpty(pwd1)) {
            ToastUtils.showShortToast("请输入登录密码");
            return;
        }
        String pwd2 = et_password_2.getText().toString();
        if (!pwd1.equals(pwd2)) {
            ToastUtils.showShortToast("前后两次输入的登录密码不一致");
            return;
        }
        if (pwd1.length()<8||pwd1.length()>16){
            ToastUtils.showShortToast(getString(R.string.ft_text_login_password_format));
            return;
        }
        if (!AppUtils.isPassword(pwd1)){
            ToastUtils.showShortToast(getString(R.string.ft_text_login_password_format));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("password", pwd1);
        // If the launch intent carried no key, null is put in the map as the value.
        params.put("key", key);

        // Unlike the other requests, the success work happens in map on an io thread. The token is
        // saved and the business-info request is started there, before onNext shows its toast on
        // the main thread.
        RxJava2DataServiceApi.getDataSercive().requestRegister(
                params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgressDialog())
                .doFinally(() -> hideProgressDialog())
                .observeOn(Schedulers.io())
                .map(retModel ->{
                    if (RxUtils.isResponseSuccess(retModel)) {
                        // The token is saved before toCheckIsApply is called, so it is already in
                        // UserManager when the business-info request is built.
                        UserManager.getInstance().saveToken(retModel.getData().getToken());
                        toCheckIsApply();
                    }
                    return retModel;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<TokenRetModel>>() {
                    @Override
                    public void onNext(BaseResponse<TokenRetModel> retModel) {
                        if (RxUtils.isResponseSuccess(retModel)) {
                            ToastUtils.showShortToast("设置成功");
                        } else {
                            RxUtils.showErrorToast(retModel, true, getString(R.string.st_net_error));
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取当前当前商户状态
     */
    private void toCheckIsApply() {
        // A successful response that has store data goes to toShowStoreStatus. A successful
        // response without store data opens the business-application route and closes this screen.
        // A logged-out response goes to login and closes this screen.
        RxJava2DataServiceApi.getDataSercive().requestBusinessInfo()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())//需要在订阅前切换到界面线程
                .doFinally(() -> hideProgressDialog())
                .compose(RxLifecycle.with(mContext).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<StoreInfoBean>>() {
                    @Override
                    public void onNext(BaseResponse<StoreInfoBean> retModel) {
                        if (RxUtils.isResponseSuccess(retModel)) {
                            if (retModel.getData() != null && retModel.getData().getStore() != null) {
                                toShowStoreStatus(retModel.getData().getStore());
                            } else {
                                ARouter.getInstance().build("/app/apply_business").navigation(ChangePWDActivity.this);
                                finish();
                            }
                        } else if (RxUtils.isLoginOuter(retModel)) {
                            RxUtils.toLogin(mContext);
                            finish();
                        } else {
                            RxUtils.showErrorToast(retModel, true, getString(R.string.st_net_error));
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 判断是否有商户
     */
    private void toShowStoreStatus(StoreBean storeBean) {
        // Statuses -1 and 0 both lead to the application screen. Status 1 stores the store data
        // and opens the main screen. Any other status does nothing, so the user stays on this
        // screen.
        switch (storeBean.getStatus()) {
            case -1:
                toNextstep();
                break;
            case 0:
                toNextstep();
                break;
            case 1:
                UserManager.getInstance().updateStoreBean(storeBean);
                jumpToActivity(mContext, MainActivity.class);
                break;
        }
    }

    private void toNextstep() {
        // finish runs right after navigating, so pressing back from the application screen does
        // not return here.
        ARouter.getInstance().build("/app/apply_business").withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation(this);
        finish();
    }

    /**
     * 忘记密码后重置密码
     */
    private void requestReSetPwdNoReturnToken() {
        // Uses the same validation sequence and messages as the register path. Both
        // forget-password modes share this request and differ only in what happens after success.
        String pwd1 = et_password_1.getText().toString();
        if (TextUtils.isEmpty(pwd1)) {
            ToastUtils.showShortToast("请输入登录密码");
            return;
        }
        String pwd2 = et_password_2.getText().toString();
        if (!pwd1.equals(pwd2)) {
            ToastUtils.showShortToast("前后两次输入的登录密码不一致");
            return;
        }
        if (pwd1.length()<8||pwd1.length()>16){
            ToastUtils.showShortToast(getString(R.string.ft_text_login_password_format));
            return;
        }
        if (!AppUtils.isPassword(pwd1)){
            ToastUtils.showShortToast(getString(R.string.ft_text_login_password_format));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("password", pwd1);
        params.put("key", key);
        RxJava2DataServiceApi.getDataSercive().requestReSetPwdNoReturnToken(
                params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())//需要在订阅前切换到界面线程
                .doFinally(() -> hideProgressDialog())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse retModel) {
                        if (RxUtils.isResponseSuccess(retModel)) {
                            // Only the two forget modes reach this method through submitInfo. The
                            // unlogged mode sends the user back to the login screen, while the
                            // logged-in mode refreshes user info and opens the main screen.
                            switch (label) {
                                case LabelType.TYPE_FORGET_PWD_UNLOGIN:
                                    jumpToActivity(mContext, ActivityLogin.class);
                                    ToastUtils.showShortToast("修改成功，请重新登录");
                                    break;
                                case LabelType.TYPE_FORGET_PWD_LOGIN:
                                    ToastUtils.showShortToast("修改成功");
                                    // The event carries no payload, only the key
                                    // "KEY_REFRESH_USER_INFO", for any EventBus subscriber that
                                    // reloads user info.
                                    EventBus.getDefault().post(new EventAction(null, "KEY_REFRESH_USER_INFO"));
                                    jumpToActivity(mContext, MainActivity.class);
                                    break;
                            }
                        } else if (RxUtils.isLoginOuter(retModel)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(retModel, true, getString(R.string.st_net_error));
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
