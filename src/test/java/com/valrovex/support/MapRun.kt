package com.valrovex.support

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.google.gson.JsonObject

/**
 * What the map tests need around the app: an elder with a bound device, the positions its
 * device reports to the backend stand-in, and what the app put on a map.
 */
object MapRun {

    /** An elder followed by [account] who wears a device of [deviceType] reporting every [timeCycle] hours. */
    fun elderWithDevice(account: JsonObject, careObjectId: String, name: String, deviceType: Int = 0): JsonObject =
        MainRun.elder(account, careObjectId, name).apply {
            addProperty("deviceType", deviceType)
            addProperty("deviceIterationNumber", "1")
            addProperty("timeCycle", 1)
            addProperty("bandTime", System.currentTimeMillis() / 1000 + 1200)
            AppRun.backend.table("device").add(JsonObject().apply {
                addProperty("deviceId", "dev-$careObjectId-$deviceType")
                addProperty("careObjectId", careObjectId)
                addProperty("deviceType", deviceType)
                addProperty("deviceIterationNumber", "1")
                addProperty("positionDesc", "卧室")
            })
        }

    /** The device reports a WGS-84 position (coordsys 1) now, or [ago] seconds ago. */
    fun report(careObjectId: String, lat: Double, lng: Double, desc: String, deviceType: Int = 0, ago: Long = 0, gpsIsDetail: Int = 1) {
        AppRun.backend.table("devicePosition").add(JsonObject().apply {
            addProperty("deviceId", "dev-$careObjectId-$deviceType")
            addProperty("careObjectId", careObjectId)
            addProperty("deviceType", deviceType)
            addProperty("deviceIterationNumber", "1")
            addProperty("lat", lat.toString())
            addProperty("lng", lng.toString())
            addProperty("coordsys", 1)
            addProperty("positionDesc", desc)
            addProperty("gpsIsDetail", gpsIsDetail)
            addProperty("isIntact", 1)
            addProperty("deviceStatus", 1)
            addProperty("recordTime", System.currentTimeMillis() / 1000 - ago)
            addProperty("createTime", System.currentTimeMillis() / 1000 - ago)
        })
    }

    /** The markers the app has on [map] now. */
    @Suppress("UNCHECKED_CAST")
    fun markers(map: AMap): List<Marker> =
        AMap::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(map) as List<Marker>

    /** A place the AMap input-tips stand-in offers for what is typed. */
    fun place(name: String, district: String, address: String, lat: Double, lng: Double) {
        val tip = com.amap.api.services.help.Tip::class.java.declaredConstructors.single().apply { isAccessible = true }
            .newInstance(name, district, address, com.amap.api.services.core.LatLonPoint(lat, lng)) as com.amap.api.services.help.Tip
        places().add(tip)
    }

    fun clearPlaces() = places().clear()

    @Suppress("UNCHECKED_CAST")
    private fun places(): MutableList<com.amap.api.services.help.Tip> =
        com.amap.api.services.help.Inputtips::class.java.getDeclaredField("places").apply { isAccessible = true }.get(null)
            as MutableList<com.amap.api.services.help.Tip>
}
