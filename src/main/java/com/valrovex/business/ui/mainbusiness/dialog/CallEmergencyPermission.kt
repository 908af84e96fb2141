/*
 * Handles the answer to a call-permission request for the emergency contact, recording the call on
 * the shared alarm before closing it.
 */
package com.valrovex.business.ui.mainbusiness.dialog

import com.valrovex.appbase.tools.util.CallPhoneUtils

class CallEmergencyPermission(private val alarm: GlobalDialogAlarm): CallPhoneUtils.CallPhonePermission {

    override fun agree() {
        // This throws if jpushAlarmBean is null, so agree must run only after the alarm bean is
        // set.
        alarm.calledContactName = alarm.jpushAlarmBean!!.emergencyName
        alarm.disposeType = GlobalDialogAlarm.DisponseType.one.ordinal
        alarm.calledContactType = 2
        alarm.messageProcessPresenter.processMessage(null)
        alarm.removeAndDismiss()
    }

    override fun showProcessDialog() {
        alarm.createProcessDialog(2)
    }

    override fun refuse() = Unit
}
