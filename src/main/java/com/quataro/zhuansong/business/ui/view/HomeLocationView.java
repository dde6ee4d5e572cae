/*
 * Bottom panel of the home screen. It shows a send and a receive address with their contact lines,
 * forwards taps to an IHomeLocationViewListener and shows a notice for orders still in progress.
 * checkUnFinishOrder fetches the order ids and stores them, and those ids decide what a tap on the
 * notice sends.
 */
package com.quataro.zhuansong.business.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.view.BaseView;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.ExpressType;
import com.quataro.zhuansong.business.http.model.LocationAddressBean;
import com.quataro.zhuansong.business.http.model.UnFinishOrder;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页底部面板：发件地址（店铺）、收件地址（地图中心点或填写的地址）、常用地址、进行中的订单提示
 */
public class HomeLocationView extends BaseView {

    private TextView tv_unfinish_order;
    private TextView tv_send_name;
    private TextView tv_send_contact;
    private TextView tv_receive_name;
    private TextView tv_receive_contact;

    /**
     * The last sender given to setSendAddressInfo, null until then. It is handed back unchanged
     * when the receive address is cleared.
     */
    private LocationAddressBean sendAddress;
    /**
     * Set on every onNext, to null when the response fails or has no data. onError leaves the
     * previous value.
     */
    private List<String> unFinishOrderIds;
    private IHomeLocationViewListener iHomeLocationViewListener;

    public HomeLocationView(Context context) {
        super(context);
    }

    public HomeLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getView() {
        return R.layout.layout_home_location_view;
    }

    @Override
    protected void initViews() {
        tv_unfinish_order = findViewById(R.id.tv_unfinish_order);
        tv_send_name = findViewById(R.id.tv_send_name);
        tv_send_contact = findViewById(R.id.tv_send_contact);
        tv_receive_name = findViewById(R.id.tv_receive_name);
        tv_receive_contact = findViewById(R.id.tv_receive_contact);
        tv_unfinish_order.setOnClickListener(v -> {
            // Does nothing until a listener is set and a response has filled the ids. With ids
            // ["A1"] it sends "A1", with two ids it sends "", and an empty list also sends "".
            if (iHomeLocationViewListener != null && unFinishOrderIds != null) {
                // 只有一个进行中的订单时打开详情，多个时打开列表
                iHomeLocationViewListener.onClickShowOrder(unFinishOrderIds.size() == 1 ? unFinishOrderIds.get(0) : "");
            }
        });
        findViewById(R.id.ll_receive_address).setOnClickListener(v -> {
            if (iHomeLocationViewListener != null) {
                iHomeLocationViewListener.onClickCompleteSongReceiveAddress();
            }
        });
        findViewById(R.id.tv_common_address).setOnClickListener(v -> {
            if (iHomeLocationViewListener != null) {
                iHomeLocationViewListener.onClickCommonUsedReceiveAddress(ExpressType.Express_TYPE_SONG);
            }
        });
        findViewById(R.id.tv_receive_clear).setOnClickListener(v -> {
            if (iHomeLocationViewListener != null) {
                // Passes the stored sender and a new empty bean for the receiver, so the listener
                // gets an empty receive address, never null.
                iHomeLocationViewListener.clearAddressLocation(ExpressType.Express_TYPE_SONG, sendAddress, new LocationAddressBean());
            }
        });
    }

    public void setiHomeLocationViewListener(IHomeLocationViewListener iHomeLocationViewListener) {
        this.iHomeLocationViewListener = iHomeLocationViewListener;
    }

    /**
     * 发件地址（店铺）
     */
    public void setSendAddressInfo(LocationAddressBean bean) {
        sendAddress = bean;
        tv_send_name.setText(placeName(bean));
        tv_send_contact.setText(contact(bean));
    }

    /**
     * 收件地址
     */
    public void setReceiveAddressInfo(LocationAddressBean bean) {
        tv_receive_name.setText(placeName(bean));
        String contact = contact(bean);
        // When the name or the phone is missing, the hint string takes the place of the contact
        // line.
        tv_receive_contact.setText(TextUtils.isEmpty(contact) ? mContext.getString(R.string.ft_text_home_receive_contact_hint) : contact);
    }

