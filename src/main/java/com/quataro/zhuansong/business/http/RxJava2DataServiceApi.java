/*
 * Declares the backend endpoints as a Retrofit interface. Each method is a POST to a relative
 * path, resolved against the base URL of the shared client. Each call returns an RxJava Observable
 * that sends the request only when subscribed. Most responses come wrapped in BaseResponse, and
 * methods typed with the raw BaseResponse expose only the wrapper, not a payload.
 * requestRechargeInfoNew decodes straight into its own model. Endpoints without parameters omit
 * @FormUrlEncoded, since Retrofit rejects a form-encoded method with no fields, and
 * requestPublishOrder sends its model as a body through the client's converter.
 */
package com.quataro.zhuansong.business.http;

import com.module.modulebase.http.engine.RxJava2RetrofitClient;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.http.model.UserInfo;
import com.quataro.zhuansong.business.external.update.VersionBean;
import com.quataro.zhuansong.business.http.model.BuyPreOrderModel;
import com.quataro.zhuansong.business.http.model.CouponListMultiBean;
import com.quataro.zhuansong.business.http.model.HomeActivitiesBean;
import com.quataro.zhuansong.business.http.model.OrderPayResultModel;
import com.quataro.zhuansong.business.http.model.OrderStatuNumModel;
import com.quataro.zhuansong.business.http.model.QiniuTokenBean;
import com.quataro.zhuansong.business.http.model.RechargePayResultModel;
import com.quataro.zhuansong.business.http.model.RechargeResultBean;
import com.quataro.zhuansong.business.http.model.RechargeTypeListBean;
import com.quataro.zhuansong.business.http.model.TransModel;
import com.quataro.zhuansong.business.http.model.UserOrderMsgModel;
import com.quataro.zhuansong.business.http.model.UserSysModel;
import com.quataro.zhuansong.business.http.model.SuggestionLabelBean;
import com.quataro.zhuansong.business.http.model.SMSVerifyModel;
import com.quataro.zhuansong.business.http.model.TokenRetModel;
import com.quataro.zhuansong.business.http.model.UnFinishOrder;
import com.quataro.zhuansong.business.http.model.UsuaAddressModel;
import com.quataro.zhuansong.business.http.model.applybusiness.StoreInfoBean;
import com.quataro.zhuansong.business.http.model.ele.ELEbindBean;
import com.quataro.zhuansong.business.http.model.ele.ELEtoZSorderBean;
import com.quataro.zhuansong.business.http.model.invoice.InvoiceDetailBean;
import com.quataro.zhuansong.business.http.model.invoice.InvoiceHistoryListBean;
import com.quataro.zhuansong.business.http.model.invoice.InvoiceMultiBean;
import com.quataro.zhuansong.business.http.model.order.BusinessScopeBean;
import com.quataro.zhuansong.business.http.model.order.OrderCanCancelBean;
import com.quataro.zhuansong.business.http.model.order.OrderDetailBean;
import com.quataro.zhuansong.business.http.model.order.OrderListItemBean_ELE_Delivered;
import com.quataro.zhuansong.business.http.model.order.OrderListItemBean_ELE_InHand;
import com.quataro.zhuansong.business.http.model.order.OrderListItemBean_ZS;
import com.quataro.zhuansong.business.http.model.order.OrderPriceBean;
import com.quataro.zhuansong.business.http.model.order.OrderPriceDetailBean;
import com.quataro.zhuansong.business.pay.PayResultModel;
import com.quataro.zhuansong.business.http.model.pointmall.PointMallGoodsDetailBean;
import com.quataro.zhuansong.business.http.model.pointmall.PointMallHistoryBean;
import com.quataro.zhuansong.business.http.model.pointmall.PointMallHomeBean;
import com.quataro.zhuansong.business.http.model.pointmall.PointMallIncomeBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 接口：每个方法 POST 到与方法同名的路径，参数以表单提交
 */
public interface RxJava2DataServiceApi {

    /**
     * Each call asks Retrofit to create a new dynamic proxy over the shared client. Repeated calls
     * therefore return distinct proxy objects with the same base URL, converters and call adapter,
     * and holding one instance gives the same requests as fetching it again.
     */
    static RxJava2DataServiceApi getDataSercive() {
        // Field maps are encoded when a request is built. Object values become text through the
        // client's string converter, which is toString unless one is registered. A null key or
        // value in any map makes Retrofit throw IllegalArgumentException. requestModifyAddress
        // sends its id field next to the map entries, so a map that also holds id produces two id
        // fields. requestDeleteAddress and requestOrderIsCancel send only that single id field.
        return RxJava2RetrofitClient.getInstance().getClient().create(RxJava2DataServiceApi.class);
    }

