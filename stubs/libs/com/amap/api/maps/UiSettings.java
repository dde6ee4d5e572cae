/*
 * Plain stand-in for the AMap map SDK: the map's on-screen controls (none are drawn here).
 */
package com.amap.api.maps;

public class UiSettings {
    boolean myLocationButtonEnabled;
    boolean zoomControlsEnabled = true;
    boolean compassEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
