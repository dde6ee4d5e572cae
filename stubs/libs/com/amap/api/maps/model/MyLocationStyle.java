/*
 * Plain stand-in for the AMap map SDK: how the map shows and follows the device's location.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {
    /*locate once and move the camera there*/
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int type;
    private boolean showMyLocation = true;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }
}
