/*
 * Captcha result read from a JSONObject, with a default used for each missing key.
 */
package com.quataro.zhuansong.business.http.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TCaptchaBean {
    private String appid;
    private long ret;
    private String ticket;
    private String randstr;

    /**
     * Each key is checked with has before it is read, so an absent key gives "" or -1 instead of a
     * JSONException; a present key of the wrong type still throws, for example ret set to "abc".
     */
    public TCaptchaBean(JSONObject jsonObject) throws JSONException {
        this.appid = jsonObject.has("appid") ? jsonObject.getString("appid"):"";
        // -1 marks a missing ret, since a present value is read as a long.
        this.ret = jsonObject.has("ret") ? jsonObject.getLong("ret"):-1;
        this.ticket = jsonObject.has("ticket") ? jsonObject.getString("ticket"):"";
        this.randstr = jsonObject.has("randstr") ? jsonObject.getString("randstr"):"";
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public long getRet() {
        return ret;
    }

    public void setRet(long ret) {
        this.ret = ret;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRandstr() {
        return randstr;
    }

    public void setRandstr(String randstr) {
        this.randstr = randstr;
    }
}
