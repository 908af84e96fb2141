/*
 * Builds AMap marker options and camera updates from a latitude and longitude pair. The
 * getMarkOption overloads differ mainly in where the icon comes from: a default drawable, a
 * resource id, or a bitmap. The bitmap version also lays the marker flat on the map. The
 * getMapStatues methods wrap a target and a zoom into a CameraUpdate, and the MapActivity variant
 * fixes the zoom. The single shared instance holds no fields, so its methods depend only on their
 * arguments.
 */
package com.valrovex.thirdparty.amap.utils

import android.graphics.Bitmap
import android.os.Bundle

import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.valrovex.third_party.R

class AMapMarkerUtils private constructor() {
    companion object {
        const val MARKER_ID = "markerId"
        private var instance: AMapMarkerUtils? = null

        /**
         * The instance is created on the first call and returned on every later call.
         */
        fun getInstance(): AMapMarkerUtils {
            if (instance == null) {
                instance = AMapMarkerUtils()
            }
            return instance!!
        }
    }

    fun getMarkOption(lati: Double, longi: Double): MarkerOptions {
        val hritageLatLng: LatLng
        hritageLatLng = LatLng(lati, longi)
        val hitageBmp: BitmapDescriptor = BitmapDescriptorFactory
            .fromResource(R.drawable.dttx)
        return MarkerOptions().position(hritageLatLng).icon(hitageBmp)
    }

    fun getMarkOption(lat: Double, lgt: Double, imgResource: Int): MarkerOptions {
        val heritageLatLng = LatLng(lat, lgt)
        val heritageBmp: BitmapDescriptor = BitmapDescriptorFactory.fromResource(imgResource)

        return MarkerOptions().position(heritageLatLng).icon(heritageBmp)
    }

    fun getMarkOption(lat: Double, lgt: Double, imgResource: Int, markerId: Int): MarkerOptions {
        val extraInfo = Bundle()
        extraInfo.putInt(MARKER_ID, markerId)
        val heritageLatLng = LatLng(lat, lgt)
        val heritageBmp: BitmapDescriptor = BitmapDescriptorFactory.fromResource(imgResource)

        return MarkerOptions().position(heritageLatLng).icon(heritageBmp)
    }

    fun getMarkOption(lati: Double, longi: Double, bitmap: Bitmap?): MarkerOptions {
        val hritageLatLng: LatLng
        hritageLatLng = LatLng(lati, longi)
        val bmp = BitmapDescriptorFactory
            .fromBitmap(bitmap)
        // setFlat(true) makes the marker lie on the map surface and turn with it, rather than
        // staying upright toward the screen.
        return MarkerOptions().position(hritageLatLng).icon(bmp).setFlat(true)
    }

    /***
     * 生成以指定坐标为中心、按指定缩放级别的地图视角更新
     */
    fun getMapStatues(lati: Double, longi: Double, zoom: Float): CameraUpdate {
        val cam: LatLng = LatLng(lati, longi)
        // Only zoom and target are set, so tilt and bearing keep the builder's defaults.
        return CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder().zoom(zoom).target(cam).build()
        )
    }

    fun getMapStatuesForMapActivity(lati: Double, longi: Double): CameraUpdate {
        val cam: LatLng = LatLng(lati, longi)
        return CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder().zoom(20f).target(cam).build()
        )
    }
}
