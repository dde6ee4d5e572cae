/*
 * Serializable holder for one user's account data, read and written through plain getters and
 * setters. Two getters differ: getMoney and getMoney_frozen return "0" in place of null or empty
 * text, so callers always get something to show or parse. isBusinessUser derives the merchant flag
 * from user_type, and UserManager reads pay_password to tell whether a payment password is set.
 */
package com.module.modulebase.http.model;

import android.text.TextUtils;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * 玩家权限 2.商家玩家
     */
    private int user_type;

    /**
     * 是否绑定微信
     */
    private int is_band_wechat;

    private long id;
    private String phone;
    private String custom_id;
    private long user_level;
    /**
     * Balances are kept as text, not numbers, so their format is whatever was set.
     */
    private String money;
    private String money_frozen;
    private long point;
    /**
     * A numeric flag, not a password: UserManager.isSetPayPassword treats 1 as set and any other
     * value as not set.
     */
    private long pay_password;
    private String created_at;
    private String password;
    private int isPassword;
    private long coupon_count;


    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getIs_band_wechat() {
        return is_band_wechat;
    }

    public void setIs_band_wechat(int is_band_wechat) {
        this.is_band_wechat = is_band_wechat;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCustom_id() {
        return custom_id;
    }

    public void setCustom_id(String custom_id) {
        this.custom_id = custom_id;
    }

    public long getUser_level() {
        return user_level;
    }

    public void setUser_level(long user_level) {
        this.user_level = user_level;
    }

    public String getMoney() {
        // Null or "" both give "0"; any other text, such as "12.50", is returned unchanged.
        return TextUtils.isEmpty(money)?"0":money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney_frozen() {
        return TextUtils.isEmpty(money_frozen)?"0":money_frozen;
    }

    public void setMoney_frozen(String money_frozen) {
        this.money_frozen = money_frozen;
    }

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public long getPay_password() {
        return pay_password;
    }

    public void setPay_password(long pay_password) {
        this.pay_password = pay_password;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

	public int getIsPassword() {
		return isPassword;
	}

	public void setIsPassword(int isPassword) {
		this.isPassword = isPassword;
	}

    public long getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(long coupon_count) {
        this.coupon_count = coupon_count;
    }

    /**
     * 是否是商家用户
     */
    public boolean isBusinessUser() {
        // Only the value 2 counts; the default 0 and any other type give false.
        return user_type == 2;
    }
}
