/*
 * Converts between the map and search point types and formats route durations and distances as
 * text.
 */
package com.quataro.zhuansong.business.external.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 地图点的互转与路线长度、时间的文字
 */
public class AMapUtil {

    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 秒 → 如 "1小时5分钟"、"12分钟"
     */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            // Example: 3900 s gives 1小时5分钟. Leftover seconds under a minute are dropped.
            return second / 3600 + "小时" + (second % 3600) / 60 + "分钟";
        }
        // Minutes are truncated with a floor of 1, so anything from 0 to 119 s reads 1分钟.
        return Math.max(1, second / 60) + "分钟";
    }

    /**
     * 米 → 如 "2.5公里"、"800米"
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 1000) {
            // Example: 2549 m gives 25 / 10.0 = 2.5公里. The value is truncated to hundreds of
            // metres, not rounded, and 1000 prints as 1.0公里.
            return (lenMeter / 100) / 10.0 + "公里";
        }
        return lenMeter + "米";
    }
}
