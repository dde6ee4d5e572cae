/*
 * Mutable bean for one order before purchase: sender and receiver contact details, addresses and
 * coordinates, plus coupon, code flag, remark, label, fees, weight and receive time. Each getter
 * returns its field and each setter overwrites it, with no validation, conversion or cross-field
 * check, so the caller must keep related fields consistent. Unset String fields stay null, and
 * unset numeric fields stay 0 or 0.0.
 */
package com.quataro.zhuansong.business.http.model;

public class BuyPreOrderModel {
    /**
     * Plain int that defaults to 0 when never set; nothing in this class ties it to particular
     * codes.
     */
    private int express_type;
    private String senders_district;
    private String senders_name;
    private String senders_address;
    /**
     * Coordinates are doubles, so an unset sender point reads back as 0.0, 0.0 rather than null,
     * and callers cannot tell it apart from a real zero.
     */
    private double senders_lng;
    private double senders_lat;
    /**
     * Stored separately from senders_address and senders_district; setting one never updates the
     * others.
     */
    private String senders_formatted_address;
    private String senders_person;
    private String senders_tel;
    /**
     * The coupon id is a String and stays null when no coupon is set.
     */
    private String user_coupon_id;
    private String receivers_district;
    private String receivers_person;
    private String receivers_tel;
    private String receivers_name;
    /**
     * The receiver point has the same 0.0 default as the sender coordinates.
     */
    private double receivers_lng;
    private double receivers_lat;
    private String receivers_formatted_address;
    private String receivers_address;
    /**
     * Int flag that is 0 when never set.
     */
    private int need_code;
    private String remark;
    private String label;
    /**
     * Both fee values are held as strings, so any arithmetic needs parsing first; fee and
     * estimate_fee are independent, and neither is derived from the other.
     */
    private String fee;
    private String estimate_fee;
    /**
     * Whole-number int, so a fractional weight such as 2.5 cannot be stored.
     */
    private int weight;
    /**
     * Free-form text; this class enforces no time format.
     */
    private String receive_time;

    public int getExpress_type() {
        return express_type;
    }

    /**
     * Setters return void, so calls cannot be chained.
     */
    public void setExpress_type(int express_type) {
        this.express_type = express_type;
    }

    public String getSenders_district() {
        return senders_district;
    }

    public void setSenders_district(String senders_district) {
        this.senders_district = senders_district;
    }

    public String getSenders_name() {
        return senders_name;
    }

    public void setSenders_name(String senders_name) {
        this.senders_name = senders_name;
    }

    public String getSenders_address() {
        return senders_address;
    }

    public void setSenders_address(String senders_address) {
        this.senders_address = senders_address;
    }

    public String getSenders_formatted_address() {
        return senders_formatted_address;
    }

    public void setSenders_formatted_address(String senders_formatted_address) {
        this.senders_formatted_address = senders_formatted_address;
    }

    public String getSenders_person() {
        return senders_person;
    }

    public void setSenders_person(String senders_person) {
        this.senders_person = senders_person;
    }

    public String getSenders_tel() {
        return senders_tel;
    }

    public void setSenders_tel(String senders_tel) {
        this.senders_tel = senders_tel;
    }

    public double getSenders_lng() {
        return senders_lng;
    }

    /**
     * Longitude and latitude are set independently; setting one leaves the other unchanged.
     */
    public void setSenders_lng(double senders_lng) {
        this.senders_lng = senders_lng;
    }

    public double getSenders_lat() {
        return senders_lat;
    }

    public void setSenders_lat(double senders_lat) {
        this.senders_lat = senders_lat;
    }

    public String getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(String user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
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

    public double getReceivers_lng() {
        return receivers_lng;
    }

    public void setReceivers_lng(double receivers_lng) {
        this.receivers_lng = receivers_lng;
    }

    public double getReceivers_lat() {
        return receivers_lat;
    }

    public void setReceivers_lat(double receivers_lat) {
        this.receivers_lat = receivers_lat;
    }

    public String getReceivers_formatted_address() {
        return receivers_formatted_address;
    }

    public void setReceivers_formatted_address(String receivers_formatted_address) {
        this.receivers_formatted_address = receivers_formatted_address;
    }

    public int getNeed_code() {
        return need_code;
    }

    public void setNeed_code(int need_code) {
        this.need_code = need_code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getEstimate_fee() {
        return estimate_fee;
    }

    public void setEstimate_fee(String estimate_fee) {
        this.estimate_fee = estimate_fee;
    }

    /**
     * The receivers_address accessors sit after the fee accessors, away from the other receiver
     * fields.
     */
    public String getReceivers_address() {
        return receivers_address;
    }

    public void setReceivers_address(String receivers_address) {
        this.receivers_address = receivers_address;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }
}
