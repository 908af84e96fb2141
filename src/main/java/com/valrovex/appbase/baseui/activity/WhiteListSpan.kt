/*
 * Clickable span for a whitelist notification that draws in a fixed blue with no underline. A tap
 * cancels the dialog returned by the lambda, if there is one. It then posts a confirmation event
 * with the notification record id and opens the whitelist change route with the msisdn, the care
 * object id and the device type.
 */
package com.valrovex.appbase.baseui.activity

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.EventBusSureWebsocket
import com.valrovex.appbase.bean.normal.EventBusNotifaction
import com.valrovex.appbase.bean.normal.JpushWhiteList
import org.greenrobot.eventbus.EventBus

class WhiteListSpan : ClickableSpan {

    /**
     * Stored as a lambda so the dialog is fetched at tap time rather than at construction; a null
     * result skips the cancel.
     */
    private var baseDialog:()->BaseDialog?
    private var eventBusNotifaction:EventBusNotifaction
    private var whiteBean:JpushWhiteList

    constructor(        baseDialog:()->BaseDialog?, eventBusNotifaction:EventBusNotifaction,
        whiteBean:JpushWhiteList) {
        this.baseDialog=baseDialog
        this.eventBusNotifaction=eventBusNotifaction
        this.whiteBean=whiteBean
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#0AA0E8")
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        baseDialog()?.cancel()
        //手动 确认记录
        EventBus.getDefault().post(EventBusSureWebsocket(eventBusNotifaction?.recordId))
        // The extras come from the bean captured at construction, so the route sees the whitelist
        // data as it was when the span was created.
        ARouter.getInstance().build("/nyhaadr/changeWhiteList")
            .withString("msisdn", whiteBean.msisdn)
            .withString("careObjectId", whiteBean.careObjectId)
            .withInt("deviceType", whiteBean.deviceType)
            .navigation()
    }
}
