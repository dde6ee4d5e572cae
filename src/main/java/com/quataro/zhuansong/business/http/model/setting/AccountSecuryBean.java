/*
 * Immutable row for the account and security list. All four values are set once in the constructor
 * and only read afterwards.
 */
package com.quataro.zhuansong.business.http.model.setting;

/**
 * 账户与安全的一行：iID 决定点击去向，name 标题，secName 右侧说明，open 是否显示箭头
 */
public class AccountSecuryBean {
    private int iID;
    private String name;
    private String secName;
    private boolean open;

    /**
     * name and secName are stored exactly as given, including null.
     */
    public AccountSecuryBean(int iID, String name, String secName, boolean open) {
        this.iID = iID;
        this.name = name;
        this.secName = secName;
        this.open = open;
    }

    public int getiID() {
        return iID;
    }

    public String getName() {
        return name;
    }

    public String getSecName() {
        return secName;
    }

    public boolean isOpen() {
        return open;
    }
}
