/*
 * Shows one invoice's details. Each time the screen resumes, it requests the record for the routed
 * id. On success it swaps a single, lazily created InvoiceDetailView into the frame container and
 * hands it the data; failures show a toast or send the user to login. The detail view reports back
 * through listener callbacks, which open the invoice PDF viewer or reopen the info-input screen
 * with the whole bean.
 */
package com.quataro.zhuansong.business.ui.activity.invoice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.invoice.InvoiceDetailBean;
import com.quataro.zhuansong.business.ui.view.InvoiceDetailView;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 电子开票详情
 */
@Route(path = "/app/invoice_detail")
public class InvoiceDetailActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener, InvoiceDetailView.IInvoiceDetailListener {

    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;
    @BindView(R.id.fl_container)
    FrameLayout fl_container;

    /**
     * Filled from the intent extra "id" when the router injects into this activity, and sent
     * unchanged as the request parameter, so a missing extra sends null.
     */
    @Autowired
    String id;

    @Override
    protected void initView() {
        tool_bar_view.setToolbarTitle("电子开票详情");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_container;
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requesting here rather than in initView reloads the details every time the screen comes
        // back to the foreground, for example after the re-submit screen closes.
        requestSubmitInvoiceInfo();
    }

    /**
     * 请求开票详情
     */
    private void requestSubmitInvoiceInfo() {

        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        // The later subscribeOn(mainThread) makes the doOnSubscribe progress dialog run on the
        // main thread, while the earlier subscribeOn(io) still moves the network call to io.
        // Results arrive on the main thread, the dialog hides on any end, and the lifecycle
        // binding disposes the subscription with the activity.
        RxJava2DataServiceApi
                .getDataSercive()
                .requestInvoiceDetail(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgressDialog())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<InvoiceDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<InvoiceDetailBean> invoiceDetailBeanBaseResponse) {

                        if (RxUtils.isResponseSuccess(invoiceDetailBeanBaseResponse)) {
                            // Clearing first keeps at most one detail view in the container,
                            // because the same cached instance is re-added on every reload and a
                            // view that still has a parent cannot be added again.
                            removeContainerViews();
                            addViewInContainer(prepareContainerView());
                            // prepareContainerView returns the instance just added above, so the
                            // data lands on the visible view.
                            prepareContainerView().setDetailBean(invoiceDetailBeanBaseResponse.getData());
                        } else if (RxUtils.isLoginOuter(invoiceDetailBeanBaseResponse)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            // A null response falls back to the generic network-error string
                            // instead of a server message.
                            ToastUtils.showShortToast(invoiceDetailBeanBaseResponse != null ? invoiceDetailBeanBaseResponse.getMsg() : getString(R.string.st_net_error));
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
     * Created on the first successful response and reused for every later reload, so its listener
     * is set only once.
     */
    private InvoiceDetailView invoiceDetailView;

    private InvoiceDetailView prepareContainerView() {
        if (invoiceDetailView == null) {
            invoiceDetailView = new InvoiceDetailView(mContext);
            invoiceDetailView.setiInvoiceDetailListener(this);
        }
        return invoiceDetailView;
    }

    @Override
    public void onClickTitleButton() {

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
        fl_container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClickLookImg(String invoicePath) {
        ARouter.getInstance()
                .build("/app/pdf_online")
                .withString("title", "电子发票")
                .withString("url", invoicePath)
                .navigation(mContext);
    }

    @Override
    public void onClickReSubmit(InvoiceDetailBean invoiceDetailBean) {
        // withObject passes the whole bean through the router's SerializationService rather than
        // just an id, so the input screen receives the invoice's current fields.
        ARouter.getInstance()
                .build("/app/invoice_info_input")
                .withObject("invoiceDetailBean", invoiceDetailBean)
                .navigation(mContext);
    }
}
