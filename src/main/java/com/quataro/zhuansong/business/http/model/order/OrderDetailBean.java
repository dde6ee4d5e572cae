/*
 * Holds a full order view built from nested parts: two OrderAddressBean instances for the shipper
 * and consignee, and a ToOrderBean with the dispatch order's serial, status and paid amount. It
 * also holds a FacilitatorBean for the provider and a list of OrderTrack entries. The outer class
 * and each nested class implement Serializable and have a setter on every field, so an order can
 * be rebuilt field by field. Only two methods compute anything: OrderAddressBean.getLatLng turns
 * the string coordinates into an AMap LatLng, and FacilitatorBean.getIcon returns a fixed drawable
 * resource.
 */
package com.quataro.zhuansong.business.http.model.order;

import com.amap.api.maps.model.LatLng;

import com.quataro.zhuansong.business.R;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情：发件人 shipper、收件人 consignee、配送单 to_order、服务商 facilitator、轨迹 order_trace
 */
public class OrderDetailBean implements Serializable {
    private String order_id;
    /**
     * status is a plain int with no range check. It is separate from to_order.status, and nothing
     * here keeps the two in step.
     */
    private int status;
    private int type;
    private int kind;
    /**
     * Stored as given, and the class attaches no meaning to its values.
     */
    private int pay_mode;
    private String created_at;
    /**
     * All money values here are strings. estimate_fee, tip and total_money are never parsed or
     * summed by this class, so total_money is not derived from the others.
     */
    private String estimate_fee;
    private String goods_type;
    private String remark;
    private String tip;
    private String total_money;
    private String user_coupon_id;
    /**
     * end and now are kept as strings with no parsing, so comparing them as times is left to
     * callers.
     */
    private String end;
    private String now;
    /**
     * Stored alongside status, but nothing here derives one from the other, so calling setStatus
     * does not update this text.
     */
    private String orderStatusStr;
    /**
     * A String here, while ToOrderBean.property is an int; they are separate fields and no
     * conversion links them.
     */
    private String property;
    private OrderAddressBean shipper;
    private OrderAddressBean consignee;
    private ToOrderBean to_order;
    private FacilitatorBean facilitator;
    /**
     * May be null, and the getter returns the list itself, so a caller's changes show through. For
     * the whole object to serialize, the list instance must itself be Serializable, as ArrayList
     * is.
     */
    private List<OrderTrack> order_trace;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changing status here touches neither orderStatusStr nor to_order.status.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(int pay_mode) {
        this.pay_mode = pay_mode;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getEstimate_fee() {
        return estimate_fee;
    }

    public void setEstimate_fee(String estimate_fee) {
        this.estimate_fee = estimate_fee;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(String user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public OrderAddressBean getShipper() {
        return shipper;
    }

    public void setShipper(OrderAddressBean shipper) {
        this.shipper = shipper;
    }

    public OrderAddressBean getConsignee() {
        return consignee;
    }

    public void setConsignee(OrderAddressBean consignee) {
        this.consignee = consignee;
    }

    public ToOrderBean getTo_order() {
        return to_order;
    }

    /**
     * Replaces the nested object as a whole. The previous ToOrderBean is not merged, so any of its
     * fields missing from the new one are lost.
     */
    public void setTo_order(ToOrderBean to_order) {
        this.to_order = to_order;
    }

    public FacilitatorBean getFacilitator() {
        return facilitator;
    }

    public void setFacilitator(FacilitatorBean facilitator) {
        this.facilitator = facilitator;
    }

    public List<OrderTrack> getOrder_trace() {
        return order_trace;
    }

    public void setOrder_trace(List<OrderTrack> order_trace) {
        this.order_trace = order_trace;
    }

    /**
     * 地址与联系人
     */
    public static class OrderAddressBean implements Serializable {
        /**
         * The contact fields are free text and are stored without format checks.
         */
        private String tel;
        private String name;
        private String person;
        private String address;
        /**
         * Region code kept as text, without lookup or validation.
         */
        private String adcode;
        private String formatted_address;
        /**
         * Coordinates are kept as strings and are parsed only when getLatLng is called, so a bad
         * value goes unnoticed until then.
         */
        private String lat;
        private String lng;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPerson() {
            return person;
        }

        public void setPerson(String person) {
            this.person = person;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        /**
         * 坐标；lat、lng 为空时为 null
         */
        public LatLng getLatLng() {
            // Tests for null before calling isEmpty, so a missing value short-circuits instead of
            // throwing. If either side is missing the result is null; for example, lat "30.1" with
            // lng "" returns null.
            if (lat == null || lng == null || lat.isEmpty() || lng.isEmpty()) {
                return null;
            }
            // Passes latitude first and longitude second, matching LatLng's argument order. A
            // non-numeric string such as "abc" makes Double.parseDouble throw
            // NumberFormatException, which this method does not catch, and callers must also
            // handle a null result.
            return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        }
    }

    /**
     * Holds the linked dispatch order: its serial, its own status, the paid amount as a string, an
     * extra string stored verbatim, and an int property.
     */
    public static class ToOrderBean implements Serializable {
        private String order_sn;
        /**
         * This status belongs to the linked order and is not synced with the outer status.
         */
        private int status;
        private String pay_money;
        /**
         * Kept as an opaque string, and nothing here parses it.
         */
        private String origin_extra;
        private int property;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getOrigin_extra() {
            return origin_extra;
        }

        public void setOrigin_extra(String origin_extra) {
            this.origin_extra = origin_extra;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }
    }

    /**
     * Holds the provider's name and label as mutable strings.
     */
    public static class FacilitatorBean implements Serializable {
        private String name;
        private String label;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * 配送方的图标：只有专送一家
         */
        public int getIcon() {
            // Ignores name and label and always returns the same mipmap id, so every provider
            // shows the same icon.
            return R.mipmap.icon_peisong_zhuansong;
        }
    }

    /**
     * One trace step with display-ready labels for status and time, plus the driver's name and
     * phone. Nothing here formats or sorts these entries, so their order comes from the
     * order_trace list.
     */
    public static class OrderTrack implements Serializable {
        private String order_status_label;
        private String update_time_label;
        /**
         * The driver fields may be null on steps that have no driver, and nothing here checks
         * them.
         */
        private String driver_phone;
        private String driver_name;

        public String getOrder_status_label() {
            return order_status_label;
        }

        public void setOrder_status_label(String order_status_label) {
            this.order_status_label = order_status_label;
        }

        public String getUpdate_time_label() {
            return update_time_label;
        }

        public void setUpdate_time_label(String update_time_label) {
            this.update_time_label = update_time_label;
        }

        public String getDriver_phone() {
            return driver_phone;
        }

        public void setDriver_phone(String driver_phone) {
            this.driver_phone = driver_phone;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }
    }
}