    /**
     * 地图中心点的地址，找到后标记点恢复提示文字
     */
    public void setAmapCenterAddressLocationModel(LocationAddressBean bean) {
        setReceiveAddressInfo(bean);
        if (iHomeLocationViewListener != null) {
            iHomeLocationViewListener.resetMarkerText(ExpressType.Express_TYPE_SONG);
        }
    }

    /**
     * 重新开始下单：收件人需要重新填写
     */
    public void resetAddressLocation(LocationAddressBean sendBean, LocationAddressBean receiveBean) {
        // A sender without a name is ignored, so the previous sender stays shown and stored.
        if (sendBean != null && !TextUtils.isEmpty(sendBean.getName())) {
            setSendAddressInfo(sendBean);
        }
        if (receiveBean != null) {
            // Clears name and phone on the caller's own bean, so the caller's object changes too
            // and the contact hint appears.
            receiveBean.setUserName(null);
            receiveBean.setPhone(null);
            setReceiveAddressInfo(receiveBean);
        }
        if (iHomeLocationViewListener != null) {
            iHomeLocationViewListener.resetMarkerText(ExpressType.Express_TYPE_SONG);
        }
    }

    /**
     * 查询进行中的订单，有则显示提示（可在任意线程调用）
     */
    public void checkUnFinishOrder() {
        // post queues the request on this view's UI thread, so callers on other threads need no
        // handler of their own.
        post(this::requestUnFinishOrder);
    }

    private void requestUnFinishOrder() {
        // Retries through RetryWithDelay(2, 2), runs on the io scheduler, delivers on the main
        // thread and is disposed with mContext's lifecycle, so a closed screen gets no callback.
        RxJava2DataServiceApi.getDataSercive().requestUnFinishOrder()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.with(mContext).<BaseResponse<UnFinishOrder>>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<UnFinishOrder>>() {
                    @Override
                    public void onNext(BaseResponse<UnFinishOrder> response) {
                        // A failed response or null data gives null, which the check below treats
                        // like an empty list and hides the notice. For example, three ids put 3
                        // into the formatted text.
                        unFinishOrderIds = RxUtils.isResponseSuccess(response) && response.getData() != null
                                ? response.getData().order_id : null;
                        if (unFinishOrderIds == null || unFinishOrderIds.isEmpty()) {
                            tv_unfinish_order.setVisibility(View.GONE);
                        } else {
                            tv_unfinish_order.setText(mContext.getString(R.string.ft_text_home_unfinish_order, unFinishOrderIds.size()));
                            tv_unfinish_order.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the retries run out, the notice is hidden but unFinishOrderIds
                        // keeps its previous value.
                        tv_unfinish_order.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static String placeName(LocationAddressBean bean) {
        if (bean == null) {
            return "";
        }
        // Prefers name, then format_address, then "". For example, name "" and format_address "5
        // River Rd" gives "5 River Rd".
        return TextUtils.isEmpty(bean.getName()) ? TextUtils.isEmpty(bean.getFormat_address()) ? "" : bean.getFormat_address() : bean.getName();
    }

    private static String contact(LocationAddressBean bean) {
        // Both name and phone are required. If either is missing the result is "", so a name alone
        // is never shown.
        if (bean == null || TextUtils.isEmpty(bean.getUserName()) || TextUtils.isEmpty(bean.getPhone())) {
            return "";
        }
        return bean.getUserName() + "  " + bean.getPhone();
    }

    /**
     * Set through setiHomeLocationViewListener. Every call site here checks it for null first, so
     * nothing fires before it is set.
     */
    public interface IHomeLocationViewListener {
        void onClickShowOrder(String order_id);

        void onClickCommonUsedReceiveAddress(int from);

        void onClickCompleteSongReceiveAddress();

        void resetMarkerText(int express_type);

        void clearAddressLocation(int express_type, LocationAddressBean sendAddressBean, LocationAddressBean receiveAddressBean);
    }
}
