/*
 * Drives an SMS verification-code screen. Once six digits are entered, checkVerify picks a server
 * request based on fromWhere, and the reply decides where the user goes next. Code login and
 * WeChat phone binding save the returned token and then call toCheckIsApply, which uses the store
 * status to open the business application screen or MainActivity. The register and password flows
 * call requestCheckVerify and pass the returned key, or the code itself, to the password screens.
 * A 60-second CountDownTimer hides the resend link; tapping that link opens a Tencent captcha, its
 * ticket is sent with requestSendVerify, and a successful send restarts the timer.
 */
package com.quataro.zhuansong.business.ui.activity.code;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.http.model.StoreBean;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.SMSVerifyModel;
import com.quataro.zhuansong.business.http.model.TCaptchaBean;
import com.quataro.zhuansong.business.http.model.TokenRetModel;
import com.quataro.zhuansong.business.http.model.applybusiness.StoreInfoBean;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.quataro.zhuansong.business.ui.activity.setting.ChangePWDActivity;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.tuo.customview.VerificationCodeView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CheckVCodeActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    /*
     *  来的步骤
     * 0：验证码登陆
     * 1：注册页面：
     * 2：登录前忘记密码
     * 3：微信登录首次
     * 4：设置支付密码
     * 5：修改登录密码
     * */
    @Autowired
    int fromWhere;

    /**
     * Sent as the type parameter by every flow except code login, and parsed with Integer.parseInt
     * when routing to /app/changeloginpwd, which throws NumberFormatException if it is not a
     * decimal integer.
     */
    @Autowired
    String vType;
    @Autowired
    String phone;
    /**
     * Read only by requestWXLoginBindPhoneVCode, as the token parameter of the bind request.
     */
    @Autowired
    String token;

    /**
     * Not read here except to pass it unchanged to /app/setpaypwd after a successful check in the
     * pay-password flow.
     */
    @Autowired
    int setPayPwdFromWhere;


    @BindView(R.id.et_code_view)
    VerificationCodeView et_code_view;
    @BindView(R.id.tv_release_time)
    TextView tv_release_time;
    @BindView(R.id.tv_resend)
    TextView tv_resend;

    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;


    /**
     * Created once in initView and reused: sendVCodeResult restarts it after each successful
     * resend, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    /**
     * The values fromWhere can hold; checkVerify, checkVCode and sendVCodeResult switch on them,
     * and any value outside 0 to 6 makes checkVerify send nothing.
     */
    public interface LabelType {

        int LABEL_TYPE_VCODE_LOGIN = 0;
        int LABEL_TYPE_REGISTER = 1;
        int LABEL_TYPE_FORGET_PWD_BEFORE_LOGIN = 2;
        int LABEL_TYPE_WXLOGIN_BIND_PHONE = 3;
        int LABEL_TYPE_SET_PAY_PWD = 4;
        int LABEL_TYPE_FORGET_PWD_AFTER_LOGIN = 5;
        /**
         * Handled like LABEL_TYPE_FORGET_PWD_AFTER_LOGIN: both route with
         * ChangePWDActivity.LabelType.TYPE_FORGET_PWD_LOGIN after the same auth check.
         */
        int LABEL_TYPE_SET_PWD = 6;

    }

    /**
     * The left toolbar button, given a close icon in initView, only closes this screen.
     */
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
    protected int getLayoutId() {
        return R.layout.layout_check_verify;
    }

    @Override
    protected void initView() {
        // Registering this activity as the listener is what sends taps on the close icon to
        // onClickLeftButton.
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_close);
        tool_bar_view.setiToolBarViewClickListener(this);
        et_code_view.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Submits only when exactly six characters are present: with five digits nothing
                // happens, and the sixth triggers checkVerify after the soft keyboard is hidden.
                if (!TextUtils.isEmpty(et_code_view.getInputContent()) && et_code_view.getInputContent().length() == 6) {

                    AppUtils.hideSoftInput(CheckVCodeActivity.this);
                    checkVerify(et_code_view.getInputContent());
                }
            }

            @Override
            public void deleteContent() {

            }
        });


        // The screen opens as if a code has just been sent, so the countdown is visible and the
        // resend link stays hidden until it ends.
        tv_release_time.setVisibility(View.VISIBLE);
        tv_resend.setVisibility(View.GONE);
        // 60 000 ms with a tick every 1000 ms; the label shows whole seconds by integer division,
        // so 42 500 ms left shows 42.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_release_time.setText(getString(R.string.ft_text_verify_release, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the label is swapped for the resend link.
                tv_release_time.setVisibility(View.GONE);
                tv_resend.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks and onFinish from updating the views of a destroyed
        // activity.
        countDownTimer.cancel();
    }

    @OnClick({R.id.tv_resend})
    public void onClickViews(View view) {
        // A tap on tv_resend starts the captcha step; the code is sent only after the captcha
        // passes.
        switch (view.getId()) {
            case R.id.tv_resend:
                checkTencentImageCode();
                break;
        }
    }

    /**
     * 验证验证码
     *
     * @param code
     */
    private void checkVerify(String code) {
        // Code login sends the fixed type "2" instead of vType; register, both forget-password
        // flows, set-password and pay-password share checkVCode; WeChat binding also sends token.
        switch (fromWhere) {
            case LabelType.LABEL_TYPE_VCODE_LOGIN:
                checkVCodeLogin("2", phone, code);
                break;
            case LabelType.LABEL_TYPE_REGISTER:
            case LabelType.LABEL_TYPE_FORGET_PWD_BEFORE_LOGIN:
            case LabelType.LABEL_TYPE_FORGET_PWD_AFTER_LOGIN:
            case LabelType.LABEL_TYPE_SET_PWD:
                checkVCode(fromWhere, phone, code, vType);
                break;
            case LabelType.LABEL_TYPE_WXLOGIN_BIND_PHONE:
                requestWXLoginBindPhoneVCode(code);
                break;

            case LabelType.LABEL_TYPE_SET_PAY_PWD:
                checkVCode(fromWhere, phone, code, vType);
                break;
        }
    }

    // 微信绑定手机号
    private void requestWXLoginBindPhoneVCode(String code) {
        // Binds the phone to the WeChat-login token with the typed code and vType; source is
        // always "app".
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("phone", phone);
        params.put("code", code);
        params.put("type", vType);
        params.put("source", "app");
        // doOnSubscribe has no subscribeOn after it, so showProgressDialog runs on the subscribing
        // thread, here the UI thread that called inputComplete.
        Disposable subscribe = RxJava2DataServiceApi.getDataSercive().requestBindPhone(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .observeOn(Schedulers.io()).map(new Function<BaseResponse<TokenRetModel>, BaseResponse<TokenRetModel>>() {
                    // Runs on an io thread. On success the token is saved before toCheckIsApply
                    // starts the store lookup, and both happen before onNext shows the toast on
                    // the main thread.
                    @Override
                    public BaseResponse<TokenRetModel> apply(BaseResponse<TokenRetModel> response) throws Exception {
                        if (RxUtils.isResponseSuccess(response)) {
                            UserManager.getInstance().saveToken(response.getData().getToken());
                            toCheckIsApply();
                        }
                        return response;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.with(CheckVCodeActivity.this).<BaseResponse<TokenRetModel>>bindToLifecycle())
                .subscribeWith(new DisposableObserver<BaseResponse<TokenRetModel>>() {
                    // Apart from the toast text, this observer matches the one in checkVCodeLogin.
                    @Override
                    public void onNext(BaseResponse<TokenRetModel> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            ToastUtils.showShortToast("绑定成功");
                        } else {
                            hideProgressDialog();
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                        }
                    }

                    // Errors reach here after passing through RetryWithDelay(2, 2); toCheckIsApply
                    // has not run, so the dialog is hidden here.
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
     * 验证码登陆 验证
     */
    private void checkVCodeLogin(String type, String phone, String code) {

        // vType is not sent in this flow; the type comes from the argument checkVerify passes.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("phone", phone);
        params.put("code", code);
        // As in the bind flow, a failure hides the progress dialog; on success toCheckIsApply hides it.
        Disposable subscribe = RxJava2DataServiceApi
                .getDataSercive()
                .requestLoginPWDoVCode(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .observeOn(Schedulers.io()).map(new Function<BaseResponse<TokenRetModel>, BaseResponse<TokenRetModel>>() {
                    @Override
                    public BaseResponse<TokenRetModel> apply(BaseResponse<TokenRetModel> response) throws Exception {
                        if (RxUtils.isResponseSuccess(response)) {
                            UserManager.getInstance().saveToken(response.getData().getToken());
                            //判断用户信息
                            toCheckIsApply();
                        }
                        return response;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.with(CheckVCodeActivity.this).<BaseResponse<TokenRetModel>>bindToLifecycle())
                .subscribeWith(new DisposableObserver<BaseResponse<TokenRetModel>>() {
                    @Override
                    public void onNext(BaseResponse<TokenRetModel> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            ToastUtils.showShortToast("登录成功");
                        } else {
                            hideProgressDialog();
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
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
     * 判断用户是否提交过入网申请 ,是否需要跳入申请页面
     */
    private void toCheckIsApply() {
        // subscribeOn(Schedulers.io()) runs the request on io, while the later
        // subscribeOn(mainThread) decides where doOnSubscribe runs, so showProgressDialog is on
        // the UI thread even when this method is called from inside map on an io thread.
        Disposable subscribe = RxJava2DataServiceApi.getDataSercive()
                .requestBusinessInfo()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Hides the dialog after success, error or disposal, including the one
                        // still showing from a successful login or bind.
                        hideProgressDialog();
                    }
                })
                .compose(RxLifecycle.with(mContext).<BaseResponse<StoreInfoBean>>bindToLifecycle())
                .subscribeWith(new DisposableObserver<BaseResponse<StoreInfoBean>>() {
                    @Override
                    public void onNext(BaseResponse<StoreInfoBean> response) {
                        // A successful reply with no data or no store sends the user to
                        // /app/apply_business and closes this screen.
                        if (RxUtils.isResponseSuccess(response)) {
                            if (response.getData() != null && response.getData().getStore() != null) {
                                toShowStoreStatus(response.getData().getStore());
                            } else {
                                ARouter.getInstance().build("/app/apply_business").navigation(CheckVCodeActivity.this);
                                finish();
                            }
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                            finish();
                        } else {
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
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
     * Statuses -1 and 0 both open the application screen; status 1 stores the StoreBean in
     * UserManager and opens MainActivity; any other status leaves the user on this screen.
     */
    private void toShowStoreStatus(StoreBean store) {
        int i = store.getStatus();
        switch (i) {


            case -1:
                toNextstep();
                break;
            case 0:
                toNextstep();
                break;
            case 1:
                UserManager.getInstance().updateStoreBean(store);
                jumpToActivity(mContext, MainActivity.class);
                break;
        }

    }

    /**
     * Uses the same route as toCheckIsApply's no-store case, adds a fade transition, and finishes
     * this screen.
     */
    private void toNextstep() {
        ARouter.getInstance().build("/app/apply_business")
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(this);
        finish();

    }


    /**
     * 第二步验证码
     *
     * @param fromWhere
     * @param phone
     */
    private void checkVCode(int fromWhere, String phone, String code, String vType) {
        // The parameters fromWhere and vType shadow the fields and carry the same values from
        // checkVerify; code is captured for the pay-password route.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("type", vType);
        // Thread layout matches toCheckIsApply: the request runs on io, and the dialog is shown
        // and hidden on the UI thread, with doFinally hiding it whatever the outcome.
        Disposable subscribe = RxJava2DataServiceApi.getDataSercive().requestCheckVerify(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideProgressDialog();
                    }
                })
                .compose(RxLifecycle.with(this).<BaseResponse<SMSVerifyModel>>bindToLifecycle())
                .subscribeWith(new DisposableObserver<BaseResponse<SMSVerifyModel>>() {
                    @Override
                    public void onNext(BaseResponse<SMSVerifyModel> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            // Register and forget-before-login route without a login check;
                            // pay-password, forget-after-login and set-password navigate only when
                            // UserManager.isUserAuth() is true, and otherwise nothing follows once
                            // the dialog closes.
                            switch (fromWhere) {

                                case LabelType.LABEL_TYPE_REGISTER:

                                    // ChangePWDActivity receives the server's key rather than the
                                    // code, with vType parsed to an int, so "1" becomes 1.
                                    ARouter.getInstance().build("/app/changeloginpwd")
                                            .withInt("label", ChangePWDActivity.LabelType.TYPE_REGISTER_PWD)
                                            .withInt("vType", Integer.parseInt(vType))
                                            .withString("key", response.getData().getKey())
                                            .navigation(CheckVCodeActivity.this.mContext);

                                    break;
                                case LabelType.LABEL_TYPE_FORGET_PWD_BEFORE_LOGIN:

                                    ARouter.getInstance().build("/app/changeloginpwd")
                                            .withInt("label", ChangePWDActivity.LabelType.TYPE_FORGET_PWD_UNLOGIN)
                                            .withInt("vType", Integer.parseInt(vType))
                                            .withString("key", response.getData().getKey())
                                            .navigation(CheckVCodeActivity.this.mContext);

                                    break;
                                case LabelType.LABEL_TYPE_SET_PAY_PWD:

                                    //判断用户设置密码 是否是从登录过来的 做个处理
                                    if (UserManager.getInstance().isUserAuth()) {
                                        // The pay-password screen receives the raw entered code
                                        // instead of a key, along with setPayPwdFromWhere.
                                        ARouter.getInstance().build("/app/setpaypwd")
                                                .withString("code", code)
                                                .withInt("setPayPwdFromWhere", setPayPwdFromWhere)
                                                .navigation(CheckVCodeActivity.this.mContext);
                                    }
                                    break;
                                case LabelType.LABEL_TYPE_FORGET_PWD_AFTER_LOGIN:
                                    //判断用户设置密码 是否是从登录过来的 做个处理
                                    if (UserManager.getInstance().isUserAuth()) {
                                        ARouter.getInstance().build("/app/changeloginpwd")
                                                .withInt("label", ChangePWDActivity.LabelType.TYPE_FORGET_PWD_LOGIN)
                                                .withInt("vType", Integer.parseInt(vType))
                                                .withString("key", response.getData().getKey())
                                                .navigation(CheckVCodeActivity.this.mContext);
                                    }
                                    break;
                                case LabelType.LABEL_TYPE_SET_PWD:
                                    //判断用户设置密码 是否是从登录过来的 做个处理
                                    if (UserManager.getInstance().isUserAuth()) {
                                        ARouter.getInstance().build("/app/changeloginpwd")
                                                .withInt("label", ChangePWDActivity.LabelType.TYPE_FORGET_PWD_LOGIN)
                                                .withInt("vType", Integer.parseInt(vType))
                                                .withString("key", response.getData().getKey())
                                                .navigation(CheckVCodeActivity.this.mContext);
                                    }
                                    break;
                            }

                        } else {
                            // A non-success reply only shows an error toast, and no route is
                            // taken.
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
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
     * 获取腾讯测试的验证码
     */
    private void checkTencentImageCode() {
        // Returns before showing the captcha if the phone from the Intent fails
        // AppUtils.isMobileValid.
        if (!AppUtils.isMobileValid(phone, true)) {
            return;
        }
        // The dialog is only shown here; its result arrives later through the listener, which
        // hands the JSON to handleCallback.
        TCaptchaDialog captchaDialog = new TCaptchaDialog(mContext, "YOUR_CAPTCHA_APP_ID", new TCaptchaVerifyListener() {
            @Override
            public void onVerifyCallback(JSONObject jsonObject) {
                handleCallback(jsonObject);
            }
        }, "");
        captchaDialog.show();
    }

    private void handleCallback(JSONObject jsonObject) {
        try {
            TCaptchaBean captchaBean = new TCaptchaBean(jsonObject);
            // Only ret 0 sends a code, using the captcha's appid, ticket and randstr; -1001 and
            // every other value show the same toast.
            if (captchaBean.getRet() == 0) {
                sendVCode(captchaBean.getAppid(), captchaBean.getTicket(), captchaBean.getRandstr());
            } else if (captchaBean.getRet() == -1001) {
                ToastUtils.showShortToast("验证失败");
            } else {
                ToastUtils.showShortToast("验证失败");
            }
        } catch (Exception e) {
            // Exceptions thrown while building TCaptchaBean or setting up sendVCode are only
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * 重新发送验证码 分为几中批次
     * 0：验证码登陆
     * 1：注册页面：
     * 2：登录前忘记密码
     * 3：微信登录首次
     * 4：设置支付密码
     *
     * @param DYBinput
     * @param DYBticket
     * @param DYBrand_str
     */
    private void sendVCode(String DYBinput, String DYBticket, String DYBrand_str) {
        // The parameters are, in order, the captcha appid, ticket and randstr; they are sent
        // together with phone and vType.
        Map<String, String> map = new HashMap<>();
        map.put("appid", DYBinput);
        map.put("ticket", DYBticket);
        map.put("randstr", DYBrand_str);
        map.put("phone", phone);
        map.put("type", vType);
        // As in checkVCode, the request runs on io while the progress dialog is shown and hidden
        // on the UI thread.
        Disposable subscribe = RxJava2DataServiceApi.getDataSercive().requestSendVerify(map)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideProgressDialog();
                    }
                })
                .compose(RxLifecycle.with(this).<BaseResponse>bindToLifecycle())
                .subscribeWith(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Every reply, success or not, goes to sendVCodeResult; transport errors
                        // only show a toast.
                        sendVCodeResult(response);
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


    private void sendVCodeResult(BaseResponse response) {
        // A successful send hides the resend link again and restarts the 60-second countdown from
        // the start.
        if (RxUtils.isResponseSuccess(response)) {

            tv_release_time.setVisibility(View.VISIBLE);
            tv_resend.setVisibility(View.GONE);
            countDownTimer.start();
        } else {


            // Flows 4, 5 and 6 first check for a logged-out reply and call RxUtils.toLogin without
            // finishing here; every other fromWhere, including the default, shows the error toast.
            switch (fromWhere) {
                case LabelType.LABEL_TYPE_VCODE_LOGIN:

                    RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                    break;
                case LabelType.LABEL_TYPE_REGISTER:
                    RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                    break;
                case LabelType.LABEL_TYPE_FORGET_PWD_BEFORE_LOGIN:
                    RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                    break;
                case LabelType.LABEL_TYPE_WXLOGIN_BIND_PHONE:
                    RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                    break;

                case LabelType.LABEL_TYPE_SET_PAY_PWD:
                case LabelType.LABEL_TYPE_FORGET_PWD_AFTER_LOGIN:
                case LabelType.LABEL_TYPE_SET_PWD:
                    if (RxUtils.isLoginOuter(response)) {
                        RxUtils.toLogin(mContext);
                    } else {
                        RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                    }
                    break;
                default:
                    RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
            }
        }

    }


}
