/*
 * Declares the contract each device update panel, a LinearLayout, implements: title, expandable
 * diagram, progress and status setters, plus a click listener.
 */
package com.valrovex.nb_dfu_update.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

abstract class BaseDeviceUpdateView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    abstract fun setViewTitle(title: String)
    abstract fun setSchematicDiagramOpen(isShow: Boolean)
    abstract fun setProcessVisibility(isShow: Boolean)
    abstract fun setProcessPresent(processPresent: Int)
    abstract fun setProcessPresent(processPresent: Int, total: Int, isSendFirst: Boolean)
    abstract fun setDeviceUpdateListern(listener: DeviceUpdateListener)
    abstract fun getTitleText(): String
    abstract fun setStatueDesc(desc: String)
    abstract fun setStatueDescVisibility(isShow: Boolean)

    /**
     * The handler receives the panel itself as deviceUpdateView so it can drive that panel's
     * setters.
     */
    interface DeviceUpdateListener {
        fun clickUpdate(deviceType: Int, generationList: List<String>, deviceUpdateView: BaseDeviceUpdateView)
    }
}
