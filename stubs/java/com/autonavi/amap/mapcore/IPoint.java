/*
 * Stand-in for AMap's map-core IPoint (the map SDK, replaced by stubs/java's com.amap.api.maps):
 * a point in the map engine's own coordinates. The app only hands it through MarkerProxy and makes
 * none; the stand-in keeps positions as LatLngs.
 */
package com.autonavi.amap.mapcore;

public class IPoint {
}
