/*
 * Receives WeChat's payment result and rebroadcasts it on EventBus under KEY_WECHAT_PAY_RESULT,
 * whatever the outcome. onCreate, or onNewIntent when the activity is reused, hands the intent to
 * the SDK, which calls onResp. The event carries the raw errCode, the extData the payment request
 * was made with, and a display message.
 */
package com.quataro.zhuansong.business.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.module.modulebase.external.eventbus.EventAction;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调：结果通过 "KEY_WECHAT_PAY_RESULT" 发出（errCode、extData 订单号、result 提示）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Non-payment replies are dropped, so a login reply never produces a payment event.
        if (!(resp instanceof PayResp)) {
            return;
        }
        Intent data = new Intent();
        // Subscribers get the raw code to branch on, while the result text is only for display.
        data.putExtra("errCode", resp.errCode);
        data.putExtra("extData", ((PayResp) resp).extData);
        // Three-way choice: ERR_OK gives the success text, ERR_USER_CANCEL gives the cancel text,
        // and any other code gives the failure text.
        data.putExtra("result", resp.errCode == BaseResp.ErrCode.ERR_OK ? "支付成功"
                : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消支付" : "支付失败");
        EventBus.getDefault().post(new EventAction(data, "KEY_WECHAT_PAY_RESULT"));
    }
}
