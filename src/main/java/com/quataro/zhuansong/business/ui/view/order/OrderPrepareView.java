/*
 * Gathers what a new order needs (both addresses from an OrderDetailBean draft, goods type and
 * weight, pickup time, remark and coupon) and asks the server for a new price quote whenever an
 * input that feeds the quote changes. It then shows the returned delivery options and price
 * breakdown. The fields hold this shared state: setPoints resets it and should run first, since
 * requestPrice does nothing until a draft with both addresses exists. Every network call goes
 * through request. publish checks goods type, pickup time and a chosen delivery option, then
 * copies the draft into a BuyPreOrderModel and sends it.
 */
package com.quataro.zhuansong.business.ui.view.order;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.http.model.StoreBean;
import com.module.modulebase.utils.CalculateUtils;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.BuyPreOrderModel;
import com.quataro.zhuansong.business.http.model.order.BusinessScopeBean;
import com.quataro.zhuansong.business.http.model.order.OrderDetailBean;
import com.quataro.zhuansong.business.http.model.order.OrderPriceBean;
import com.quataro.zhuansong.business.http.model.order.OrderPriceDetailBean;
import com.quataro.zhuansong.business.ui.adapter.PreOrderPeisongMultiAdapter;
import com.quataro.zhuansong.business.ui.adapter.PriceDetailAdapter;
import com.quataro.zhuansong.business.ui.view.ChooseGoodTypeDialog;
import com.quataro.zhuansong.business.ui.view.ChooseReceiveTimeDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/*****
 * <p>
 * 下单：发件、收件、物品类型与重量、取件时间、备注、优惠券、配送方及价格明细，发布订单
 *****/
public class OrderPrepareView extends OrderBaseView implements View.OnClickListener {

    private TextView tv_send_address, tv_receive_address, tv_good_type, tv_receive_time, tv_remark, tv_coupon, tv_pay_money;
    private PreOrderPeisongMultiAdapter peisongAdapter;
    private PriceDetailAdapter priceDetailAdapter;

    /**
     * The order draft being edited. Its addresses and tip feed both the quote and the published
     * model, and setRemark writes back into it.
     */
    private OrderDetailBean detailBean;
    private int express_type;
    private String goodType;
    /**
     * Weight in kilograms, shown with 公斤; setPoints resets it to 5 and the goods-type dialog
     * changes it.
     */
    private int weight;
    private String receiveTime;
    private String remark;
    /**
     * Null means no coupon. The quote sends it as an empty string, while publish passes the null
     * as it is.
     */
    private String userCouponId;
    /**
     * The latest successful quote, null until the first one arrives; the coupon tap and publish
     * both require it.
     */
    private OrderPriceBean priceBean;
    /**
     * Goods types fetched on the first goods-type tap and reused for every later dialog.
     */
    private List<BusinessScopeBean> goodTypes;

    public OrderPrepareView(Context context) {
        super(context);
    }

    @Override
    protected int getView() {
        return R.layout.layout_order_prepare;
    }

    @Override
    protected void initViews() {
        tv_send_address = findViewById(R.id.tv_send_address);
        tv_receive_address = findViewById(R.id.tv_receive_address);
        tv_good_type = findViewById(R.id.tv_good_type);
        tv_receive_time = findViewById(R.id.tv_receive_time);
        tv_remark = findViewById(R.id.tv_remark);
        tv_coupon = findViewById(R.id.tv_coupon);
        tv_pay_money = findViewById(R.id.tv_pay_money);
        for (int id : new int[]{R.id.ib_location_tocenter, R.id.tv_receive_address, R.id.tv_good_type,
                R.id.tv_receive_time, R.id.tv_remark, R.id.tv_coupon, R.id.tv_publish}) {
            findViewById(id).setOnClickListener(this);
        }

        RecyclerView rv_peisong = findViewById(R.id.rv_peisong);
        rv_peisong.setLayoutManager(new LinearLayoutManager(mContext));
        peisongAdapter = new PreOrderPeisongMultiAdapter(new ArrayList<>());
        // Tapping a child view inside a delivery row marks that position as selected; publish
        // later checks that some option is selected.
        peisongAdapter.setOnItemChildClickListener((adapter, view, position) -> peisongAdapter.setSelectedEntity(position));
        rv_peisong.setAdapter(peisongAdapter);

        RecyclerView rv_price_detail = findViewById(R.id.rv_price_detail);
        rv_price_detail.setLayoutManager(new LinearLayoutManager(mContext));
        priceDetailAdapter = new PriceDetailAdapter();
        rv_price_detail.setAdapter(priceDetailAdapter);
    }

