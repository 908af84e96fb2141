/*
 * Stand-in for AMap's BasePointOverlay (the map SDK, replaced by stubs/java's com.amap.api.maps):
 * a point shown on the map, such as a marker, that MovingPointOverlay moves. The app's MarkerProxy
 * implements it over a Marker.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;
import com.autonavi.amap.mapcore.IPoint;

public abstract class BasePointOverlay {

    /** What kind of point this is, e.g. "MARKER". */
    protected final String type;

    public BasePointOverlay(String type) {
        this.type = type;
    }

    public abstract LatLng getPosition();

    public abstract void setPosition(LatLng position);

    public abstract String getId();

    public abstract String getTitle();

    public abstract void setTitle(String title);

    public abstract String getSnippet();

    public abstract void setSnippet(String snippet);

    public abstract boolean isVisible();

    public abstract void setVisible(boolean visible);

    public abstract Object getObject();

    public abstract void setObject(Object object);

    public abstract float getRotateAngle();

    public abstract void setRotateAngle(float rotateAngle);

    public abstract void setAnimation(Animation animation);

    public abstract boolean startAnimation();

    public abstract void setGeoPoint(IPoint geoPoint);

    public abstract void showInfoWindow();

    public abstract boolean isInfoWindowEnable();

    public abstract void remove();

    public abstract void destroy();
}
