/*
 * Stand-in for AMap's CameraUpdate (the map SDK, replaced by stubs/java's com.amap.api.maps): a
 * camera change that AMap.moveCamera/animateCamera applies, either a whole new camera position or
 * bounds to fit into the view with a padding.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {

    final CameraPosition position;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }
}
