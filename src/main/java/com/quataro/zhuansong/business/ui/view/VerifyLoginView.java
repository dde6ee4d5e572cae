/*
 * A login form with a phone field and an agreement checkbox; on construction the phone field is
 * filled with the last number saved in SPHelper. Clicks on the confirm button, the ib_wechat_login
 * button and the agreement link reach onClickViews. Confirm checks the number with AppUtils and
 * then checks the checkbox before handing the number to the listener. The ib_wechat_login button
 * goes straight to the listener, and the link opens a web page route through ARouter. Without a
 * listener, both confirm and the ib_wechat_login button do nothing after their checks.
 */
package com.quataro.zhuansong.business.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.SPHelper;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;

public class VerifyLoginView extends LinearLayout {


    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;

    private Context mContext;
    private IVerifyLoginViewListener iVerifyLoginViewListener;

    public VerifyLoginView(Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation and binding
        // happen in one place.
        this(context, null);
    }

    public VerifyLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // returned root is this view.
        View inflate = layoutInflater.inflate(R.layout.layout_login_verify, this, true);
        ButterKnife.bind(this, inflate);
        // Must follow bind, because initViews writes into et_phone, which is null until bound.
        initViews();
    }

    public void initViews() {
        // Defaults to an empty string, so the field is simply blank when nothing has been saved.
        String latestLoginPhone = SPHelper.getInstance().getString("KEY_LATEST_LOGIN_PHONE","");
        et_phone.setText(latestLoginPhone);
    }

    @DoubleClickAuth
    @OnClick({R.id.btn_confirm,R.id.ib_wechat_login,R.id.tv_pro_service_agreemennt})
    public void onClickViews(View v) {
        switch (v.getId()){
            case R.id.ib_wechat_login: { // 微信登录
                if (iVerifyLoginViewListener != null) {
                    iVerifyLoginViewListener.onClickVerifyWechatLogin();
                }
            }
            break;
            case R.id.btn_confirm: {
                // The number is read at click time and passed on exactly as typed, without
                // trimming.
                String phoneStr = et_phone.getText().toString();
                // On a rejected number this method returns without a message of its own.
                if (!AppUtils.isMobileValid(phoneStr, true)) {
                    return;
                }
                // The checkbox is checked only after the number passes, so a bad number with an
                // unticked box is stopped by the number check alone.
                if (!cb_agreement.isChecked()) {
                    ToastUtils.showShortToast("请阅读并同意专送服务协议");
                    return;
                }

                if (iVerifyLoginViewListener != null) {
                    iVerifyLoginViewListener.onClickVerifyLogin(phoneStr);
                }
            }
            break;
            case R.id.tv_pro_service_agreemennt: { // 专送服务协议
                // The destination reads the title and url extras, and navigation starts from this
                // view's context.
                ARouter.getInstance().build("/app/web_detail")
                        .withString("title", "专送服务协议")
                        .withString("url", "https://res.company.example/h5/rule_service.html")
                        .navigation(mContext);
            }
            break;
        }
    }

    public void setiVerifyLoginViewListener(IVerifyLoginViewListener iVerifyLoginViewListener) {
        this.iVerifyLoginViewListener = iVerifyLoginViewListener;
    }

    /**
     * Implemented by the host screen; onClickVerifyLogin receives a number that has already passed
     * both checks.
     */
    public interface IVerifyLoginViewListener {

        void onClickVerifyLogin(String phone);

        void onClickVerifyWechatLogin();
    }
}
