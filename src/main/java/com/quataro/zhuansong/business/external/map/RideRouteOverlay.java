/*
 * Holds one ride path and its two end points and adds them to an AMap as a single polyline, plus
 * optional start and end markers. It keeps handles to everything it added so removeFromMap can
 * take it all off again. The icons and the color are read only when addToMap runs, so they must be
 * set before that call.
 */
package com.quataro.zhuansong.business.external.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行路线图层：路线折线，以及有图标时的起点、终点 marker
 */
public class RideRouteOverlay {
    private final AMap aMap;
    private final RidePath ridePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private BitmapDescriptor mBitmapDescriptorStart;
    private BitmapDescriptor mBitmapDescriptorEnd;
    private int mRouteColor = Color.parseColor("#3BAEFF");
    private final List<Marker> markers = new ArrayList<>();
    private Polyline polyline;

    public RideRouteOverlay(Context context, AMap amap, RidePath path, LatLonPoint start, LatLonPoint end) {
        this.aMap = amap;
        this.ridePath = path;
        // The end points are converted once here. The path's own points are converted in addToMap.
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
    }

    /**
     * 路线只有起终两点，没有节点 marker
     */
    public void setNodeIconVisibility(boolean visible) {
    }

    public void setmBitmapDescriptorStart(BitmapDescriptor descriptor) {
        this.mBitmapDescriptorStart = descriptor;
    }

    public void setmBitmapDescriptorEnd(BitmapDescriptor descriptor) {
        this.mBitmapDescriptorEnd = descriptor;
    }

    public void setmRouteColor(int color) {
        this.mRouteColor = color;
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        // The line runs start point, then every path point in order, then end point, so it joins
        // the requested points even when the path's first and last points differ from them.
        points.add(startPoint);
        for (LatLonPoint point : ridePath.getPolyline()) {
            points.add(AMapUtil.convertToLatLng(point));
        }
        points.add(endPoint);
        // The color is read at this point, so changing it later does not restyle a line that is
        // already added.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).color(mRouteColor).width(18));
        // A marker is added only for an end whose icon was set. A null icon leaves that end
        // unmarked.
        if (mBitmapDescriptorStart != null) {
            markers.add(aMap.addMarker(new MarkerOptions().position(startPoint).icon(mBitmapDescriptorStart)));
        }
        if (mBitmapDescriptorEnd != null) {
            markers.add(aMap.addMarker(new MarkerOptions().position(endPoint).icon(mBitmapDescriptorEnd)));
        }
    }

    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            // Set to null and the marker list cleared, so a second call has nothing to remove.
            polyline = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }
}
