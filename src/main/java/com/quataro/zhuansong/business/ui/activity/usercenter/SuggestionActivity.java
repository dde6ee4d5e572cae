/*
 * Shows a feedback screen. On creation it fetches a list of suggestion labels, then places a
 * single SuggestionView that fills the container and hands it those labels. The view reports a
 * submission back through onSubmit, which posts the chosen label id and text; only a successful
 * post closes the screen. Both requests follow the same pattern: a progress dialog spans the call,
 * a logged-out response sends the user to login, other failures show a toast, and the subscription
 * is tied to the activity lifecycle.
 */
package com.quataro.zhuansong.business.ui.activity.usercenter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.SuggestionLabelBean;
import com.quataro.zhuansong.business.ui.view.SuggestionView;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈
 */
public class SuggestionActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener, SuggestionView.ISuggestionListener {
    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;

    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    /**
     * Created lazily by prepareContainerView and reused afterwards, so every later call returns
     * this same instance.
     */
    private SuggestionView suggestionView;

    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_container;
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarTitle("意见反馈");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_close);
        tool_bar_view.setiToolBarViewClickListener(this);
        // Runs once per creation. The form appears only after the label request succeeds, so a
        // failed request leaves the container empty.
        requestSuggestionLabels();
    }

    /**
     * Loads the suggestion labels and, on success, shows the form in the container.
     */
    private void requestSuggestionLabels() {
        // The first subscribeOn puts the request on the IO scheduler. The later
        // subscribeOn(mainThread) governs the subscription side effects above it, so
        // showProgressDialog runs on the main thread. doFinally hides the dialog after success,
        // error or disposal.
        RxJava2DataServiceApi.getDataSercive()
                .requestSuggestionLabels()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgressDialog())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<SuggestionLabelBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<SuggestionLabelBean>> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            // Clearing first means that a second successful response re-adds the
                            // cached view instead of stacking another copy of the form.
                            removeContainerViews();
                            addViewInContainer(prepareContainerView());
                            // prepareContainerView returns the instance that was just added, so
                            // the labels land on the visible form.
                            prepareContainerView().setLabelList(response.getData());
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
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

    private SuggestionView prepareContainerView() {
        if (suggestionView == null) {
            suggestionView = new SuggestionView(mContext);
            suggestionView.setiSuggestionListener(this);
        }
        return suggestionView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeContainerViews();
    }

    private void removeContainerViews() {
        fl_container.removeAllViews();
    }

    private void addViewInContainer(View view) {
        fl_container.addView(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }


    @Override
    public void onClickLeftButton() {
        // The toolbar close icon finishes the activity; the right-button and title callbacks do
        // nothing.
        finish();
    }

    @Override
    public void onClickRightButton() {

    }

    @Override
    public void onClickTitleButton() {

    }

    private void requestSubmitSuggestion(int id, String contents) {
        // Both values are sent as strings; the id becomes text by concatenation, so 5 is sent as
        // "5".
        Map map = new HashMap();
        map.put("id", id + "");
        map.put("contents", contents);
        RxJava2DataServiceApi.getDataSercive()
                .requestSubmitSuggestion(map)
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
                        if (RxUtils.isResponseSuccess(response)) {
                            ToastUtils.showShortToast("提交成功");
                            // The screen closes only after the server confirms. On a failure it
                            // stays open so the user can submit again.
                            finish();
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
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

    @Override
    public void onSubmit(int id, String contents) {
        // Callback from SuggestionView. Each call starts a fresh request, and the progress dialog
        // is shown while it runs.
        requestSubmitSuggestion(id, contents);
    }
}
