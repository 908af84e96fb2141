/*
 * Stand-in for AMap's Marker (the map SDK, replaced by stubs/java's com.amap.api.maps): a marker on
 * the map, made by AMap.addMarker from a copy of its options, which getOptions() returns (changing
 * them changes the marker). Each change is reported to the map so that its view redraws; removal
 * takes the marker off the map, and showInfoWindow asks the map to show its info window.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;
import com.autonavi.amap.mapcore.IPoint;

import java.util.function.Consumer;

public final class Marker {

    private static int count;

    private final String id = "Marker" + (++count);
    private final MarkerOptions options;
    private final Runnable changed;
    private final Consumer<Marker> infoWindowShower;
    private String title;
    private String snippet;
    private boolean visible = true;
    private Object object;
    private float rotateAngle;
    private boolean removed;

    /**
     * @param changed          called after each change (position, icon, visibility, removal)
     * @param infoWindowShower shows this marker's info window
     */
    public Marker(MarkerOptions options, Runnable changed, Consumer<Marker> infoWindowShower) {
        this.options = options.copy();
        this.changed = changed;
        this.infoWindowShower = infoWindowShower;
    }

    public String getId() {
        return id;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setPosition(LatLng position) {
        options.position(position);
        changed.run();
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
        changed.run();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed.run();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /** Rotation in degrees, kept for the app; the stand-in's map view draws icons upright. */
    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    /** The stand-in has no marker animations: nothing is kept to run. */
    public void setAnimation(Animation animation) {
    }

    /** Nothing runs (see setAnimation), so no animation starts. */
    public boolean startAnimation() {
        return false;
    }

    /** Map-core coordinates are not kept by this stand-in, whose positions are LatLngs. */
    public void setGeoPoint(IPoint geoPoint) {
    }

    public boolean isInfoWindowEnable() {
        return true;
    }

    public void showInfoWindow() {
        if (!removed) {
            infoWindowShower.accept(this);
        }
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            changed.run();
        }
    }

    public void destroy() {
        remove();
    }
}
