/*
 * Plain stand-in for the AMap map SDK (a renderer and a device, not rebuilt): keeps the camera and
 * reports each move to the camera listener, as the map does once a move is done; "my location"
 * comes from Android's LocationManager (last known fix, else the next one).
 */
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnCameraChangeListener cameraListener;
    private OnMyLocationChangeListener locationListener;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private LocationListener pendingFix;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    AMap(Context context) {
        this.context = context;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.locationListener = listener;
    }

    /**
     * This stub drops the listener, so no drag callback ever fires; the SDK calls it while a
     * draggable marker is dragged.
     */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        final CameraPosition moved = camera;
        handler.post(() -> {
            if (cameraListener != null) {
                cameraListener.onCameraChange(moved);
                cameraListener.onCameraChangeFinish(moved);
            }
        });
    }

    /**
     * This stub jumps at once through moveCamera, unlike the SDK, which animates the camera to the
     * new position.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker[] added = new Marker[1];
        added[0] = new Marker(options, () -> markers.remove(added[0]));
        markers.add(added[0]);
        return added[0];
    }

    /**
     * This stub returns every added marker, whatever the camera shows; the SDK returns only the
     * markers inside the current screen area.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline[] added = new Polyline[1];
        added[0] = new Polyline(options, () -> polylines.remove(added[0]));
        polylines.add(added[0]);
        return added[0];
    }

    /**
     * Removes every marker and line.
     */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        locateIfAsked();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        locateIfAsked();
    }

    private void locateIfAsked() {
        if (!myLocationEnabled || myLocationStyle == null
                || myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_LOCATE) {
            return;
        }
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER,
                android.location.LocationManager.NETWORK_PROVIDER}) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                handler.post(() -> located(last));
                return;
            }
        }
        if (pendingFix == null) {
            pendingFix = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    stopLocating();
                    located(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            manager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 0, 0, pendingFix, Looper.getMainLooper());
        }
    }

    void stopLocating() {
        if (pendingFix != null) {
            ((android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(pendingFix);
            pendingFix = null;
        }
    }

    /**
     * This stub only hands the fix to the listener and leaves the camera where it is; in the SDK
     * the locate type also moves the camera to the fix.
     */
    private void located(Location location) {
        if (locationListener != null) {
            locationListener.onMyLocationChange(location);
        }
    }
}
