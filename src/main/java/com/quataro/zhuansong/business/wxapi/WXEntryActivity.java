/*
 * Receives WeChat's reply to a login authorization request and turns it into an EventBus event. On
 * success the authorization code goes out under KEY_WECHAT_AUTH_SUCCESS; otherwise a readable
 * message goes out under KEY_WECHAT_AUTH_ERROR. The activity only hands the incoming intent to the
 * SDK, which calls onResp back, and onCreate finishes the activity as soon as that is done.
 */
package com.quataro.zhuansong.business.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.module.modulebase.external.eventbus.EventAction;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信授权回调：授权码通过 "KEY_WECHAT_AUTH_SUCCESS" 发出，失败或取消通过 "KEY_WECHAT_AUTH_ERROR" 发出
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // handleIntent reads WeChat's reply from the intent and dispatches it to this handler's
        // onReq or onResp.
        api.handleIntent(getIntent(), this);
        // Finishing at once keeps the invisible activity off the back stack, because the result
        // leaves only through EventBus.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest reply when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other reply types, such as payment results, are ignored, because only a SendAuth
        // response carries an authorization code.
        if (!(resp instanceof SendAuth.Resp)) {
            return;
        }
        Intent data = new Intent();
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            data.putExtra("code", ((SendAuth.Resp) resp).code);
            EventBus.getDefault().post(new EventAction(data, "KEY_WECHAT_AUTH_SUCCESS"));
        } else {
            // A user cancel gets its own text, and every other non-OK code shares the generic
            // failure text.
            data.putExtra("result", resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信授权" : "微信授权失败");
            EventBus.getDefault().post(new EventAction(data, "KEY_WECHAT_AUTH_ERROR"));
        }
    }
}
