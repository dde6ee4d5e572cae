/*
 * Shows the account and security screen as a list of four fixed rows built from the cached user
 * info, and opens a different screen through ARouter when a row is tapped. initView fills the list
 * from the cache, and each onResume asks the server for fresh user info. On success that info goes
 * into UserManager and setData rebuilds the rows, so the password labels switch between "set" and
 * "change" after the user returns from a password screen. The data list, the adapter and the click
 * listener are created once by the first setData call that finds a user. Later calls only refill
 * the same list and notify the adapter.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.UserManager;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.setting.AccountSecuryBean;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.quataro.zhuansong.business.ui.activity.code.PhoneActivity;
import com.quataro.zhuansong.business.ui.adapter.AccountSecuryAdapter;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户与安全
 *
 */
public class AccountSecuryActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    /**
     * The bound views are assigned by AccountSecuryActivity_ViewBinding before initView can use
     * them.
     */
    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;
    @BindView(R.id.tv_title)
    TextView tv_tilte;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created together with data, so whenever data is non-null this adapter exists and holds that
     * same list.
     */
    private AccountSecuryAdapter securyAdapter;
    /**
     * Stays null until setData first runs with a cached user, and this null check decides whether
     * the list still has to be set up.
     */
    private List<AccountSecuryBean> data;

    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_recyclerview_activity_title;
    }

    @Override
    protected void initView() {
        tv_tilte.setText("账户与安全");
        // The left toolbar button shows a close icon, and onClickLeftButton finishes the screen.
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_close);
        tool_bar_view.setiToolBarViewClickListener(this);
        // Fills the list from the cached user at once, so rows show while the refresh request is
        // running. With no cached user the list stays empty until loadUserInfo succeeds.
        setData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in screens opened from this list show up when the
        // user comes back.
        loadUserInfo();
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

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        // Retries per RetryWithDelay(2, 2), does the network call on the io scheduler, and
        // delivers results on the main thread. It is bound to the activity lifecycle so it is
        // disposed with the screen.
        RxJava2DataServiceApi.getDataSercive().requestUserInfo()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<UserInfo>>() {
                    @Override
                    public void onNext(BaseResponse<UserInfo> userInfoResultBaseResponse) {
                        // On success the cache is replaced first, because setData reads the user
                        // back from UserManager rather than from the response.
                        if (RxUtils.isResponseSuccess(userInfoResultBaseResponse)) {
                            UserManager.getInstance().updateUserInfo(userInfoResultBaseResponse.getData());
                            setData();
                        } else if (RxUtils.isLoginOuter(userInfoResultBaseResponse)) {
                            // A response that marks the session as logged out sends the user to
                            // login, and any other failure leaves for MainActivity. Errors are
                            // ignored, so the rows keep their previous content.
                            RxUtils.toLogin(mContext);
                        } else {
                            jumpToActivity(mContext, MainActivity.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Rebuilds the four rows from the cached user in a fixed order, so each row's position equals
     * its ID, 0 to 3, which the click switch uses.
     */
    private void setData() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Returns before creating the adapter, so the later notifyDataSetChanged is only reached
        // once the adapter exists.
        if (null == userInfo) {
            return;
        }

        // First call only: the adapter wraps this list reference, so later clear and add calls on
        // data change what the list displays.
        if (null == data) {
            data = new ArrayList<>();
            securyAdapter = new AccountSecuryAdapter(R.layout.layout_user_account_secury_item, data);
            recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerview.setAdapter(securyAdapter);

            securyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    AccountSecuryBean accountSecuryBean = securyAdapter.getItem(position);
                    // Reads the user again at click time, so the branch follows the latest
                    // refreshed flags rather than those present when the rows were built.
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    switch (accountSecuryBean.getiID()) {
                        case 0://登录密码
                            // An isPassword of 0 means no login password is set yet. That path
                            // verifies the phone first, with type TYPE_SET_LOGIN_PWD and vType
                            // "4". Any other value opens the change-password screen.
                            if (userInfo.getIsPassword() == 0) {
                                ARouter.getInstance().build("/app/getverifycodephoneinput")
                                        .withInt("label", PhoneActivity.PhoneType.TYPE_SET_LOGIN_PWD)
                                        .withString("phone", userInfo.getPhone())
                                        .withString("vType", "4")
                                        .navigation(mContext);
                            } else {
                                ARouter.getInstance().build("/app/changeloginpwd")
                                        .withInt("label", ChangePWDActivity.LabelType.TYPE_CHANGE_PWD)
                                        .navigation(mContext);
                            }
                            break;
                        case 1://支付密码
                            // Always passes setPayPwdFromWhere 0, whether or not a pay password
                            // exists. ActivitySetPayPwd treats 0 as the change case and goes to
                            // MainActivity after success.
                            ARouter.getInstance().build("/app/modifypaypwd")
                                    .withInt("setPayPwdFromWhere", 0)
                                    .navigation(mContext);
                            break;
                        case 2://修改手机号
                            ARouter.getInstance().build("/app/changephonesetp1")
                                    .withString("vType", "4")
                                    .withString("phone", userInfo.getPhone())
                                    .navigation(mContext);
                            break;
                        case 3://第三方账号绑定
                            ARouter.getInstance().build("/app/bindwechatalipay")
                                    .navigation(mContext);
                            break;
                    }
                }
            });
        } else {
            // A reused list is emptied before the four rows are added again, so repeated resumes
            // never duplicate rows.
            if (data.size() > 0) {
                data.clear();
            }
        }

        // Row 0 reads the login password flag. For example, with isPassword 0 it shows "设置登录密码"
        // with "去设置", and with 1 it shows "修改登录密码" with "去修改".
        AccountSecuryBean accountSecuryBean = new AccountSecuryBean
                (0, userInfo.getIsPassword() == 0 ? "设置登录密码" : "修改登录密码"
                        , userInfo.getIsPassword() == 0 ? "去设置" : "去修改"
                        , true);
        data.add(accountSecuryBean);

        // Row 1 reads pay_password the same way. A value of 0 gives "设置支付密码" with "待设置", and any
        // other value gives "修改支付密码" with "去修改".
        accountSecuryBean = new AccountSecuryBean
                (1, userInfo.getPay_password() == 0 ? "设置支付密码" : "修改支付密码"
                        , userInfo.getPay_password() == 0 ? "待设置" : "去修改"
                        , true);
        data.add(accountSecuryBean);

        accountSecuryBean = new AccountSecuryBean
                (2, "修改手机号"
                        , ""
                        , true);
        data.add(accountSecuryBean);

        accountSecuryBean = new AccountSecuryBean
                (3, "第三方账号绑定"
                        , ""
                        , true);
        data.add(accountSecuryBean);
        // The whole list is redrawn because every row may have changed its text.
        securyAdapter.notifyDataSetChanged();
    }
}