    /*版本更新*/
    @FormUrlEncoded
    @POST("requestUpgradeInfo")
    Observable<BaseResponse<VersionBean>> requestUpgradeInfo(@Field("type") int type);

    /*店铺入驻信息*/
    @POST("requestBusinessInfo")
    Observable<BaseResponse<StoreInfoBean>> requestBusinessInfo();

    /*密码或验证码登录*/
    @FormUrlEncoded
    @POST("requestLoginPWDoVCode")
    Observable<BaseResponse<TokenRetModel>> requestLoginPWDoVCode(@FieldMap Map<String, String> params);

    /*微信登录*/
    @FormUrlEncoded
    @POST("requestWechatLogin")
    Observable<BaseResponse<TokenRetModel>> requestWechatLogin(@FieldMap Map<String, String> params);

    /*发送短信验证码*/
    @FormUrlEncoded
    @POST("requestSendVerify")
    Observable<BaseResponse> requestSendVerify(@FieldMap Map<String, String> params);

    /*用户信息*/
    @POST("requestUserInfo")
    Observable<BaseResponse<UserInfo>> requestUserInfo();

    /*首页活动*/
    @POST("requestHomeActivities")
    Observable<BaseResponse<List<HomeActivitiesBean>>> requestHomeActivities();

    /*进行中的订单*/
    @POST("requestUnFinishOrder")
    Observable<BaseResponse<UnFinishOrder>> requestUnFinishOrder();

    /*绑定微信*/
    @FormUrlEncoded
    @POST("requestBindWechat")
    Observable<BaseResponse> requestBindWechat(@FieldMap Map<String, String> params);

    /*解除微信绑定*/
    @POST("requestUnbindWechat")
    Observable<BaseResponse> requestUnbindWechat();

    /*修改手机号：type 1 校验原手机号验证码，type 2 校验新手机号验证码并换绑*/
    @FormUrlEncoded
    @POST("requestChangePhoneCheckVCode")
    Observable<BaseResponse> requestChangePhoneCheckVCode(@FieldMap Map<String, String> params);

    /*校验短信验证码，返回一次性凭证*/
    @FormUrlEncoded
    @POST("requestCheckVerify")
    Observable<BaseResponse<SMSVerifyModel>> requestCheckVerify(@FieldMap Map<String, String> params);

    /*注册并登录*/
    @FormUrlEncoded
    @POST("requestRegister")
    Observable<BaseResponse<TokenRetModel>> requestRegister(@FieldMap Map<String, String> params);

    /*凭验证凭证重设登录密码*/
    @FormUrlEncoded
    @POST("requestReSetPwdNoReturnToken")
    Observable<BaseResponse> requestReSetPwdNoReturnToken(@FieldMap Map<String, String> params);

    /*修改登录密码*/
    @FormUrlEncoded
    @POST("requestModifyLoginPassword")
    Observable<BaseResponse> requestModifyLoginPassword(@FieldMap Map<String, String> params);

    /*微信登录的账号绑定手机号*/
    @FormUrlEncoded
    @POST("requestBindPhone")
    Observable<BaseResponse<TokenRetModel>> requestBindPhone(@FieldMap Map<String, String> params);

    /*常用地址，type 1 寄件 2 收件*/
    @FormUrlEncoded
    @POST("requestUsuallyList")
    Observable<BaseResponse<List<UsuaAddressModel>>> requestUsuallyList(@FieldMap Map<String, Object> params);

    /*收藏或取消收藏常用地址*/
    @FormUrlEncoded
    @POST("requestCollectionAddress")
    Observable<BaseResponse> requestCollectionAddress(@FieldMap Map<String, Object> params);

    /*删除常用地址*/
    @FormUrlEncoded
    @POST("requestDeleteAddress")
    Observable<BaseResponse> requestDeleteAddress(@Field("id") String id);

    /*修改常用地址*/
    @FormUrlEncoded
    @POST("requestModifyAddress")
    Observable<BaseResponse> requestModifyAddress(@Field("id") String addressId, @FieldMap Map<String, String> params);

