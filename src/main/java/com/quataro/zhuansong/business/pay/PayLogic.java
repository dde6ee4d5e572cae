/*
 * Hands a server-signed payment order to the WeChat open SDK so the installed WeChat app can
 * finish the payment. Both callWXPay overloads take the same steps. A missing model gets a toast,
 * then the API object is created and registered, the installed client is checked for payment
 * support, and the signed fields are copied into a PayReq that is sent. They differ only in where
 * the fields come from: a PayResultModel passed in directly, or one unwrapped from a recharge
 * result whose order number sits on the outer object.
 */
package com.quataro.zhuansong.business.pay;

import android.content.Context;

import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.http.model.RechargePayResultModel;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayLogic {

    /**
     * Shared by both overloads and replaced on each call; nothing else in the class reads it.
     */
    private IWXAPI api;

    // 微信支付
    public void callWXPay(Context mContext, PayResultModel wxCode) {
        if (wxCode == null) {
            ToastUtils.showShortToast("获取服务器签名失败");
            return;
        }
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

        // getWXAppSupportAPI reports the installed client's API level, so one comparison covers
        // both a missing and an outdated client, and one message serves both.
        if (api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = wxCode.partnerid;
            request.prepayId = wxCode.prepayid;
            request.nonceStr = wxCode.noncestr;
            request.timeStamp = wxCode.timestamp;
            request.packageValue = wxCode.packageStr;
            request.sign = wxCode.sign;
            // extData carries the order number along with the payment, so it can be read back from
            // the payment response.
            request.extData = wxCode.getOrder_sn();
            api.sendReq(request);
        } else {
            ToastUtils.showShortToast("您未安装微信或微信版本过低，请安装微信后支付");
        }
    }

    // 微信充值
    public void callWXPay(Context mContext, RechargePayResultModel model) {
        if (model == null) {
            ToastUtils.showShortToast("获取服务器签名失败");
            return;
        }
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        if (api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            // Here the signed fields live in the nested data object, while the order number comes
            // from the outer recharge result.
            final PayResultModel wxParam = model.getData();
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = wxParam.partnerid;
            request.prepayId = wxParam.prepayid;
            request.nonceStr = wxParam.noncestr;
            request.timeStamp = wxParam.timestamp;
            request.packageValue = wxParam.packageStr;
            request.sign = wxParam.sign;
            request.extData = model.getOrder_sn();
            api.sendReq(request);
        } else {
            ToastUtils.showShortToast("您未安装微信或微信版本过低，请安装微信后支付");
        }
    }

}