    /**
     * 新订单（101/104）：显示两端地址并估价
     */
    public void setPoints(OrderDetailBean detailBean, StoreBean storeBean, int express_type, int orderStatus) {
        this.detailBean = detailBean;
        this.express_type = express_type;
        // Each new draft starts at 5 kg with no goods type, pickup time or coupon, and takes its
        // remark from the draft.
        weight = 5;
        goodType = null;
        receiveTime = null;
        remark = detailBean.getRemark();
        userCouponId = null;
        tv_good_type.setText("");
        tv_receive_time.setText("");
        tv_remark.setText(remark);
        // Both setters call requestPrice, so a fresh draft sends two quote requests with the same
        // parameters.
        setStartAddress(detailBean, express_type);
        setEndAddress(detailBean, express_type);
    }

    /**
     * 再来一单：沿用原订单的物品类型与备注
     */
    public void refreshOrder(OrderDetailBean detailBean, int express_type) {
        // Keeps the current weight: with goods type X and weight 5 the label reads "X 5公斤", and a
        // null type blanks the label.
        goodType = detailBean.getGoods_type();
        tv_good_type.setText(goodType == null ? "" : goodType + " " + weight + "公斤");
        setRemark(detailBean.getRemark());
        // The new quote uses the current weight, tip and coupon; goods type and remark are not
        // among the quote parameters.
        requestPrice();
    }

    public void setStartAddress(OrderDetailBean detailBean, int express_type) {
        OrderDetailBean.OrderAddressBean shipper = detailBean.getShipper();
        // Shows two lines, place name and address and then contact person and phone, each joined
        // by line().
        tv_send_address.setText(line(shipper.getName(), shipper.getAddress()) + "\n" + line(shipper.getPerson(), shipper.getTel()));
        requestPrice();
    }

    public void setEndAddress(OrderDetailBean detailBean, int express_type) {
        OrderDetailBean.OrderAddressBean consignee = detailBean.getConsignee();
        tv_receive_address.setText(line(consignee.getName(), consignee.getAddress()) + "\n" + line(consignee.getPerson(), consignee.getTel()));
        requestPrice();
    }

