/*
 * Stand-in for AMap search's LatLonPoint (com.amap.api:search): a latitude/longitude pair. The
 * served search jar asks AMap's web service, which a run cannot reach; see help/Inputtips.java.
 */
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
