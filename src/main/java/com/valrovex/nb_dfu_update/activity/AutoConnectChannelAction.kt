/*
 * Receives the chip channel found during auto-connect, marks the activity as connected, stores the
 * channel on the current signal and persists it with SpUtil. It then calls delayToUpdate when
 * updateReady is set.
 */
package com.valrovex.nb_dfu_update.activity

import android.util.Log

import com.valrovex.nb_dfu_update.util.SpUtil

class AutoConnectChannelAction(private val activity: DeviceDfuActivity) :
    (Int) -> Unit {
    override fun invoke(channel: Int) {
        Log.e(activity.TAG, "autoConnect: 获取芯片成功：${channel}")
        activity.isConnectFlag = true
        activity.getCurrentSignal().bleChipChannel = channel
        SpUtil.updateSignal(activity, activity.getCurrentSignal())
        activity.getCurrentSignal().bleChipChannel = channel
        if (activity.updateReady) {
            Log.e(activity.TAG, "autoConnect: 就绪准备升级：${channel}")
            activity.delayToUpdate()
        }
    }
}
