/*
 * Plain stand-in for the AMap search SDK: the address found for a point.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String city;
    private final String adCode;
    private final List<PoiItem> pois;

    RegeocodeAddress(String formatAddress, String city, String adCode, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.adCode = adCode;
        this.pois = pois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
