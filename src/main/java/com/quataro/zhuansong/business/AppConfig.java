/*
 * Holds app-wide constants: the image size limit for upload compression, the app source value, the
 * customer-service phone number, and the web page addresses for one-click order transfer and for
 * the service, privacy, coupon, points and cancellation rules pages.
 */
package com.quataro.zhuansong.business;

/**
 * 配置文件
 */

public class AppConfig {
    /*系统变量常量*/
    public static final int Qiniuyun_Img_Apply_MAXsize = 512;//申请图片最大压缩大小 512kb
    public static final String APP_SOURCE = "3";//app来源

    /*一键转单*/
    public static final String APP_YIJIANZHUANDAN_URL = "https://api.sample.example/change_order.html"; // 一键转单

    /*客服电话*/
    public static final String APP_SERVICE_PHONE = "4000-000-000";//电话

    /*服务相关协议*/
    public static final String APP_AGREEMENT_URL_SEND = "https://res.sample.example/h5/rule_service.html";//服务协议
    /*隐私政策*/
    public static final String APP_AGREEMENT_URL_SECRET = "https://res.sample.example/h5/rule_privacy.html";//隐私政策
    /*优惠券说明*/
    public static final String APP_AGREEMENT_COUPON_USE = "https://res.sample.example/h5/rule_coupon.html";//优惠券规则说明
    /*积分规则说明*/
    public static final String APP_POINT_RULES_AGREEMENT_URL = "https://res.sample.example/h5/rule_integral.html";//积分规则说明
    /*订单取消说明*/
    public static final String APP_ORDER_CANCEL_AGREEMENT_URL = "https://res.sample.example/h5/rule_cancel.html";//订单取消说明
}
