/*
 * Plain stand-in for the AMap map SDK: a marker the map keeps.
 */
package com.amap.api.maps.model;

public class Marker {
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private Object object;
    private Runnable onRemove;

    public Marker(MarkerOptions options, Runnable onRemove) {
        this(options.position, options.title);
        this.icon = options.icon;
        this.onRemove = onRemove;
    }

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

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void remove() {
        if (onRemove != null) {
            onRemove.run();
        }
    }
}