    /*提交入驻申请*/
    @FormUrlEncoded
    @POST("requestSubmitBusinessInfo")
    Observable<BaseResponse> requestSubmitBusinessInfo(@FieldMap Map<String, Object> params);

    /*业务范围*/
    @POST("requestBusinessScopeList")
    Observable<BaseResponse<List<BusinessScopeBean>>> requestBusinessScopeList();

    /*七牛云上传凭证*/
    @POST("requestQiniuToken")
    Observable<BaseResponse<QiniuTokenBean>> requestQiniuToken();

    /*积分商城商品*/
    @POST("requestLoadPointMallHomeData")
    Observable<BaseResponse<List<PointMallHomeBean>>> requestLoadPointMallHomeData();

    /*积分商品详情*/
    @FormUrlEncoded
    @POST("requestLoadPointMallGoodsDetail")
    Observable<BaseResponse<PointMallGoodsDetailBean>> requestLoadPointMallGoodsDetail(@FieldMap Map<String, String> params);

    /*兑换积分商品*/
    @FormUrlEncoded
    @POST("requestApplyPointMallGoods")
    Observable<BaseResponse> requestApplyPointMallGoods(@FieldMap Map<String, String> params);

    /*兑换记录*/
    @FormUrlEncoded
    @POST("requestLoadPointMallHistoryData")
    Observable<BaseResponse<List<PointMallHistoryBean>>> requestLoadPointMallHistoryData(@FieldMap Map<String, String> params);

    /*积分收支*/
    @FormUrlEncoded
    @POST("requestLoadPointMallIncomeData")
    Observable<BaseResponse<List<PointMallIncomeBean>>> requestLoadPointMallIncomeData(@FieldMap Map<String, String> params);

    /*意见反馈类型*/
    @POST("requestSuggestionLabels")
    Observable<BaseResponse<List<SuggestionLabelBean>>> requestSuggestionLabels();

    /*提交意见反馈*/
    @FormUrlEncoded
    @POST("requestSubmitSuggestion")
    Observable<BaseResponse> requestSubmitSuggestion(@FieldMap Map<String, String> params);

    /*各状态订单数*/
    @POST("requestOrderStatuList")
    Observable<BaseResponse<OrderStatuNumModel>> requestOrderStatuList();

    /*订单列表：status 0 全部、1 待支付、3 进行中、5 已完成、-1 已取消*/
    @FormUrlEncoded
    @POST("requestOrderList")
    Observable<BaseResponse<List<OrderListItemBean_ZS>>> requestOrderList(@FieldMap Map<String, String> params);

    /*设置或修改支付密码（先验过 type 4 的短信验证码）*/
    @FormUrlEncoded
    @POST("requestModifyPayPassword")
    Observable<BaseResponse> requestModifyPayPassword(@FieldMap Map<String, String> params);

    /*饿了么授权：access_token 为 1 已授权*/
    @POST("requestELEbindAccept")
    Observable<BaseResponse<ELEbindBean>> requestELEbindAccept();

    /*饿了么待发单的订单*/
    @FormUrlEncoded
    @POST("requestOrderListELEDelivered")
    Observable<BaseResponse<List<OrderListItemBean_ELE_Delivered>>> requestOrderListELEDelivered(@FieldMap Map<String, String> params);

    /*饿了么已转单、进行中的订单*/
    @POST("requestOrderListELEInHand")
    Observable<BaseResponse<List<OrderListItemBean_ELE_InHand>>> requestOrderListELEInHand();

    /*饿了么订单转为专送订单*/
    @FormUrlEncoded
    @POST("requestOrderELEtoZS")
    Observable<BaseResponse<ELEtoZSorderBean>> requestOrderELEtoZS(@FieldMap Map<String, String> params);

    /*订单详情*/
    @FormUrlEncoded
    @POST("requestOrderDetailByID")
    Observable<BaseResponse<OrderDetailBean>> requestOrderDetailByID(@FieldMap Map<String, String> params);

    /*下单估价：两点距离、重量、小费、优惠券*/
    @FormUrlEncoded
    @POST("requestOrderPrice")
    Observable<BaseResponse<OrderPriceBean>> requestOrderPrice(@FieldMap Map<String, String> params);

    /*发布订单，返回新订单*/
    @POST("requestPublishOrder")
    Observable<BaseResponse<OrderDetailBean>> requestPublishOrder(@Body BuyPreOrderModel model);

