/*
 * Runs the splash screen's startup sequence: it shows the app version, asks the server for upgrade
 * info on each resume, and hands any upgrade data to an ApkUpdater. When the update step ends,
 * either directly or through a KEY_UPDATE_OVER event that the nested callback posts on EventBus,
 * toCheckIsApply fetches the business's store record. The store status then picks the next route
 * (apply form, main screen or login), and toNextstep opens that route and finishes the splash so
 * it leaves the back stack. The callback class holds no reference to the activity, so EventBus
 * carries the only signal between them.
 */
package com.quataro.zhuansong.business.ui.activity.login;

import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.commons.log.SWLog;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.http.model.StoreBean;
import com.module.modulebase.manager.AppManager;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.UserAuth;
import com.quataro.zhuansong.business.external.update.ApkUpdater;
import com.quataro.zhuansong.business.external.update.UpdateHelper;
import com.quataro.zhuansong.business.external.update.VersionBean;
import com.quataro.zhuansong.business.external.update.callback.IUpdateCallback;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.applybusiness.StoreInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivitySplash extends ActivityBase {

    /**
     * Assigned by ActivitySplash_ViewBinding from R.id.tv_version; it must be bound before
     * initView writes the version text into it.
     */
    TextView tv_version;

    /**
     * Built in initUpdater; checkVersionUpdate calls check on it once upgrade data arrives.
     */
    private ApkUpdater mUpdater;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_splash;
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this activity into EventBus use; onEvent below is the subscriber
        // that reacts to the update and login tags.
        return true;
    }

    @Override
    protected void initView() {
        String versionName = UpdateHelper.getCurrentVersionName(mContext);
        // A null or empty version name shows nothing; otherwise it is prefixed, so "1.2.0"
        // displays as "V1.2.0".
        tv_version.setText(TextUtils.isEmpty(versionName) ? "" : "V" + versionName);

        initUpdater();
    }

    private void initUpdater(){
        // The callback is a static nested class with no reference to this activity, so it reports
        // back only by posting EventAction messages.
        mUpdater = new ApkUpdater.Builder()
                .setCallback(new ApkCompleteUpdateCallback())
                .setCheckWiFiState(true)
                .builder();
    }

    /**
     * Delivered on the main thread. Tags are compared ignoring case, so "key_update_over" also
     * matches; any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction eventAction) {
        String messageTag = eventAction.getMessageTag();
        if ("KEY_UPDATE_OVER".equalsIgnoreCase(messageTag)) {
            toCheckIsApply();
        } else if ("KEY_USER_NEED_LOGIN".equalsIgnoreCase(messageTag)) {
            toNextstep("/app/Login");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to the splash repeats the
        // upgrade check and every step that follows it.
        versionUpdateAsync();
    }

    private void versionUpdateAsync() {
        // Failures are retried through RetryWithDelay(2, 2) before onError sees them. The io
        // subscribeOn nearest the request decides where the network call runs, while the later
        // mainThread subscribeOn moves the subscription itself, and so the doOnSubscribe hook,
        // onto the main thread. observeOn delivers results on the main thread, and the lifecycle
        // binding ties the stream to mContext.
        RxJava2DataServiceApi.getDataSercive()
                .requestUpgradeInfo(2)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxLifecycle.with(mContext).<BaseResponse<VersionBean>>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<VersionBean>>() {
                    @Override
                    public void onNext(BaseResponse<VersionBean> baseResponse) {
                        checkVersionUpdate(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request takes the same decision path as a response, with null
                        // passed in its place.
                        checkVersionUpdate(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void checkVersionUpdate(BaseResponse<VersionBean> response) {
        boolean isResponseNormal = RxUtils.isResponseSuccess(response);
        // The && short-circuits, so getData is read only after a successful response; a failure or
        // null data skips the updater and goes straight to the store check.
        boolean responseHasData = isResponseNormal && response.getData() != null;
        if (responseHasData) {
            // For the callback outcomes that post KEY_UPDATE_OVER, the flow resumes later in
            // onEvent, which calls toCheckIsApply.
            mUpdater.check(response.getData(), false);
        } else {
            toCheckIsApply();
        }
    }

    /**
     * 去检查审核状态
     */
    @UserAuth
    private void toCheckIsApply() {
        // Reached from checkVersionUpdate and from onEvent. Uses the same retry and threading
        // setup as the upgrade request, so the navigation and toasts below run on the main thread.
        RxJava2DataServiceApi.getDataSercive()
                .requestBusinessInfo()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxLifecycle.with(mContext).<BaseResponse<StoreInfoBean>>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<StoreInfoBean>>() {
                    @Override
                    public void onNext(BaseResponse<StoreInfoBean> response) {
                        boolean isResponseNormal = RxUtils.isResponseSuccess(response);
                        if (isResponseNormal) {
                            // getData is checked before getStore, so a null data object never
                            // throws here.
                            boolean responseDataNotNull = response.getData() != null && response.getData().getStore() != null;
                            if (responseDataNotNull) {
                                StoreBean bean = response.getData().getStore();
                                toShowStoreStatus(bean);
                            } else {
                                //什么申请都没有提交下，数据是null
                                toNextstep("/app/apply_business");
                            }
                        } else if (RxUtils.isLoginOuter(response)) {
                            // A logged-out response sends the user to login and closes the splash,
                            // so Back does not return to it.
                            RxUtils.toLogin(mContext);
                            finish();
                        } else {
                            // Any other server error only shows a toast and leaves the splash open
                            // with no navigation.
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors, after the retries, likewise only toast and stay on the
                        // splash.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据申请的状态，进行后续的操作
     *
     * @param bean class StoreBean
     */
    void toShowStoreStatus(StoreBean bean) {
        // Status -1 and 0 both lead to the apply form; only 1 saves the store and opens the main
        // screen.
        switch (bean.getStatus()) {
            case -1:
                toNextstep("/app/apply_business");
                break;
            case 0:
                toNextstep("/app/apply_business");
                break;
            //审核通过
            case 1:
                // The store is saved before navigating, so it is already in UserManager when the
                // next screen starts.
                UserManager.getInstance().updateStoreBean(bean);
                toNextstep("/app/main");
                break;
            // Any other status value opens no route, so the splash stays on screen.
            default:
                break;
        }
    }

    /**
     * runOnUiThread runs the task at once when already on the main thread and posts it otherwise,
     * so callers on any thread can use this. The argument is an ARouter path such as "/app/main";
     * finish after navigation removes the splash from the back stack.
     */
    void toNextstep(final String activityARouter){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance().build(activityARouter).withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation(ActivitySplash.this);
                finish();
            }
        });
    }

    /**
     * Static, so it holds no implicit reference to the activity; every result it wants acted on is
     * posted to the default EventBus.
     */
    private static class ApkCompleteUpdateCallback implements IUpdateCallback {

        private static final String TAG = "ApkCompleteUpdateCallback";

        @Override
        public void onSilentDownload(ApkUpdater updater) {
            ToastUtils.showShortToast("静默下载");
        }

        @Override
        public void onSuccess(boolean isDownload, boolean isSmallFile, String apkFilePath, boolean isForceUp) {
            // Only a success with isSmallFile false posts KEY_UPDATE_OVER; when it is true this
            // method does nothing.
            if (!isSmallFile){
                EventBus.getDefault().post(new EventAction(null, "KEY_UPDATE_OVER"));
                SWLog.e(SWLog.TAG, " 已是最新版本！");
            }
        }

        @Override
        public void onFiled(boolean isDownload, boolean isCancel, boolean isFailed, String errorMsg, int errorCode, boolean isForceUp) {
            // Cancel is checked first. Within it, a failed forced update exits the app before any
            // event is posted; every other cancel posts KEY_UPDATE_OVER so the splash moves on.
            if (isCancel){
                //首先判断是否需要退出
                if (isFailed && isForceUp){
                    ToastUtils.showShortToast("您必须升级后才能继续使用！"+errorMsg);
                    AppManager.getAppManager().appExit();
                    return;
                }
                //不强制Cancel才电击BUS刷新
                EventBus.getDefault().post(new EventAction(null, "KEY_UPDATE_OVER"));
                ToastUtils.showShortToast("更新被取消！" + errorMsg);
                return;
            }
            // Without a cancel, a forced update exits the app and an optional one only toasts;
            // neither branch posts KEY_UPDATE_OVER.
            if (isForceUp){
                ToastUtils.showShortToast("您必须升级后才能继续使用！"+errorMsg);
                AppManager.getAppManager().appExit();
            }else {
                ToastUtils.showShortToast("下载失败！" + errorMsg);
            }
        }

        @Override
        public void onCompleted() {
            // Posts the same tag as the success and cancel paths, so onEvent goes on to
            // toCheckIsApply.
            EventBus.getDefault().post(new EventAction(null, "KEY_UPDATE_OVER"));
        }
    }
}
