package com.valrovex.business.base.tool.utils

import android.widget.TextView

/**
 * 位置描述处理
 *
 * Builds the position text of a record from its description and how it was located:
 * gpsIsDetail 0 is a rough fix (the text gets "附近"), 4 an address entered by a family device,
 * the others precise fixes. isIntact tells whether the position data is complete; an incomplete
 * one within its first ten minutes (isRecent) is still being updated. Unless switched off, the
 * text ends with the map link "查看地图 >>".
 */
class PositionDesDeal(
    private val gpsIsDetail: Int,
    private val isIntact: Boolean,
    private val isRecent: Boolean,
    private val positionDesc: String
) {

    /**
     * Whether the map link is part of the text. The Java setter name is left to the chained
     * setShowClickMap below.
     */
    @set:JvmName("updateShowClickMap")
    var isShowClickMap: Boolean = true

    private var notShowFamilyDevice = false
    private var isElder = true

    fun setShowClickMap(show: Boolean): PositionDesDeal {
        isShowClickMap = show
        return this
    }

    fun setNotShowFamilyDevice(notShow: Boolean): PositionDesDeal {
        notShowFamilyDevice = notShow
        return this
    }

    /**
     * false when the record belongs to a device rather than to the elder, which changes the
     * wording of an unknown position.
     */
    fun setIsElder(elder: Boolean): PositionDesDeal {
        isElder = elder
        return this
    }

    val position: String
        get() = if (isShowClickMap) description() + MAP_LINK else description()

    /**
     * Shows the text in textView; with the map link on, the link is appended as a span that calls
     * listener when clickAble (see ViewUtils.giveAppendTextClickListen).
     */
    fun setContentAndClickListen(textView: TextView, clickAble: Boolean, listener: () -> Unit) {
        textView.text = description()
        if (isShowClickMap) {
            ViewUtils.giveAppendTextClickListen(textView, MAP_LINK, gpsIsDetail == GPS_FAMILY_DEVICE, clickAble) {
                listener()
            }
        }
    }

    private fun description(): String {
        val builder = StringBuilder()
        if (positionDesc.isBlank()) {
            builder.append(if (isElder) "长者位置未知" else "设备位置未知")
        } else {
            builder.append(positionDesc)
            if (gpsIsDetail == GPS_ROUGH) {
                builder.append("附近")
            }
        }
        if (!isIntact) {
            builder.append(if (isRecent) "（位置更新中）" else "（位置信息不完整）")
        }
        if (gpsIsDetail == GPS_FAMILY_DEVICE && !notShowFamilyDevice) {
            builder.append("（家庭设备上报）")
        }
        return builder.toString()
    }

    companion object {
        private const val GPS_ROUGH = 0
        private const val GPS_FAMILY_DEVICE = 4
        private const val MAP_LINK = "  查看地图 >>"
    }
}
