/*
 * Plain stand-in for the Tencent captcha SDK (an anti-bot service that can't be reached here): a
 * dialog whose "验证" button passes the check and answers with a ticket {ret 0, appid, ticket,
 * randstr}; cancelling answers {ret -1001}.
 */
package com.tencent.captchasdk;

import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class TCaptchaDialog {
    private final AlertDialog dialog;

    public TCaptchaDialog(Context context, final String appId, final TCaptchaVerifyListener listener, String params) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("安全验证")
                .setMessage("请完成安全验证")
                .setPositiveButton("验证", (d, which) -> answer(listener, 0, appId))
                .setNegativeButton("取消", (d, which) -> answer(listener, -1001, appId))
                .create();
    }

    private static void answer(TCaptchaVerifyListener listener, int ret, String appId) {
        JSONObject result = new JSONObject();
        try {
            result.put("ret", ret);
            if (ret == 0) {
                result.put("appid", appId);
                result.put("ticket", UUID.randomUUID().toString());
                result.put("randstr", Long.toHexString(System.nanoTime()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onVerifyCallback(result);
    }

    public void show() {
        dialog.show();
    }
}
