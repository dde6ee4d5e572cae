/*
 * Serializable data holder for a store's settlement application, exposing getters only. Its fields
 * are therefore filled by whatever deserializes it, and being Serializable lets the object be
 * saved whole.
 */
package com.module.modulebase.http.model;

import java.io.Serializable;

/**
 * 店铺信息（入驻申请），由 UserManager 整体保存
 */
public class StoreBean implements Serializable {
    /**
     * Kept as a long, so ids beyond the int range fit.
     */
    private long user_id;
    /*-1 驳回，0 审核中，1 通过*/
    private int status;
    private String name;
    private String contacts_name;
    private String contacts_phone;
    /*地址名称、门牌号、地址详情*/
    private String address_name;
    private String address_station;
    private String address_detail;
    private String district;
    /**
     * Longitude and latitude are held as strings, not numbers, so callers must parse them before
     * doing any arithmetic.
     */
    private String lng;
    private String lat;

    public long getUser_id() {
        return user_id;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getContacts_name() {
        return contacts_name;
    }

    public String getContacts_phone() {
        return contacts_phone;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getAddress_station() {
        return address_station;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public String getDistrict() {
        return district;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }
}
