/*
 * Describes a picked map point with its address text, region code, coordinates and contact. An
 * instance can start empty or from coordinates only, and the other fields are filled in later
 * through setters. The class is Serializable, so every field must stay serializable; here all of
 * them are strings or doubles.
 */
package com.quataro.zhuansong.business.http.model;

import java.io.Serializable;

/**
 * 地图上的一个地址（发件或收件），含联系人
 */
public class LocationAddressBean implements Serializable {
    private String name;
    private String address;
    private String format_address;
    /**
     * Has a setter but no getter, so the value is stored and serialized but never read by this
     * class.
     */
    private String city;
    /*区县编码*/
    private String district;
    /**
     * Defaults to 0.0 when the no-argument constructor is used. Since 0.0 is also a valid
     * coordinate, an unset value cannot be told apart from a real zero.
     */
    private double latitude;
    private double longitude;
    private String phone;
    private String userName;

    /**
     * Leaves every string null and both coordinates at 0.0 until the setters are called.
     */
    public LocationAddressBean() {
    }

    /**
     * Sets only the coordinates, so name, address, city, district and the contact stay null until
     * they are set.
     */
    public LocationAddressBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFormat_address() {
        return format_address;
    }

    public void setFormat_address(String format_address) {
        this.format_address = format_address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
