/*
 * Stand-in for AMap's marker Animation (the map SDK, replaced by stubs/java's com.amap.api.maps).
 * The app only hands animations through MarkerProxy and makes none; the stand-in's markers run
 * none.
 */
package com.amap.api.maps.model.animation;

public abstract class Animation {
}
