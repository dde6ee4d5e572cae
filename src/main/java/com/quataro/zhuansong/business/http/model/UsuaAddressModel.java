/*
 * Holds one saved address. id and asterisk are private with getters, while the place, address,
 * contact and coordinate fields are public.
 */
package com.quataro.zhuansong.business.http.model;

/**
 * 常用地址：name 地点名称，formatted_address 完整地址，format_address 门牌号，person、tel 联系人
 */
public class UsuaAddressModel {
    private String id;
    /*1 收藏（星标）*/
    private int asterisk;
    /**
     * These public fields have no accessors, so callers read and may write them directly.
     */
    public String name;
    public String formatted_address;
    public String format_address;
    public String person;
    public String tel;
    public String district;
    public double lat;
    public double lng;

    public String getId() {
        return id;
    }

    public int getAsterisk() {
        return asterisk;
    }
}