    /**
     * The parts that are there, a space between.
     */
    private static String line(String... parts) {
        // Skips null and empty parts: line("A", null, "B") gives "A B", and input that is all
        // empty gives an empty string.
        List<String> present = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                present.add(part);
            }
        }
        return TextUtils.join(" ", present);
    }

    public void setRemark(String remark) {
        this.remark = remark;
        // Requires a draft from setPoints. Keeps the draft's remark in step with the field that
        // publish sends.
        detailBean.setRemark(remark);
        tv_remark.setText(remark);
    }

    /**
     * 选券返回：useCoupon 为 true 表示不用券
     */
    public void resetCoupon(OrderPriceBean priceBean, boolean useCoupon) {
        // With useCoupon false and coupon info present, the quote's user_coupon_id is used;
        // missing coupon info also means no coupon.
        userCouponId = useCoupon || priceBean.getCoupon_info() == null ? null : priceBean.getCoupon_info().getUser_coupon_id();
        requestPrice();
    }

    /**
     * Builds the quote request with string values only: the coordinates come straight from the
     * draft's text, and the weight and express type are converted.
     */
    private Map<String, String> priceParams() {
        Map<String, String> map = new HashMap<>();
        map.put("express_type", String.valueOf(express_type));
        map.put("senders_lat", detailBean.getShipper().getLat());
        map.put("senders_lng", detailBean.getShipper().getLng());
        map.put("receivers_lat", detailBean.getConsignee().getLat());
        map.put("receivers_lng", detailBean.getConsignee().getLng());
        map.put("weight", String.valueOf(weight));
        // A null or empty tip is sent as "0".
        map.put("fee", TextUtils.isEmpty(detailBean.getTip()) ? "0" : detailBean.getTip());
        map.put("user_coupon_id", userCouponId == null ? "" : userCouponId);
        return map;
    }

    private void requestPrice() {
        // No quote is requested until a draft with both addresses exists, for example before
        // setPoints has run.
        if (detailBean == null || detailBean.getShipper() == null || detailBean.getConsignee() == null) {
            return;
        }
        request(RxJava2DataServiceApi.getDataSercive().requestOrderPrice(priceParams()), this::showPrice);
    }

    /**
     * Replaces the delivery list with a title row followed by the server's payment types, and
     * gives the breakdown adapter a new detail built from the quote.
     */
    private void showPrice(OrderPriceBean priceBean) {
        this.priceBean = priceBean;
        List<MultiItemEntity> peisong = new ArrayList<>();
        // The title row is a lambda whose only job is to report the title item type.
        peisong.add(() -> PreOrderPeisongMultiAdapter.Multi_Type_Title);
        peisong.addAll(priceBean.getPayment_type());
        peisongAdapter.setNewData(peisong);

        OrderPriceDetailBean detail = new OrderPriceDetailBean();
        detail.setTotal_money(priceBean.getTotal_money());
        detail.setWeight(priceBean.getWeight());
        detail.setWeight_money(priceBean.getWeight_money());
        detail.setTip(priceBean.getTip());
        detail.setPay_money(priceBean.getPay_money());
        detail.setDiscount_money(priceBean.getDiscount_money());
        priceDetailAdapter.setModelResp(detail);
        // Eleven null entries give the adapter eleven rows; the only price data it holds is the
        // detail set just above.
        priceDetailAdapter.setNewData(Arrays.asList(new String[11]));

        // With no coupon info the label says no coupon is used; otherwise it shows the discount
        // with a minus sign in front.
        tv_coupon.setText(priceBean.getCoupon_info() == null ? "不使用优惠券"
                : "-" + CalculateUtils.div2(priceBean.getDiscount_money(), "1", 2) + "元");
        tv_pay_money.setText(CalculateUtils.div2(priceBean.getPay_money(), "1", 2) + "元");
    }

    /**
     * Runs the call on the io scheduler, delivers on the main thread and ties the subscription to
     * mContext's lifecycle, so results arriving after the lifecycle ends are dropped. A successful
     * reply passes its data to onSuccess, and a logged-out reply opens login. Any other reply
     * shows its own error toast, with the network-error text as fallback. A stream error shows
     * that text alone.
     */
    private <T> void request(Observable<BaseResponse<T>> call, Consumer<T> onSuccess) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.with(mContext).bindToLifecycle())
                .subscribe(response -> {
                    if (RxUtils.isResponseSuccess(response)) {
                        onSuccess.accept(response.getData());
                    } else if (RxUtils.isLoginOuter(response)) {
                        RxUtils.toLogin(mContext);
                    } else {
                        RxUtils.showErrorToast(response, true, mContext.getString(R.string.st_net_error));
                    }
                }, e -> ToastUtils.showShortToast(mContext.getString(R.string.st_net_error)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_location_tocenter:
                iOrderViewListener.onClickAmapToCenter();
                break;
            case R.id.tv_receive_address:
                iOrderViewListener.onModifyReceiveLocation();
                break;
            case R.id.tv_good_type:
                // The goods-type list is fetched once and cached; later taps open the dialog
                // straight away.
                if (goodTypes == null) {
                    request(RxJava2DataServiceApi.getDataSercive().requestBusinessScopeList(), list -> {
                        goodTypes = list;
                        showGoodTypeDialog();
                    });
                } else {
                    showGoodTypeDialog();
                }
                break;
            case R.id.tv_receive_time:
                // Only the label is shown, and the value is kept for publish. Pickup time is not
                // part of the quote, so no new quote follows.
                ChooseReceiveTimeDialog timeDialog = new ChooseReceiveTimeDialog(mContext);
                timeDialog.setiChooseReceiveTimeListener(new ChooseReceiveTimeDialog.IChooseReceiveTimeListener() {
                    @Override
                    public void onConfirmReceiveTime(String receiveTimeLable, String receiveTimeValue) {
                        receiveTime = receiveTimeValue;
                        tv_receive_time.setText(receiveTimeLable);
                    }

                    @Override
                    public void setIsReservation(boolean isReservation) {
                    }
                });
                timeDialog.show();
                break;
            case R.id.tv_remark:
                iOrderViewListener.onEditRemark(remark);
                break;
            case R.id.tv_coupon:
                // Coupon selection needs a quote, because the listener receives priceBean.
                if (priceBean != null) {
                    iOrderViewListener.onClickSelectCoupon(detailBean, express_type, priceBean);
                }
                break;
            case R.id.tv_publish:
                publish();
                break;
        }
    }

    /**
     * Opens with the current weight preselected. A pick stores the label and weight, updates the
     * text and requests a new quote, since weight feeds the quote.
     */
    private void showGoodTypeDialog() {
        ChooseGoodTypeDialog dialog = new ChooseGoodTypeDialog(mContext);
        dialog.setData(goodTypes);
        dialog.setCurrentHeight(weight);
        dialog.setChooseGoodTypeListener((goodTypeBean, currentHeight) -> {
            goodType = goodTypeBean.getLabel();
            weight = currentHeight;
            tv_good_type.setText(goodType + " " + weight + "公斤");
            requestPrice();
        });
        dialog.show();
    }

    /**
     * The title row is not a PaymentTypeBean and is skipped; returns true as soon as one selected
     * option is found.
     */
    private boolean hasSelectedPeisong() {
        for (MultiItemEntity item : peisongAdapter.getData()) {
            if (item instanceof OrderPriceBean.PaymentTypeBean && ((OrderPriceBean.PaymentTypeBean) item).isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks run in this order: goods type, pickup time, then quote and delivery option; the first
     * failure shows its toast and stops.
     */
    private void publish() {
        if (TextUtils.isEmpty(goodType)) {
            ToastUtils.showShortToast("请选择物品类型");
            return;
        }
        if (TextUtils.isEmpty(receiveTime)) {
            ToastUtils.showShortToast("请选择取件时间");
            return;
        }
        if (priceBean == null || !hasSelectedPeisong()) {
            ToastUtils.showShortToast("请选择配送方式");
            return;
        }
        OrderDetailBean.OrderAddressBean shipper = detailBean.getShipper();
        OrderDetailBean.OrderAddressBean consignee = detailBean.getConsignee();
        BuyPreOrderModel model = new BuyPreOrderModel();
        model.setExpress_type(express_type);
        model.setSenders_district(shipper.getAdcode());
        model.setSenders_name(shipper.getName());
        model.setSenders_address(shipper.getAddress());
        model.setSenders_formatted_address(shipper.getFormatted_address());
        // Coordinates must be numeric text here, because parseDouble throws on null, empty or
        // other text.
        model.setSenders_lat(Double.parseDouble(shipper.getLat()));
        model.setSenders_lng(Double.parseDouble(shipper.getLng()));
        model.setSenders_person(shipper.getPerson());
        model.setSenders_tel(shipper.getTel());
        model.setReceivers_district(consignee.getAdcode());
        model.setReceivers_name(consignee.getName());
        model.setReceivers_address(consignee.getAddress());
        model.setReceivers_formatted_address(consignee.getFormatted_address());
        model.setReceivers_lat(Double.parseDouble(consignee.getLat()));
        model.setReceivers_lng(Double.parseDouble(consignee.getLng()));
        model.setReceivers_person(consignee.getPerson());
        model.setReceivers_tel(consignee.getTel());
        model.setUser_coupon_id(userCouponId);
        model.setRemark(remark);
        model.setLabel(goodType);
        model.setWeight(weight);
        // The raw tip goes out here, so an empty tip is not turned into "0" as it is in the quote.
        model.setFee(detailBean.getTip());
        model.setReceive_time(receiveTime);
        // On success the listener gets the new order id, the express type and a flag that is true
        // only when pay_mode is 1 and to_order's status is 1.
        request(RxJava2DataServiceApi.getDataSercive().requestPublishOrder(model), order ->
                iOrderViewListener.publishOrderSuccess(order.getOrder_id(), express_type,
                        order.getPay_mode() == 1 && order.getTo_order().getStatus() == 1));
    }
}
