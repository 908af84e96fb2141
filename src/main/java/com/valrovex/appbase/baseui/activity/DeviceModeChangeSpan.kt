/*
 * Clickable span for a device mode change notification that draws in a fixed blue with no
 * underline. A tap closes the notification dialog and posts a confirmation event carrying the
 * notification record id. It then routes to the mode change screen with the device type, iteration
 * number and mode.
 */
package com.valrovex.appbase.baseui.activity

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.baseui.dialog.GlobalNotificationDialogUtil
import com.valrovex.appbase.bean.EventBusSureWebsocket
import com.valrovex.appbase.bean.normal.EventBusNotifaction
import com.valrovex.appbase.bean.reqbean.JpushDeviceModeChangeBean
import org.greenrobot.eventbus.EventBus

class DeviceModeChangeSpan : ClickableSpan {

    private var globalNotificationDialogUtil:GlobalNotificationDialogUtil
    private var eventBusNotifaction:EventBusNotifaction
    private var watchNotification:JpushDeviceModeChangeBean

    /**
     * All three are stored for use when the span is tapped, so each must still describe the same
     * notification at that point.
     */
    constructor(globalNotificationDialogUtil:GlobalNotificationDialogUtil, eventBusNotifaction:EventBusNotifaction, watchNotification:JpushDeviceModeChangeBean) {
        this.globalNotificationDialogUtil=globalNotificationDialogUtil
        this.eventBusNotifaction=eventBusNotifaction
        this.watchNotification=watchNotification
    }

    override fun updateDrawState(ds: TextPaint) {
        ds?.color= Color.parseColor("#08A1EA")
        ds?.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        // The dialog is cancelled before navigating, so it does not stay open over the opened
        // screen.
        globalNotificationDialogUtil?.cancel()
        //手动 确认记录
        EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction?.recordId))
        // The extra keys deviceType, iteration and deviceMode must match the names the target
        // route reads.
        ARouter.getInstance().build("/nyhaadr/modeChange")
            .withInt("deviceType", watchNotification.deviceType)
            .withString("iteration", watchNotification.deviceIterationNumber)
            .withString("deviceMode", watchNotification.mode)
            .navigation()
    }
}
