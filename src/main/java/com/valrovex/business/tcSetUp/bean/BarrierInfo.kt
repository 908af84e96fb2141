/*
 * Holds one shield area as it passes between the settings screens and DeviceBarrierPositionView.
 * That view writes the coordinates and sizes into it and uses currentPositionIsValue to decide
 * whether to place it in the room.
 */
package com.valrovex.business.tcSetUp.bean

import java.math.BigDecimal

/**
 * 屏蔽区域(床、门、马桶等)信息: 名称、长宽、是否屏蔽跌倒/滞留, 以及相对设备的位置
 * (xStart..xStop 为左右方向, yStart..yStop 为设备前方方向, 单位分米)
 */
class BarrierInfo {
    var configId: String? = null
    var serialNum: String? = null
    var positionDesc: String? = null
    var length: BigDecimal? = null
    var width: BigDecimal? = null
    var avoidFall: Boolean? = null
    var avoidStay: Boolean? = null
    var eventType: String? = null
    var xStart: Int? = null
    var yStart: Int? = null
    var xStop: Int? = null
    var yStop: Int? = null
    //界面使用: 名称是否可修改
    var canEdit: Boolean = true

    /**
     * 区域已放进房间: 四个坐标都有且围成的矩形不为空
     */
    fun currentPositionIsValue(): Boolean {
        val xs = xStart ?: return false
        val ys = yStart ?: return false
        val xe = xStop ?: return false
        val ye = yStop ?: return false
        // For example, xStart 2, xStop 5, yStart 4, yStop 4 gives false: a rectangle with no depth
        // counts as not placed.
        return xe > xs && ye > ys
    }

    /**
     * 按屏蔽跌倒/滞留的选择重新生成屏蔽事件类型: "fall"、"stay", 以逗号分隔
     */
    fun refreshEventTypeStr() {
        // When both flags are true the result is "fall,stay". When neither is true, eventType
        // becomes an empty string, not null.
        eventType = listOfNotNull(if (avoidFall == true) "fall" else null, if (avoidStay == true) "stay" else null)
            .joinToString(",")
    }
}
