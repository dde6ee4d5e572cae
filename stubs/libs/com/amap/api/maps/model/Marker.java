/*
 * Plain stand-in for the AMap map SDK: a marker the map keeps.
 */
package com.amap.api.maps.model;

public class Marker {
    private LatLng position;
    private String title;

    Marker(LatLng position, String title) {
        this.position = position;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
