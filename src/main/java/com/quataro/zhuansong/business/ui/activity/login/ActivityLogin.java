/*
 * Runs the merchant login screen. The toolbar's right button switches between a password form and
 * an SMS-code form, and both forms can also start a WeChat sign-in. Password and WeChat logins
 * both end by saving a token and calling toCheckIsApply, which reads the merchant's store and
 * sends the user to the main screen or to the apply-business page. The SMS path first passes a
 * Tencent captcha, then requests a code and opens the code-check page. WeChat authorization
 * outcomes arrive as EventBus events handled in onEvent, and the progress dialog is shown and
 * hidden across these separate steps rather than inside one call.
 */
package com.quataro.zhuansong.business.ui.activity.login;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.http.model.StoreBean;
import com.module.modulebase.manager.AppManager;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ButtonUtils;
import com.module.modulebase.utils.SPHelper;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.TokenRetModel;
import com.quataro.zhuansong.business.http.model.applybusiness.StoreInfoBean;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.quataro.zhuansong.business.ui.activity.code.CheckVCodeActivity;
import com.quataro.zhuansong.business.ui.activity.code.PhoneActivity;
import com.quataro.zhuansong.business.ui.view.PasswordLoginView;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.quataro.zhuansong.business.ui.view.VerifyLoginView;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class ActivityLogin extends ActivityBase implements PasswordLoginView.IPasswordLoginViewListener, VerifyLoginView.IVerifyLoginViewListener, ToolBarView.IToolBarViewClickListener {
    /**
     * Filled in by ActivityLogin_ViewBinding, which is why these view fields are package-private
     * rather than private. They stay null until binding has run.
     */
    PasswordLoginView passwordLoginView;
    VerifyLoginView verifyLoginView;

    ToolBarView tool_bar_view;
    /**
     * Holds which form the next changeLoginType call will show, not the one now on screen. It
     * starts true, so the call in initView shows the password form and flips it to false.
     */
    private boolean is_pwd_login = true; //是否为密码登录
    /**
     * Created in initView. wechatLogin dereferences it, so initView must have run before any
     * WeChat login is started.
     */
    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_login;
    }

    @Override
    protected void initView() {
        // changeLoginType needs the bound views to exist, since it sets their visibility and the
        // toolbar text.
        tool_bar_view.setToolbarRightColor(ContextCompat.getColor(mContext, R.color.app_blue_color_1));
        changeLoginType();

        tool_bar_view.setiToolBarViewClickListener(this);
        passwordLoginView.setiPasswordLoginViewListener(this);
        verifyLoginView.setiVerifyLoginViewListener(this);

        api = WXAPIFactory.createWXAPI(ActivityLogin.this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }


    @Override
    public void onBackPressed() {
        // Exits the app only when ButtonUtils.isFastDoubleClick(2000) reports a second press.
        // Otherwise the press just shows the "press again to exit" toast and does not close the
        // screen.
        if (ButtonUtils.isFastDoubleClick(2000)) {
            AppManager.getAppManager().appExit();
        } else {
            ToastUtils.showShortToast("再按一次退出");
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onClickLeftButton() {

    }

    @Override
    public void onClickRightButton() {
        changeLoginType();
    }

    @Override
    public void onClickTitleButton() {

    }

    private void changeLoginType() {
        if (is_pwd_login) {
            tool_bar_view.setToolbarRight("验证码登录");
            passwordLoginView.setVisibility(View.VISIBLE);
            verifyLoginView.setVisibility(View.GONE);
        } else {
            tool_bar_view.setToolbarRight("密码登录");
            passwordLoginView.setVisibility(View.GONE);
            verifyLoginView.setVisibility(View.VISIBLE);
        }
        // Flipping after the branch makes each toolbar click show the opposite form from the
        // previous one. True shows the password form and labels the button for code login; false
        // shows the code form and labels it for password login.
        is_pwd_login = !is_pwd_login;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction eventAction) {
        String tag = eventAction.getMessageTag();
        // Tags compare case-insensitively. The success intent carries the WeChat authorization
        // code in its "code" extra, which preparedWXLogin sends to the server; the error intent
        // carries the message to show in "result".
        if ("KEY_WECHAT_AUTH_SUCCESS".equalsIgnoreCase(tag)) {
            Intent intent = eventAction.getIntent();
            String code = intent.getStringExtra("code");
            preparedWXLogin(code);
        } else if ("KEY_WECHAT_AUTH_ERROR".equalsIgnoreCase(tag)) {
            Intent intent = eventAction.getIntent();
            String result = intent.getStringExtra("result");
            hideProgressDialog();
            ToastUtils.showShortToast(result);
        } else {
            // Any other event tag only hides the progress dialog and starts nothing.
            hideProgressDialog();

        }
    }

    @Override
    public void onPasswordLogin(String phone, String pwd) {
        Map<String, String> params = new HashMap<>();
        // type "1" marks a password login on the shared password/code login endpoint.
        params.put("type", "1");
        params.put("phone", phone);
        params.put("password", pwd);

        RxJava2DataServiceApi.getDataSercive().requestLoginPWDoVCode(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgressDialog())
                .doFinally(() -> {

                }).observeOn(Schedulers.io())
                .map(loginPhoneNoBaseResponse -> {
                    // This map runs on the io scheduler. The phone and token are saved and the
                    // store check is started before onNext reaches the main thread, and the store
                    // check hides the progress dialog when it ends.
                    if (RxUtils.isResponseSuccess(loginPhoneNoBaseResponse)) {
                        SPHelper.getInstance().putString("KEY_LATEST_LOGIN_PHONE", phone);//保存登录号码
                        UserManager.getInstance().saveToken(loginPhoneNoBaseResponse.getData().getToken());
                        toCheckIsApply();
                    }
                    return loginPhoneNoBaseResponse;
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycle.with(ActivityLogin.this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<TokenRetModel>>() {
                    @Override
                    public void onNext(BaseResponse<TokenRetModel> tokenRetModelBaseResponse) {
                        // On success the dialog is left open because toCheckIsApply closes it in
                        // its doFinally. On failure the dialog is closed here and the server
                        // message is shown, or the network-error string when the response is null.
                        if (RxUtils.isResponseSuccess(tokenRetModelBaseResponse)) {
                            ToastUtils.showShortToast("登录成功");
                        } else {
                            hideProgressDialog();
                            ToastUtils.showShortToast(tokenRetModelBaseResponse != null ? tokenRetModelBaseResponse.getMsg() : ActivityLogin.this.getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        ToastUtils.showShortToast(ActivityLogin.this.getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 检测商家的审核状态
     */
    private void toCheckIsApply() {
        // Both login paths call this after saving the token. doFinally hides the progress dialog
        // whether the request succeeds, fails or is disposed.
        RxJava2DataServiceApi.getDataSercive().requestBusinessInfo()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog())
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgressDialog())
                .compose(RxLifecycle.with(mContext).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<StoreInfoBean>>() {
                    @Override
                    public void onNext(BaseResponse<StoreInfoBean> baseResponse) {
                        if (RxUtils.isResponseSuccess(baseResponse)) {
                            // A success with no data or no store means there is nothing to show,
                            // so the apply-business page opens and this screen finishes.
                            if (baseResponse.getData() != null && baseResponse.getData().getStore() != null) {
                                toShowStoreStatus(baseResponse.getData().getStore());
                            } else {
                                ARouter.getInstance().build("/app/apply_business").navigation(ActivityLogin.this);
                                finish();
                            }
                        } else if (RxUtils.isLoginOuter(baseResponse)) {
                            RxUtils.toLogin(mContext);
                            finish();
                        } else {
                            RxUtils.showErrorToast(baseResponse, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(ActivityLogin.this.getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据店铺状态判断下一步操作
     */
    private void toShowStoreStatus(StoreBean storeBean) {
        int status = storeBean.getStatus();
        // Statuses -1 and 0 both open the apply-business page. Status 1 stores the store in
        // UserManager and opens MainActivity. Any other status matches no case, so the user stays
        // on this screen with no navigation.
        switch (status) {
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

    /**
     * 去往下一步
     */
    private void toNextstep() {
        // Same route as the no-store case in toCheckIsApply, but with a fade transition.
        ARouter.getInstance().build("/app/apply_business").withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation(this);
        finish();
    }

    @Override
    public void onPasswordWechatLogin() {
        wechatLogin();
    }

    @Override
    public void onClickRegister() {
        // Register and forget-password share the phone-input page. They are told apart by label
        // and by vType "2" and "1".
        ARouter.getInstance()
                .build("/app/getverifycodephoneinput")
                .withInt("label", PhoneActivity.PhoneType.TYPE_REGISTER)
                .withString("vType", "2")
                .navigation(mContext);
    }

    @Override
    public void onClickForgetPassword() {
        ARouter.getInstance()
                .build("/app/getverifycodephoneinput")
                .withInt("label", PhoneActivity.PhoneType.TYPE_FORGET_PWD_BEFORE_LOGIN)
                .withString("vType", "1")
                .navigation(mContext);
    }

    @Override
    public void onClickVerifyLogin(String phone) {
        checkImageCode(phone);
    }

    @Override
    public void onClickVerifyWechatLogin() {
        wechatLogin();
    }

    /**
     * 微信登录
     */
    private void wechatLogin() {
        // The dialog is shown here. onEvent hides it on an auth error or on any other event;
        // otherwise it is hidden later in the server-login chain.
        showProgressDialog();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value carries the current time, so successive requests get different values.
        req.state = "wechat_sdk_" + System.currentTimeMillis();
        api.sendReq(req);
    }

    /**
     * 准备登录接口
     */
    private void preparedWXLogin(final String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("source", "app");

        RxJava2DataServiceApi.getDataSercive().requestWechatLogin(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog())
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxLifecycle.with(ActivityLogin.this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<TokenRetModel>>() {
                    @Override
                    public void onNext(BaseResponse<TokenRetModel> tokenRetModelBaseResponse) {
                        // On success the progress dialog stays up. checkWechatResult either hides
                        // it or hands off to toCheckIsApply, which hides it when done.
                        if (RxUtils.isResponseSuccess(tokenRetModelBaseResponse)) {
                            checkWechatResult(tokenRetModelBaseResponse.getData(), code);
                        } else {
                            hideProgressDialog();
                            RxUtils.showErrorToast(tokenRetModelBaseResponse, true, ActivityLogin.this.getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        ToastUtils.showShortToast(ActivityLogin.this.getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 检测返回的结果
     */
    private void checkWechatResult(TokenRetModel tokenRetModel, String code) {
        // With null data this hides the progress dialog and says the login failed.
        if (tokenRetModel == null) {
            hideProgressDialog();
            ToastUtils.showShortToast(getString(R.string.st_net_error));
            return;
        }
        // An account with no bound phone goes to the bind-mobile page with the returned token and
        // vType "3". The token is saved to UserManager only when a phone is already bound.
        if (tokenRetModel.isUnBindPhone()) {
            hideProgressDialog();
            ARouter.getInstance()
                    .build("/app/wxloginbindmobile")
                    .withString("token", tokenRetModel.getToken())
                    .withString("vType", "3")
                    .navigation(mContext);
        } else {
            ToastUtils.showShortToast("登录成功");
            UserManager.getInstance().saveToken(tokenRetModel.getToken());
            toCheckIsApply();
        }
    }

    /**
     * 1. 图形验证
     * 2. 发送验证码
     */
    private void checkImageCode(final String phone) {
        // An invalid phone stops here, before the captcha dialog is built.
        if (!AppUtils.isMobileValid(phone, true)) {
            return;
        }
        TCaptchaDialog tCaptchaDialog = new TCaptchaDialog(mContext,
                "YOUR_CAPTCHA_APP_ID",
                new TCaptchaVerifyListener() {
                    @Override
                    public void onVerifyCallback(JSONObject jsonObject) {
                        //验证码回调结果，在该回调中将收到的验证信息发送到服务端进行二次验证
                        int ret = jsonObject.optInt("ret");
                        // Only ret 0 moves on to requesting the SMS code. Any other value shows a
                        // failure toast and sends nothing.
                        if (ret == 0) {
                            String appid = jsonObject.optString("appid");
                            String ticket = jsonObject.optString("ticket");
                            String randstr = jsonObject.optString("randstr");
                            preparedSendVerify(appid, ticket, randstr, phone);
                        } else {
                            ToastUtils.showShortToast("验证失败");
                        }
                    }
                }, "");
        tCaptchaDialog.show();
    }

    /**
     * 准备发送验证码
     */
    private void preparedSendVerify(final String appId, final String ticket, final String randStr, final String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        params.put("ticket", ticket);
        params.put("randstr", randStr);
        params.put("phone", phone);
        // type "3" selects the login code. The check page later gets the same vType "3" plus the
        // phone, so it can finish the login.
        params.put("type", "3");

        RxJava2DataServiceApi.getDataSercive().requestSendVerify(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog())
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgressDialog())
                .compose(RxLifecycle.with(ActivityLogin.this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (RxUtils.isResponseSuccess(baseResponse)) {
                            // The check page opens only after the server accepts the captcha
                            // ticket and reports that the code was sent.
                            ARouter.getInstance()
                                    .build("/app/checkverify")
                                    .withInt("fromWhere", CheckVCodeActivity.LabelType.LABEL_TYPE_VCODE_LOGIN)
                                    .withString("vType", "3")
                                    .withString("phone", phone)
                                    .navigation(mContext);
                        } else {
                            RxUtils.showErrorToast(baseResponse, true, ActivityLogin.this.getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(ActivityLogin.this.getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
