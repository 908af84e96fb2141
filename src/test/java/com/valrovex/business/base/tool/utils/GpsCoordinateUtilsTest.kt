package com.valrovex.business.base.tool.utils

import org.junit.Assert.assertArrayEquals
import org.junit.Test

/** The shift of device positions onto the maps' GCJ-02. */
class GpsCoordinateUtilsTest {

    @Test
    fun rawGpsInsideChinaIsShiftedAndTheRestKept() {
        // WGS-84 (coordsys 1 and 3) inside China moves by the GCJ-02 offset, here about 200 m
        assertArrayEquals(doubleArrayOf(31.228458, 121.478223), GpsCoordinateUtils.transportGps(1, 31.2304, 121.4737), 1e-5)
        assertArrayEquals(doubleArrayOf(31.228458, 121.478223), GpsCoordinateUtils.transportGps(3, 31.2304, 121.4737), 1e-5)
        // GCJ-02 already, and positions outside China, stay where they are
        assertArrayEquals(doubleArrayOf(31.2304, 121.4737), GpsCoordinateUtils.transportGps(2, 31.2304, 121.4737), 0.0)
        assertArrayEquals(doubleArrayOf(48.8566, 2.3522), GpsCoordinateUtils.transportGps(1, 48.8566, 2.3522), 0.0)
    }
}
