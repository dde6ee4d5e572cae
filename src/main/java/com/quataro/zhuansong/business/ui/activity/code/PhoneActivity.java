/*
 * Screen where the user enters a phone number to request an SMS code for one of four flows, chosen
 * by the injected label: registration, password reset before or after login, or setting a login
 * password. initView uses label to set the title, whether the agreement row shows, and whether the
 * number can be edited. Confirm runs a fixed chain. checkImageCode validates the number and the
 * agreement checkbox and shows the captcha dialog, handleCallback reads the result, and
 * preparedSendVerify sends the captcha data with the number and vType. On a successful response
 * the screen opens /app/checkverify with a fromWhere code derived from label.
 */
package com.quataro.zhuansong.business.ui.activity.code;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.quataro.zhuansong.business.http.model.TCaptchaBean;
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

public class PhoneActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {
    /**
     * 登录标识，见 PhoneType
     */
    @Autowired(name = "label")
    int label;
    /**
     * 手机号
     */
    @Autowired(name = "phone")
    String phone;

    /**
     * Sent as the "type" parameter of the SMS request and passed unchanged to the verification
     * screen.
     */
    @Autowired(name = "vType")
    String vType;

    /**
     * Shown for registration and for the pre-login password reset, and hidden for the two flows
     * where the number is prefilled.
     */
    @BindView(R.id.ll_agreement_parent)
    LinearLayout ll_agreement_parent;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    /**
     * Editable only for TYPE_REGISTER and TYPE_FORGET_PWD_BEFORE_LOGIN; in the other two flows it
     * is filled from phone and locked.
     */
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_phone_activity;
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_close);
        tool_bar_view.setiToolBarViewClickListener(this);

        // A label outside PhoneType matches no case, so the title, agreement row and edit state
        // stay as the layout defines them.
        switch (label) {
            case PhoneType.TYPE_REGISTER:
                tv_title.setText("账号注册");
                ll_agreement_parent.setVisibility(View.VISIBLE);
                AppUtils.editTextable(et_phone, true);
                break;
            case PhoneType.TYPE_FORGET_PWD_BEFORE_LOGIN:
                //1.登录前，忘记密码，有协议
                ll_agreement_parent.setVisibility(View.VISIBLE);
                tv_title.setText("忘记密码");
                AppUtils.editTextable(et_phone, true);
                break;
            case PhoneType.TYPE_SET_LOGIN_PWD:
                tv_title.setText("设置登录密码");
                ll_agreement_parent.setVisibility(View.GONE);
                et_phone.setText(phone);
                AppUtils.editTextable(et_phone, false);
                break;
            case PhoneType.TYPE_FORGET_PWD_AFTER_LGOIN:
                //2.登录后，忘记密码，无协议
                tv_title.setText("忘记密码");
                ll_agreement_parent.setVisibility(View.GONE);
                et_phone.setText(phone);
                AppUtils.editTextable(et_phone, false);
                break;
        }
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

    /**
     * Handles both the confirm button and the agreement link. The link opens the web detail route
     * with a fixed title and URL and does not touch the SMS flow.
     */
    @DoubleClickAuth
    @OnClick({R.id.btn_confirm, R.id.tv_pro_service_agreemennt})
    public void onClickViews(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                checkImageCode();
                break;
            //用户协议
            case R.id.tv_pro_service_agreemennt:
                ARouter.getInstance().build("/app/web_detail")
                        .withString("title", "专送服务协议")
                        .withString("url", "https://res.example/h5/rule_service.html")
                        .navigation(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * 显示图片坚持获取验证
     */
    private void checkImageCode() {
        // The number is trimmed before validation, so surrounding spaces do not make a valid
        // number fail.
        String mobile = et_phone.getText().toString().trim();
        // An invalid number ends the flow before any captcha is shown.
        if (!AppUtils.isMobileValid(mobile, true)) {
            return;
        }

        if (!cb_agreement.isChecked()) {
            ToastUtils.showLongToast(getString(R.string.ft_text_aggrement_notice));
            return;
        }
        // The verify listener passes the raw result JSON to handleCallback, which decides whether
        // an SMS code is requested.
        TCaptchaDialog tCaptchaDialog = new TCaptchaDialog(mContext, "YOUR_TCAPTCHA_APP_ID", new TCaptchaVerifyListener() {
            @Override
            public void onVerifyCallback(JSONObject jsonObject) {
                handleCallback(jsonObject);
            }
        }, "");
        tCaptchaDialog.show();
    }

    /**
     *  回调结果处理
     * @param jsonObject
     */
    private void handleCallback(JSONObject jsonObject) {
        // Any exception while building or reading the result is only printed, so a malformed
        // result leaves the screen as it was, with no toast.
        try {
            TCaptchaBean captchaBean = new TCaptchaBean(jsonObject);
            // ret 0 means the captcha passed. -1001 and every other value show the same failure
            // toast.
            if (captchaBean.getRet() == 0) {
                //验证成功
                if (!AppUtils.isMobileValid(et_phone.getText().toString().trim(), true)) {
                    return;
                }
                String appid = captchaBean.getAppid();
                String ticket = captchaBean.getTicket();
                String randstr = captchaBean.getRandstr();
                preparedSendVerify(appid, ticket, randstr);
            } else if (captchaBean.getRet() == -1001) {
                ToastUtils.showShortToast("验证失败");
            } else {
                ToastUtils.showShortToast("验证失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取短信验证码
     */
    private void preparedSendVerify(String appid, String ticket, String randstr) {
        // The captcha's appid, ticket and randstr are sent together with the phone and vType in
        // one request.
        Map<String, String> params = new HashMap<>();
        params.put("appid", appid);
        params.put("ticket", ticket);
        params.put("randstr", randstr);
        // The phone is sent trimmed, as it was validated.
        params.put("phone", et_phone.getText().toString().trim());
        params.put("type", vType);
        // The request runs on the io scheduler. The second subscribeOn makes doOnSubscribe, and so
        // showProgressDialog, run on the main thread. Results arrive on the main thread, and
        // doFinally hides the dialog after success, error or disposal. The subscription is tied to
        // this activity's lifecycle.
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
                        // Each label maps to its own fromWhere value for /app/checkverify, sent
                        // with the trimmed phone and vType. For example, label 13 sends
                        // LABEL_TYPE_SET_PWD. A label outside PhoneType navigates nowhere.
                        if (RxUtils.isResponseSuccess(response)) {
                            // 按招具体业务处理
                            switch (label) {
                                case PhoneType.TYPE_REGISTER:
                                    //注册
                                    ARouter.getInstance().build("/app/checkverify")
                                            .withInt("fromWhere", CheckVCodeActivity.LabelType.LABEL_TYPE_REGISTER)
                                            .withString("phone", et_phone.getText().toString().trim())
                                            .withString("vType", vType)
                                            .navigation(mContext);
                                    break;
                                case PhoneType.TYPE_FORGET_PWD_BEFORE_LOGIN:
                                    ARouter.getInstance().build("/app/checkverify")
                                            .withInt("fromWhere", CheckVCodeActivity.LabelType.LABEL_TYPE_FORGET_PWD_BEFORE_LOGIN)
                                            .withString("phone", et_phone.getText().toString().trim())
                                            .withString("vType", vType)
                                            .navigation(mContext);
                                    //登录前忘记密码
                                    break;
                                case PhoneType.TYPE_SET_LOGIN_PWD:
                                    //设置登录密码
                                    ARouter.getInstance().build("/app/checkverify")
                                            .withInt("fromWhere", CheckVCodeActivity.LabelType.LABEL_TYPE_SET_PWD)
                                            .withString("phone", et_phone.getText().toString().trim())
                                            .withString("vType", vType)
                                            .navigation(mContext);
                                    break;
                                case PhoneType.TYPE_FORGET_PWD_AFTER_LGOIN:
                                    //登录后忘记密码
                                    ARouter.getInstance().build("/app/checkverify")
                                            .withInt("fromWhere", CheckVCodeActivity.LabelType.LABEL_TYPE_FORGET_PWD_AFTER_LOGIN)
                                            .withString("phone", et_phone.getText().toString().trim())
                                            .withString("vType", vType)
                                            .navigation(mContext);
                                    break;
                            }
                        } else {
                            // A response that is not a success shows the server's error or the
                            // generic network message.
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that reach the observer show only the generic network message and
                        // leave the user on this screen.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Values of the label extra. The same four values choose the layout in initView and the
     * fromWhere code after the SMS request succeeds.
     */
    public interface PhoneType {
        /**
         *  注册
         */
        int TYPE_REGISTER = 11;
        /**
         *   登录前，忘记密码
         */
        int TYPE_FORGET_PWD_BEFORE_LOGIN = 12;
        /**
         *   设置登录密码
         */
        int TYPE_SET_LOGIN_PWD = 13;
        /**
         *  登录后，忘记密码
         */
        int TYPE_FORGET_PWD_AFTER_LGOIN = 14;
    }
}
