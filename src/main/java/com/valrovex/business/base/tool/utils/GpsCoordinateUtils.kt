package com.valrovex.business.base.tool.utils

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 坐标系转换
 *
 * The maps of the app show GCJ-02 (火星坐标系). Positions from devices come as WGS-84 (raw GPS,
 * coordsys 1 or 3) and are shifted to GCJ-02; coordsys 2 is GCJ-02 already. Positions outside
 * China are not shifted, since GCJ-02 applies only inside China.
 */
object GpsCoordinateUtils {

    private const val COORDSYS_GCJ02 = 2

    // Krasovsky 1940 ellipsoid, which GCJ-02 is defined on
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    /**
     * Returns [lat, lng] in GCJ-02 for a position given in the coordinate system coordsys.
     */
    @JvmStatic
    fun transportGps(coordsys: Int, lat: Double, lng: Double): DoubleArray {
        if (coordsys == COORDSYS_GCJ02 || outOfChina(lat, lng)) {
            return doubleArrayOf(lat, lng)
        }
        return wgs84ToGcj02(lat, lng)
    }

    private fun wgs84ToGcj02(lat: Double, lng: Double): DoubleArray {
        var dLat = transformLat(lng - 105.0, lat - 35.0)
        var dLng = transformLng(lng - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        dLat = dLat * 180.0 / (A * (1 - EE) / (magic * sqrtMagic) * PI)
        dLng = dLng * 180.0 / (A / sqrtMagic * cos(radLat) * PI)
        return doubleArrayOf(lat + dLat, lng + dLng)
    }

    private fun outOfChina(lat: Double, lng: Double): Boolean =
        lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271

    private fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLng(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }
}
