/*
 * Holds one coordinate. The constructor takes latitude first, then longitude.
 */
package com.valrovex.business.base.bean.normal

class LngLatBean(val lat: Double, val lng: Double)