    /*待支付订单的金额*/
    @FormUrlEncoded
    @POST("requestOrderPriceInfo")
    Observable<BaseResponse<OrderPriceDetailBean>> requestOrderPriceInfo(@FieldMap Map<String, String> params);

    /*订单的微信、支付宝支付参数*/
    @FormUrlEncoded
    @POST("requestOrderPay")
    Observable<BaseResponse<PayResultModel>> requestOrderPay(@FieldMap Map<String, String> params);

    /*余额支付订单*/
    @FormUrlEncoded
    @POST("requestOrderPayBalance")
    Observable<BaseResponse> requestOrderPayBalance(@FieldMap Map<String, String> params);

    /*订单是否已支付*/
    @FormUrlEncoded
    @POST("requestOrderPayResultByOrderID")
    Observable<BaseResponse<OrderPayResultModel>> requestOrderPayResultByOrderID(@FieldMap Map<String, String> params);

    /*订单能否取消*/
    @FormUrlEncoded
    @POST("requestOrderIsCancel")
    Observable<BaseResponse<OrderCanCancelBean>> requestOrderIsCancel(@Field("id") String id);

    /*取消原因*/
    @FormUrlEncoded
    @POST("requestOrderCancelReasonList")
    Observable<BaseResponse<List<String>>> requestOrderCancelReasonList(@FieldMap Map<String, String> params);

    /*取消订单*/
    @FormUrlEncoded
    @POST("requestCancelOrder")
    Observable<BaseResponse> requestCancelOrder(@FieldMap Map<String, String> params);

    /*充值选项*/
    @POST("requestRechargeTypeList")
    Observable<BaseResponse<List<RechargeTypeListBean>>> requestRechargeTypeList();

    /*创建充值订单，返回支付参数（无外层结构）*/
    @FormUrlEncoded
    @POST("requestRechargeInfoNew")
    Observable<RechargePayResultModel> requestRechargeInfoNew(@FieldMap Map<String, String> params);

    /*充值结果*/
    @FormUrlEncoded
    @POST("requestRechargeResult")
    Observable<BaseResponse<RechargeResultBean>> requestRechargeResult(@FieldMap Map<String, String> params);

    /*交易明细*/
    @FormUrlEncoded
    @POST("requestTransList")
    Observable<BaseResponse<List<TransModel>>> requestTransList(@FieldMap Map<String, String> params);

    /*系统消息*/
    @FormUrlEncoded
    @POST("requestSysMessageList")
    Observable<BaseResponse<UserSysModel.UserSysModelResponse>> requestSysMessageList(@FieldMap Map<String, String> params);

    /*订单消息*/
    @FormUrlEncoded
    @POST("requestSysOrderList")
    Observable<BaseResponse<List<UserOrderMsgModel>>> requestSysOrderList(@FieldMap Map<String, String> params);

    /*优惠券，type 1 未使用 2 已使用 3 已过期*/
    @FormUrlEncoded
    @POST("requestCouponList")
    Observable<BaseResponse<List<CouponListMultiBean>>> requestCouponList(@FieldMap Map<String, String> params);

    /*可开票的订单或充值*/
    @FormUrlEncoded
    @POST("requestInvoiceMultiList")
    Observable<BaseResponse<List<InvoiceMultiBean>>> requestInvoiceMultiList(@FieldMap Map<String, String> params);

    /*开票记录*/
    @FormUrlEncoded
    @POST("requestInvoiceHistoryList")
    Observable<BaseResponse<List<InvoiceHistoryListBean>>> requestInvoiceHistoryList(@FieldMap Map<String, Object> params);

    /*发票详情*/
    @FormUrlEncoded
    @POST("requestInvoiceDetail")
    Observable<BaseResponse<InvoiceDetailBean>> requestInvoiceDetail(@FieldMap Map<String, Object> params);

    /*申请开票*/
    @FormUrlEncoded
    @POST("requestSubmitInvoiceInfo")
    Observable<BaseResponse> requestSubmitInvoiceInfo(@FieldMap Map<String, String> params);

    /*重新提交被驳回的开票申请*/
    @FormUrlEncoded
    @POST("requrequestReSubmitInvoiceInfo")
    Observable<BaseResponse> requrequestReSubmitInvoiceInfo(@FieldMap Map<String, String> params);
}
