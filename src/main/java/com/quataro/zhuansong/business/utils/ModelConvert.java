/*
 * Static converters between map points (LocationAddressBean), stores, saved addresses,
 * ELEtoZSorderBean orders and order drafts (OrderDetailBean). Points hold coordinates as doubles
 * while order addresses hold them as text, so String.valueOf and parse convert between the two.
 * parse maps null or empty text to 0.
 */
package com.quataro.zhuansong.business.utils;

import com.module.modulebase.http.model.StoreBean;
import com.quataro.zhuansong.business.http.model.LocationAddressBean;
import com.quataro.zhuansong.business.http.model.UsuaAddressModel;
import com.quataro.zhuansong.business.http.model.ele.ELEtoZSorderBean;
import com.quataro.zhuansong.business.http.model.order.OrderDetailBean;

/**
 * 地址、店铺与订单之间的转换
 */
public class ModelConvert {

    /**
     * 发件地址和收件地址生成待下单的订单
     */
    public static OrderDetailBean convertPointToOrder(LocationAddressBean send, LocationAddressBean receive) {
        // Drafts built here and in convertELEToZSOrder both get type 1.
        OrderDetailBean order = new OrderDetailBean();
        order.setType(1);
        order.setShipper(toOrderAddress(send));
        order.setConsignee(toOrderAddress(receive));
        return order;
    }

    /**
     * Maps phone to tel, userName to person and district to adcode. Coordinates become text, so a
     * latitude of 31.2 is stored as "31.2".
     */
    private static OrderDetailBean.OrderAddressBean toOrderAddress(LocationAddressBean point) {
        OrderDetailBean.OrderAddressBean address = new OrderDetailBean.OrderAddressBean();
        address.setTel(point.getPhone());
        address.setPerson(point.getUserName());
        address.setName(point.getName());
        address.setAddress(point.getAddress());
        address.setFormatted_address(point.getFormat_address());
        address.setAdcode(point.getDistrict());
        address.setLat(String.valueOf(point.getLatitude()));
        address.setLng(String.valueOf(point.getLongitude()));
        return address;
    }

    /**
     * 店铺地址作为发件地址
     */
    public static LocationAddressBean convertStoreLocationBean(StoreBean store) {
        // Missing store coordinates become 0 rather than failing.
        LocationAddressBean point = new LocationAddressBean(parse(store.getLat()), parse(store.getLng()));
        point.setName(store.getAddress_name());
        point.setAddress(store.getAddress_station());
        point.setFormat_address(store.getAddress_detail());
        point.setDistrict(store.getDistrict());
        point.setUserName(store.getContacts_name());
        point.setPhone(store.getContacts_phone());
        return point;
    }

    /**
     * "30.5" gives 30.5, and null or empty gives 0; any other non-numeric text makes parseDouble
     * throw.
     */
    private static double parse(String degrees) {
        return degrees == null || degrees.isEmpty() ? 0 : Double.parseDouble(degrees);
    }

    /**
     * 常用地址转为地图地址
     */
    public static LocationAddressBean convertAddressToLocationModel(UsuaAddressModel address) {
        // Reads public fields directly. The model's formatted_address goes into format_address,
        // and its format_address goes into address.
        LocationAddressBean point = new LocationAddressBean(address.lat, address.lng);
        point.setName(address.name);
        point.setFormat_address(address.formatted_address);
        point.setAddress(address.format_address);
        point.setDistrict(address.district);
        point.setUserName(address.person);
        point.setPhone(address.tel);
        return point;
    }

    /**
     * 订单的收件地址转为地图地址（修改收件地址时带入）
     */
    public static LocationAddressBean convertOrderToPoint(OrderDetailBean order) {
        // Only the consignee is read, so the order must have one; missing coordinates become 0.
        OrderDetailBean.OrderAddressBean consignee = order.getConsignee();
        LocationAddressBean point = new LocationAddressBean(parse(consignee.getLat()), parse(consignee.getLng()));
        point.setName(consignee.getName());
        point.setAddress(consignee.getAddress());
        point.setFormat_address(consignee.getFormatted_address());
        point.setDistrict(consignee.getAdcode());
        point.setUserName(consignee.getPerson());
        point.setPhone(consignee.getTel());
        return point;
    }

    /**
     * 饿了么订单转为待下单的订单：店铺为发件方
     */
    public static OrderDetailBean convertELEToZSOrder(LocationAddressBean shop, ELEtoZSorderBean ele) {
        OrderDetailBean order = new OrderDetailBean();
        order.setType(1);
        // The shop point becomes the sender through the same mapping as in convertPointToOrder.
        order.setShipper(toOrderAddress(shop));
        // The consignee is filled from the ELEtoZSorderBean receiver fields, with its coordinates
        // copied as given rather than parsed.
        OrderDetailBean.OrderAddressBean consignee = new OrderDetailBean.OrderAddressBean();
        consignee.setName(ele.getReceivers_name());
        consignee.setAddress(ele.getReceivers_address());
        consignee.setFormatted_address(ele.getReceivers_formatted_address());
        consignee.setAdcode(ele.getReceivers_district());
        consignee.setPerson(ele.getReceivers_person());
        consignee.setTel(ele.getReceivers_tel());
        consignee.setLat(ele.getReceivers_lat());
        consignee.setLng(ele.getReceivers_lng());
        order.setConsignee(consignee);
        // The third-party order's note becomes the draft's remark.
        order.setRemark(ele.getNote());
        return order;
    }
}
