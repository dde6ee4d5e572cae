/*
 * Turns the rider's stored location string into a map LatLng, and falls back to (0,0) when the
 * string is empty or has no comma.
 */
package com.quataro.zhuansong.business.http.model.order;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;

/**
 * 订单详情的骑手接口
 */
public class OrderRiderBean {

    /**
     * 格式为 "经度,纬度"
     */
    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public LatLng getLatLng(){
        if (!TextUtils.isEmpty(location)){
            if (!location.contains(",")){
                return new LatLng(0D,0D);
            }
            // Longitude comes first in the string, so the parts are swapped for LatLng; for
            // example, "114.3,30.6" gives latitude 30.6 and longitude 114.3.
            String[] latlongString = location.split(",");
            return new LatLng(Double.parseDouble(latlongString[1]),Double.parseDouble(latlongString[0]));
        }
        return new LatLng(0D,0D);
    }
}
