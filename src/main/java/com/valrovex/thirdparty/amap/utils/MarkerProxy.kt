/*
 * Wraps an AMap Marker so it can be passed around as a BasePointOverlay of type "MARKER". Almost
 * every override forwards straight to the matching property or method of the wrapped marker, so
 * all overlay state lives in that marker. The map is read only when a rotation is set, to pick up
 * the camera's current bearing.
 */
package com.valrovex.thirdparty.amap.utils

import com.amap.api.maps.AMap
import com.amap.api.maps.model.BasePointOverlay
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.animation.Animation
import com.autonavi.amap.mapcore.IPoint

class MarkerProxy(val map: AMap, val marker: Marker) : BasePointOverlay("MARKER") {
    override fun getPosition(): LatLng {
        return marker.position
    }

    override fun getId(): String {
        return marker.id
    }

    override fun setPosition(position: LatLng?) {
        marker.position = position
    }

    override fun setTitle(title: String?) {
        marker.title = title
    }

    override fun getTitle(): String? {
        return marker.title
    }

    override fun getSnippet(): String? {
        return marker.snippet
    }

    override fun setSnippet(snippet: String?) {
        marker.snippet = snippet
    }

    override fun setVisible(visible: Boolean) {
        marker.isVisible = visible
    }

    override fun isVisible(): Boolean {
        return marker.isVisible
    }

    override fun setObject(obj: Any?) {
        marker.`object` = obj
    }

    override fun getObject(): Any? {
        return marker.`object`
    }

    override fun setRotateAngle(rotateAngle: Float) {
        // The angle is derived from the map camera as 360 minus its bearing, so the marker
        // counter-rotates against the map. For example, a bearing of 30 gives 330.
        marker.rotateAngle=360-map.cameraPosition.bearing
    }

    override fun getRotateAngle(): Float {
        return marker.rotateAngle
    }

    override fun setAnimation(animation: Animation?) {
        marker.setAnimation(animation)
    }

    override fun setGeoPoint(geoPoint: IPoint?) {
        marker.setGeoPoint(geoPoint)
    }

    override fun destroy() {
        marker.destroy()
    }

    override fun remove() {
        marker.remove()
    }

    override fun startAnimation(): Boolean {
        return marker.startAnimation()
    }

    override fun showInfoWindow() {
        marker.showInfoWindow()
    }

    override fun isInfoWindowEnable(): Boolean {
        return marker.isInfoWindowEnable
    }

}
