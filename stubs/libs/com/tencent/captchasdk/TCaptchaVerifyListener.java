/*
 * Plain stand-in for the Tencent captcha SDK (an anti-bot service that can't be reached here).
 */
package com.tencent.captchasdk;

import org.json.JSONObject;

public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject result);
}
