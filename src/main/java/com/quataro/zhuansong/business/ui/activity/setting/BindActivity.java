/*
 * Shows a binding list with one WeChat row and drives binding and unbinding of the user's WeChat
 * account. Binding starts in wechatLogin, which sends an authorization request through the WeChat
 * SDK; the SDK result comes back as an EventBus EventAction, and its code is posted to the bind
 * endpoint. Unbinding starts from the row's confirmation dialog through
 * BindActivityItemClickListener and BindActivityUnbindClickListener. Each successful bind or
 * unbind, and each onResume, reloads the user info, stores it in UserManager and passes it to the
 * adapter, so the row shows the current state. Every request is bound to the activity lifecycle
 * through RxLifecycle.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.UserAuth;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.setting.BindBean;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.quataro.zhuansong.business.ui.adapter.BindAdapter;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面描述：绑定页面
 */
public class BindActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    /**
     * Created in initView and used by wechatLogin without a null check, so initView must run
     * first.
     */
    private IWXAPI api;

    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;
    @BindView(R.id.tv_title)
    TextView tv_tilte;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Holds only the WeChat row; the item listener recognises that row by its id 0.
     */
    private List<BindBean> data;

    /**
     * Package-visible so the item listener can read rows with getItem.
     */
    BindAdapter bindAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_recyclerview_activity_title;
    }

    @Override
    protected void initView() {
        tv_tilte.setText("账号绑定");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_close);
        tool_bar_view.setiToolBarViewClickListener(this);
        // The same app id is passed to both createWXAPI and registerApp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        setData();
    }

    @UserAuth
    private void setData() {
        // The single row has id 0, which BindActivityItemClickListener treats as the WeChat row.
        data = new ArrayList<>();
        data.add(new BindBean(0, "微信账号"));
        bindAdapter = new BindAdapter(R.layout.layout_bind_item, data);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(bindAdapter);

        // The listener gets this activity so it can reach bindAdapter, mContext, wechatLogin and
        // toUnBindWeChat.
        bindAdapter.setOnItemChildClickListener(new BindActivityItemClickListener(this));

        bindAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so coming back from WeChat or another screen refreshes the row;
        // loadUserInfo writes to bindAdapter, so setData must have run before this.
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
     * The progress dialog shown here is hidden by onEvent for every tag except success, where
     * preparedWXLogin's doFinally hides it.
     */
    final void wechatLogin() {
        showProgressDialog();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The timestamp suffix gives each request a different state value.
        req.state = "wechat_sdk_" + System.currentTimeMillis();
        api.sendReq(req);
    }

    @Override
    protected boolean useEventBus() {
        // onEvent below depends on the registration this flag requests from the base class.
        return true;
    }

    /**
     * wechat登录回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction action) {
        // The tag is compared ignoring case; this method also receives the KEY_REFRESH_USER_INFO
        // event that toUnBindWeChat posts, which falls through to the last branch.
        String messageTag = action.getMessageTag();

        if ("KEY_WECHAT_AUTH_SUCCESS".equalsIgnoreCase(messageTag)) {
            Intent intent = action.getIntent();
            // On success the SDK's authorization code arrives in the intent's "code" extra.
            preparedWXLogin(intent.getStringExtra("code"));

        } else if ("KEY_WECHAT_AUTH_ERROR".equalsIgnoreCase(messageTag)) {
            Intent intent = action.getIntent();
            // On failure the message to show arrives in the "result" extra.
            String message = intent.getStringExtra("result");
            hideProgressDialog();
            ToastUtils.showShortToast(message);
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Posts the WeChat code to the bind endpoint; the local map named data shadows the row list
     * field.
     */
    private void preparedWXLogin(String code) {

        Map<String, String> data = new HashMap<>();
        data.put("code", code);
        data.put("type", "1");
        data.put("source", "app");
        // retryWhen hands each failure to RetryWithDelay, and onError is reached only once it
        // stops resubscribing.
        RxJava2DataServiceApi.getDataSercive()
                .requestBindWechat(data)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Runs on the subscribing thread, which is the main thread because onEvent is
                    // delivered there.
                    showProgressDialog();
                })
                .doFinally(() -> {
                    hideProgressDialog();
                })
                .observeOn(Schedulers.io())
                .map(baseResponse -> {
                    // Runs on an io thread and starts a separate user-info reload before onNext
                    // shows its toast.
                    if (RxUtils.isResponseSuccess(baseResponse)) {
                        loadUserInfo();
                    }
                    return baseResponse;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.with(this).<BaseResponse>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {

                        // The three outcomes are success, a logged-out response that opens the
                        // login screen, or an error toast with the network-error string as
                        // fallback.
                        if (RxUtils.isResponseSuccess(baseResponse)) {
                            ToastUtils.showShortToast("绑定成功");
                        } else if (RxUtils.isLoginOuter(baseResponse)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(baseResponse, true, getString(R.string.st_net_error));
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
     * Called from the unbind dialog's confirm button; the request needs no parameters.
     */
    final void toUnBindWeChat() {

        RxJava2DataServiceApi.getDataSercive()
                .requestUnbindWechat()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showProgressDialog();
                })
                .doFinally(() -> {
                    hideProgressDialog();
                })
                .observeOn(Schedulers.io())
                .map(baseResponse -> {
                    // Same as in preparedWXLogin: a successful result starts a user-info reload
                    // from the io thread.
                    if (RxUtils.isResponseSuccess(baseResponse)) {
                        loadUserInfo();
                    }
                    return baseResponse;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.with(this).<BaseResponse>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (RxUtils.isResponseSuccess(baseResponse)) {
                            // The event carries a null intent, so listeners must not read it; this
                            // activity's onEvent only hides the dialog for it.
                            EventBus.getDefault().post(new EventAction(null, "KEY_REFRESH_USER_INFO"));
                            ToastUtils.showShortToast("解绑成功");
                        } else if (RxUtils.isLoginOuter(baseResponse)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            // A failure that is not a logout opens MainActivity instead of showing
                            // an error.
                            jumpToActivity(mContext, MainActivity.class);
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
     * Fetches the current user and refreshes both the shared UserManager copy and the adapter.
     */
    private void loadUserInfo() {
        RxJava2DataServiceApi.getDataSercive()
                .requestUserInfo()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .compose(RxLifecycle.with(this).<BaseResponse<UserInfo>>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<UserInfo>>() {
                    @Override
                    public void onNext(BaseResponse<UserInfo> userInfoBaseResponse) {
                        if (RxUtils.isResponseSuccess(userInfoBaseResponse)) {

                            // BindActivityItemClickListener reads this cached copy to decide
                            // between binding and unbinding.
                            UserManager.getInstance().updateUserInfo(userInfoBaseResponse.getData());

                            bindAdapter.setUserInfo(userInfoBaseResponse.getData());
                            bindAdapter.notifyDataSetChanged();

                        } else if (RxUtils.isLoginOuter(userInfoBaseResponse)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            jumpToActivity(mContext, MainActivity.class);
                        }
                    }

                    // A failed fetch leaves UserManager and the adapter as they were.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
