/*
 * Holds the route type values for the map screen, passed as strings.
 */
package com.valrovex.business.base.config

object ParametersValuesConfig {
    //地图界面跟踪设备
    const val PARAMS_MAP_AROUTE_TYPE_TRACK  ="1"
    //地图界面查找设备
    const val PARAMS_MAP_AROUTE_TYPE_FIND_DEVICE   ="2"
}
