/*
 * Plain stand-in for the AMap search SDK (its route server can't be reached here): a ride route is
 * the straight line between the two points, its length by the great-circle distance and its time
 * at an even riding speed, answered on the main thread as the SDK's async call does.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;

public class RouteSearch {
    private static final double EARTH_RADIUS_METERS = 6371000;
    private static final double RIDE_METERS_PER_SECOND = 4;
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        LatLonPoint from = query.fromAndTo.from;
        LatLonPoint to = query.fromAndTo.to;
        float distance = (float) distance(from, to);
        RidePath path = new RidePath(Arrays.asList(from, to), distance, Math.round(distance / RIDE_METERS_PER_SECOND));
        RideRouteResult result = new RideRouteResult(Collections.singletonList(path), from, to);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                // This stub always reports success; the SDK passes an error code instead when the
                // route search fails.
                listener.onRideRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(h));
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class RideRouteQuery {
        final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }
}
