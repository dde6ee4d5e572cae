/*
 * Holds one order record with fields in groups. These cover the origin time, the amount and the
 * raw payload; the receiver's coordinates, address and contact details; a note, an express type,
 * an id and a property. Every value is returned as stored, except origin_extra, whose getter turns
 * null or empty into an empty string. origin_json is an untyped Object, so it can hold any parsed
 * structure.
 */
package com.quataro.zhuansong.business.http.model.ele;

import android.text.TextUtils;

public class ELEtoZSorderBean {

    private String origin_at;
    private String origin_money;
    /**
     * Typed as Object, so the getter returns whatever was stored with no conversion, and callers
     * must cast or inspect it themselves.
     */
    private Object origin_json;
    private String origin_extra;
    /**
     * Coordinates are kept as strings, not numbers, so any numeric use needs parsing by the
     * caller, and an unset value stays null.
     */
    private String receivers_lng;
    private String receivers_lat;
    private String receivers_formatted_address;
    private String receivers_district;
    private String receivers_person;
    private String receivers_tel;
    private String receivers_name;
    private String receivers_address;
    private String note;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int express_type;
    private String ele_id;
    private String property;

    public String getOrigin_at() {
        return origin_at;
    }

    public void setOrigin_at(String origin_at) {
        this.origin_at = origin_at;
    }

    public String getOrigin_money() {
        return origin_money;
    }

    public void setOrigin_money(String origin_money) {
        this.origin_money = origin_money;
    }

    public Object getOrigin_json() {
        return origin_json;
    }

    public void setOrigin_json(Object origin_json) {
        this.origin_json = origin_json;
    }

    public String getOrigin_extra() {
        // The only getter in this class that normalises its value: null or empty origin_extra
        // returns "", so callers can append or compare without a null check.
        return TextUtils.isEmpty(origin_extra)?"":origin_extra;
    }

    public void setOrigin_extra(String origin_extra) {
        this.origin_extra = origin_extra;
    }

    public String getReceivers_lng() {
        return receivers_lng;
    }

    public void setReceivers_lng(String receivers_lng) {
        this.receivers_lng = receivers_lng;
    }

    public String getReceivers_lat() {
        return receivers_lat;
    }

    public void setReceivers_lat(String receivers_lat) {
        this.receivers_lat = receivers_lat;
    }

    public String getReceivers_formatted_address() {
        return receivers_formatted_address;
    }

    public void setReceivers_formatted_address(String receivers_formatted_address) {
        this.receivers_formatted_address = receivers_formatted_address;
    }

    public String getReceivers_district() {
        return receivers_district;
    }

    public void setReceivers_district(String receivers_district) {
        this.receivers_district = receivers_district;
    }

    public String getReceivers_person() {
        return receivers_person;
    }

    public void setReceivers_person(String receivers_person) {
        this.receivers_person = receivers_person;
    }

    public String getReceivers_tel() {
        return receivers_tel;
    }

    public void setReceivers_tel(String receivers_tel) {
        this.receivers_tel = receivers_tel;
    }

    public String getReceivers_name() {
        return receivers_name;
    }

    public void setReceivers_name(String receivers_name) {
        this.receivers_name = receivers_name;
    }

    public String getReceivers_address() {
        return receivers_address;
    }

    public void setReceivers_address(String receivers_address) {
        this.receivers_address = receivers_address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getExpress_type() {
        return express_type;
    }

    public void setExpress_type(int express_type) {
        this.express_type = express_type;
    }

    public String getEle_id() {
        return ele_id;
    }

    public void setEle_id(String ele_id) {
        this.ele_id = ele_id;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }
}
