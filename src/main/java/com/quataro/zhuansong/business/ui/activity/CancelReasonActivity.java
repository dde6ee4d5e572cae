/*
 * Runs the cancel-order screen for the order passed in as order_id. On start it asks the server
 * whether the order may be cancelled. When the answer's accept is 1, it fetches the reason list
 * and builds a multi-type list: a title row, one row per reason, an "other" input row and a submit
 * row. Otherwise it shows a single not-cancellable row. CancelReasonItemClickListener routes taps
 * back into checkReason, onClickContactService and requestOrderCancelReasonList. A confirmed
 * reason goes out as a cancel request that, on success, posts two refresh events and closes the
 * screen.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.Manifest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.AppConfig;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.CancelReasonInputMultiBean;
import com.quataro.zhuansong.business.http.model.CancelReasonNormalMultiBean;
import com.quataro.zhuansong.business.http.model.order.OrderCanCancelBean;
import com.quataro.zhuansong.business.ui.adapter.OrderCancelMultiItemAdapter;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.quataro.zhuansong.business.utils.DialogUtils;
import com.yanzhenjie.permission.AndPermission;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 取消原因界面
 */
public class CancelReasonActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Package-visible so CancelReasonItemClickListener can change the selection and read the
     * adapter's accept value.
     */
    OrderCancelMultiItemAdapter multiItemAdapter;
    /**
     * The list handed to the adapter in initView; setData and setOrderStatu clear and refill this
     * same object in place.
     */
    private List<MultiItemEntity> data;
    //order_id 订单Id,express_type 配送方式
    @Autowired
    String order_id;
    /**
     * Set from the launch Intent by the route injector, which keeps the int default of 0 when the
     * extra is absent.
     */
    @Autowired
    int express_type;

    @Override
    protected void initView() {
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_close);
        tool_bar_view.setiToolBarViewClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(layoutManager);
        data = new ArrayList<>();
        multiItemAdapter = new OrderCancelMultiItemAdapter(data);
        recyclerview.setAdapter(multiItemAdapter);
        // The adapter and listener are set up before orderCanCancel runs, because that chain's
        // callbacks write rows and the accept bean into the adapter.
        multiItemAdapter.setOnItemChildClickListener(new CancelReasonItemClickListener(this));

        //查询订单是否能取消
        orderCanCancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_cancel_order;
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
     * Reads the adapter's chosen item and, after a confirm dialog, sends it as the cancel reason;
     * a reason row is a fixed reason and the input row is typed text.
     */
    public void checkReason() {
        String reason = "";
        MultiItemEntity reasonEntity = multiItemAdapter.getReason();
        if (reasonEntity == null) {
            ToastUtils.showShortToast("请选择一个原因");
            return;
        } else {
            int itemType = reasonEntity.getItemType();
            switch (itemType) {
                // 固定原因
                case OrderCancelMultiItemAdapter.MULTI_TYPE_CANCEL_REASON:
                    CancelReasonNormalMultiBean reasonNormalMultiBean = (CancelReasonNormalMultiBean) reasonEntity;
                    reason = reasonNormalMultiBean.getReason();
                    break;
                // 自行输入的原因
                case OrderCancelMultiItemAdapter.MULTI_TYPE_CANCEL_INPUT:
                    CancelReasonInputMultiBean etReasonEntity = (CancelReasonInputMultiBean) reasonEntity;
                    String inputReason = etReasonEntity.getInputReason();
                    // Null or empty typed text stops here with a prompt, so no request is sent
                    // without a reason.
                    if (TextUtils.isEmpty(inputReason)) {
                        ToastUtils.showShortToast("请输入取消原因");
                        return;
                    }
                    reason = inputReason;
                    break;
                // Any other row type is rejected the same way as having no row chosen.
                default:
                    ToastUtils.showShortToast("请选择一个原因");
                    return;
            }
        }
        // A copy is needed because reason is assigned more than once, so it is not effectively
        // final and the anonymous listener below could not capture it.
        String finalReason = reason;
        // Nothing is sent until the dialog's confirm listener runs.
        DialogUtils.showNomalDialog(mContext, "提示", "确定取消订单?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickConfirm(finalReason);
            }
        }, null);
    }

    /**
     * Sends the order id as "id" and the chosen text as "reason". On success it posts two refresh
     * events on the default EventBus, shows a toast and finishes.
     */
    public void onClickConfirm(String reason) {
        Map<String, String> params = new HashMap<>();
        params.put("id", order_id);
        params.put("reason", reason);
        // Failed calls go through RetryWithDelay before onError is reached. The subscribeOn
        // closest to the source wins, so the request runs on the io scheduler. The later
        // subscribeOn(mainThread) makes doOnSubscribe, and so showProgressDialog, run on the main
        // thread. doFinally hides the dialog after success, error or disposal, and bindToLifecycle
        // disposes the call when the activity goes away.
        RxJava2DataServiceApi.getDataSercive().requestCancelOrder(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgressDialog())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse t) {
                        if (RxUtils.isResponseSuccess(t)) {
                            EventBus.getDefault().post(new EventAction(null, "KEY_ORDER_NNEED_REFRESH"));
                            EventBus.getDefault().post(new EventAction(null, "KEY_ORDER_DETAIL_NNEED_REFRESH"));
                            ToastUtils.showShortToast("取消成功");
                            finish();
                        } else if (RxUtils.isLoginOuter(t)) {
                            // A logged-out response sends the user to login and leaves this screen
                            // open.
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(t, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached once retries are used up; only a generic network message is
                        // shown.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Asks for the CALL_PHONE runtime permission. Once it is granted, the service number is passed
     * both as shown and with every hyphen removed, for example "12-34" becomes "1234".
     */
    public void onClickContactService() {
        String sosNumber = AppConfig.APP_SERVICE_PHONE;
        AndPermission.with(CancelReasonActivity.this)
                .runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(list -> DialogUtils.callPhone(mContext, sosNumber, sosNumber.replace("-", "")))
                .onDenied(list -> {
                    // Only a permanent denial brings up the settings dialog, whose button opens
                    // this app's detail settings; an ordinary denial does nothing here.
                    if (AndPermission.hasAlwaysDeniedPermission(CancelReasonActivity.this, list)) {
                        DialogUtils.showSettingDialog(mContext, list, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppUtils.toAppDetailSettingIntent(mContext);
                            }
                        }, null);
                    }
                })
                .start();
    }

    //查询订单是否能取消
    private void orderCanCancel() {
        // The progress dialog opened here is not closed by this chain's empty doFinally. With
        // accept 1 it stays up until requestOrderCancelReasonList's doFinally hides it. Every
        // other outcome hides it in onNext, onError or setOrderStatu.
        RxJava2DataServiceApi.getDataSercive().requestOrderIsCancel(order_id)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showProgressDialog())
                .doFinally(() -> {
                })
                .observeOn(Schedulers.io())
                .map(t -> {
                    // Runs on the io scheduler before onNext, so the reason list request starts
                    // while this result is still on its way to the main thread. A null payload or
                    // an accept other than 1 starts nothing.
                    if (RxUtils.isResponseSuccess(t)) {
                        if (t.getData() != null && t.getData().getAccept() == 1) {
                            //第一步：请求原因列表
                            requestOrderCancelReasonList();
                        }
                    }
                    return t;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<OrderCanCancelBean>>() {
                    @Override
                    public void onNext(BaseResponse<OrderCanCancelBean> t) {
                        if (RxUtils.isResponseSuccess(t)) {
                            setOrderStatu(t.getData());
                        } else if (RxUtils.isLoginOuter(t)) {
                            hideProgressDialog();
                            RxUtils.toLogin(mContext);
                        } else {
                            hideProgressDialog();
                            RxUtils.showErrorToast(t, true, getString(R.string.st_net_error));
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
     * When accept is 1, the reason list fills the page and the title is cleared; otherwise a
     * single not-cancellable row is built and the bean goes to the adapter.
     */
    private void setOrderStatu(OrderCanCancelBean canCancelBean) {
        if (canCancelBean != null) {
            if (canCancelBean.getAccept() == 1) {
                //可以取消订单 不展示任何页面
                tool_bar_view.setToolbarTitle("");
            } else {
                //不可以取消订单
                hideProgressDialog();
                tool_bar_view.setToolbarTitle("取消订单");
                if (data == null) {
                    data = new ArrayList<>();
                } else {
                    data.clear();
                }
                // A row that carries only its type, marking the not-cancellable layout.
                data.add(new MultiItemEntity() {
                    @Override
                    public int getItemType() {
                        return OrderCancelMultiItemAdapter.MULTI_TYPE_UNCANCEL;
                    }
                });
                // The click listener later reads the adapter's accept value to choose between
                // closing the screen and calling customer service.
                multiItemAdapter.setCanCancelBean(canCancelBean);
            }
        } else {
            // A null payload adds no rows and only removes the dialog.
            hideProgressDialog();
        }
    }

    //第一步：请求原因列表
    final void requestOrderCancelReasonList() {
        // Package-visible so the listener's retry button can call it again; each call rebuilds the
        // list through setData. It opens no dialog of its own, but its doFinally hides the one
        // orderCanCancel opened.
        Map<String, String> params = new HashMap<>();
        params.put("id", order_id);
        RxJava2DataServiceApi.getDataSercive().requestOrderCancelReasonList(params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgressDialog())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<String>>>() {
                    @Override
                    public void onNext(BaseResponse<List<String>> t) {
                        if (RxUtils.isResponseSuccess(t)) {
                            setData(t.getData());
                        } else if (RxUtils.isLoginOuter(t)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(t, true, getString(R.string.st_net_error));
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
     * Order of rows: the title, the server reasons, the "other" input row, then the submit and
     * explanation row.
     */
    private void setData(List<String> resonList) {
        // If data is null, a new list is made and given to the adapter through setNewData;
        // otherwise the existing list is emptied in place.
        if (data == null) {
            data = new ArrayList<>();
            multiItemAdapter.setNewData(data);
        } else {
            data.clear();
        }
        data.add(new MultiItemEntity() {
            @Override
            public int getItemType() {
                return OrderCancelMultiItemAdapter.MULTI_TYPE_CANCEL_REASON_TITLE;
            }
        });
        // The first reason starts checked and the rest do not. For ["A", "B"] the list becomes
        // title, A checked, B, other, submit, which is five rows. A null or empty list leaves only
        // title, other and submit.
        if (resonList != null && resonList.size() > 0) {
            for (int i = 0; i < resonList.size(); i++) {
                if (i == 0) {
                    data.add(new CancelReasonNormalMultiBean(resonList.get(i), true));
                } else {
                    data.add(new CancelReasonNormalMultiBean(resonList.get(i), false));
                }
            }
        }
        // The input row starts unchecked, so when the server sends reasons, the first fixed reason
        // is the default choice.
        data.add(new CancelReasonInputMultiBean("其他原因", false));
        // 取消说明等
        data.add(new MultiItemEntity() {
            @Override
            public int getItemType() {
                return OrderCancelMultiItemAdapter.MULTI_TYPE_CANCEL_SUBMIT;
            }
        });
        // One full refresh covers both the clearing and the new rows.
        multiItemAdapter.notifyDataSetChanged();
    }
}
