/*
 * Immutable binding row whose fields are set once in the constructor. getImg returns the same icon
 * resource for every instance and does not read iID.
 */
package com.quataro.zhuansong.business.http.model.setting;

import com.quataro.zhuansong.business.R;

/**
 * 账号绑定的一行：iID 0 为微信账号，getImg 按 iID 给出图标
 */
public class BindBean {
    private int iID;
    private String name;

    public BindBean(int iID, String name) {
        this.iID = iID;
        this.name = name;
    }

    public int getiID() {
        return iID;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return R.mipmap.icon_bind_wechat;
    }
}
