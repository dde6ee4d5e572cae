/*
 * Plain stand-in for the AMap map SDK: a line the map keeps.
 */
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final PolylineOptions options;
    private final Runnable onRemove;

    public Polyline(PolylineOptions options, Runnable onRemove) {
        this.options = options;
        this.onRemove = onRemove;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public int getColor() {
        return options.color;
    }

    public void remove() {
        onRemove.run();
    }
}
