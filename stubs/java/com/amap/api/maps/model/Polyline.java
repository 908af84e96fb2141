/*
 * Stand-in for AMap's Polyline (the map SDK, replaced by stubs/java's com.amap.api.maps): a line
 * on the map, made by AMap.addPolyline from its options.
 */
package com.amap.api.maps.model;

public final class Polyline {

    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public PolylineOptions getOptions() {
        return options;
    }
}
