/*
 * Shows the settings screen with the app version and three clickable items: account security, user
 * agreement and logout. A click reaches onClickViews, which builds an AspectJ join point and hands
 * it to onClickViewsAdvice. The advice runs onClickViewsBody only when ButtonUtils does not report
 * a fast double click. The body navigates by ARouter path or, for logout, shows a confirm dialog.
 * The dialog's sure button clears the user, posts a home-cache clear event and opens the login
 * screen.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.module.modulebase.application.AppApplication;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.commons.log.SWLog;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.ButtonUtils;
import com.module.modulebase.view.PopupDialog;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAspect;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.ui.activity.login.ActivityLogin;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

import butterknife.BindView;
import butterknife.OnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 设置
 * </pre>
 */
public class SettingActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {
    /**
     * Static description of onClickViews' execution, built once in preClinit and shared by every
     * click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_set;
    }

    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;
    @BindView(R.id.tv_vertion_name)
    TextView tv_vertion_name;


    static {
        // Runs when the class loads, so ajc$tjp_0 is ready before any click arrives.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("SettingActivity.java", SettingActivity.class);
        // Describes onClickViews as a method of this class that takes one View parameter named v
        // and returns void.
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClickViews", "com.quataro.zhuansong.business.ui.activity.setting.SettingActivity", "android.view.View", "v", "", "void"), 64);
    }

    @OnClick({R.id.tv_account_secret, R.id.tv_user_aggrement, R.id.btn_confirm})
    @DoubleClickAuth
    public void onClickViews(View view) {
        // Each click builds a fresh join point carrying this activity and the clicked view. The
        // same object is passed both as the plain and the proceeding join point, and the
        // annotation argument is null.
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClickViewsAdvice(this, view, makeJP, DoubleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP, null);
    }

    private static final Object onClickViewsAdvice(SettingActivity settingActivity, View view, JoinPoint joinPoint, DoubleClickAspect doubleClickAspect, ProceedingJoinPoint proceedingJoinPoint, DoubleClickAuth doubleClickAuth) {
        // For a fast repeat, the advice skips the body, logs it and returns a plain Object.
        // Otherwise it runs the body and returns null. onClickViews ignores either value.
        if (!ButtonUtils.isFastDoubleClick()) {
            SWLog.d("单次点击");
            onClickViewsBody(settingActivity, view, proceedingJoinPoint);
            return null;
        }
        SWLog.d("重复点击");
        return new Object();
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_close);
        tool_bar_view.setiToolBarViewClickListener(this);
        // Prefixes "V" to the version name; for example, 1.2.0 is displayed as V1.2.0.
        tv_vertion_name.setText("V" + AppApplication.APP_VERSION_NAME);
    }

    @Override
    public void onClickTitleButton() {

    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {

    }

    /**
     * Static, so it reaches the activity's context and jumpToActivity only through the setActivity
     * parameter.
     */
    private static final void onClickViewsBody(final SettingActivity setActivity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.tv_account_secret:
                // Opens a screen by ARouter path string; the path must match a route registered
                // with ARouter.
                ARouter.getInstance().build("/app/accountsecury").navigation(setActivity.mContext);
                break;
            case R.id.tv_user_aggrement:
                ARouter.getInstance().build("/app/user_aggrements").navigation(setActivity.mContext);
                break;
            case R.id.btn_confirm:
                // The dialog gets a title, a message, a cancel label in blue with no action, and a
                // sure label in the content colour with the logout action; the two trailing flags
                // are both true.
                PopupDialog.create(setActivity.mContext, "提示", "确认退出登录?", setActivity.mContext.getResources().getString(R.string.cancel), ContextCompat.getColor(setActivity.mContext, R.color.app_blue_color_1), null,
                        setActivity.mContext.getResources().getString(R.string.sure), ContextCompat.getColor(setActivity.mContext, R.color.app_text_content_color_2), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //1.清除用户信息
                                UserManager.getInstance().logoutUser();
                                //2、清除首页缓存
                                EventBus.getDefault().post(new EventAction(null, "KEY_HOME_ORDER_INFO_CLEAR"));
                                // User data is cleared and the cache-clear event posted before the
                                // login screen opens.
                                setActivity.jumpToActivity(setActivity.mContext, ActivityLogin.class);
                            }
                        }, true, true).show();
                break;
            // Any other id does nothing.
            default:
                break;
        }
    }
}
