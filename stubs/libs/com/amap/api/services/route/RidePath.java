/*
 * Plain stand-in for the AMap search SDK: one ride path, its points, length (m) and time (s).
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RidePath {
    private final List<LatLonPoint> polyline;
    private final float distance;
    private final long duration;

    RidePath(List<LatLonPoint> polyline, float distance, long duration) {
        this.polyline = polyline;
        this.distance = distance;
        this.duration = duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
