/*
 * Handles the answer to a call-permission request, where type picks which contact is recorded and
 * which process dialog opens. On agreement, it writes the call details onto the shared alarm,
 * processes the message and dismisses the alarm. Showing the process dialog also reports the
 * outgoing call for every type except 1 and 12.
 */
package com.valrovex.business.ui.mainbusiness.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.valrovex.appbase.tools.util.CallPhoneUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CallTelPhonePermission(
    private val alarm: GlobalDialogAlarm,
    private val type: Int
) : CallPhoneUtils.CallPhonePermission {
    override fun agree() {
        alarm.disposeType = GlobalDialogAlarm.DisponseType.one.ordinal
        // Type 1 records contact type 1 with the care object's name. Every other type records
        // contact type 5 with the device type description.
        if (type == 1) {
            alarm.calledContactType = 1
            alarm.calledContactName = alarm.jpushAlarmBean!!.careObjectName
        } else {
            alarm.calledContactType = 5
            alarm.calledContactName = alarm.jpushAlarmBean!!.deviceTypeDesc
        }
        alarm.messageProcessPresenter.processMessage(null)
        alarm.removeAndDismiss()
    }

    override fun showProcessDialog() {
        // A type outside 1 and 6 to 12 opens no dialog but still reaches the report below.
        type.run {
            when (this) {
                1 -> alarm.createProcessDialog(3)
                6 -> alarm.createProcessDialog(6)
                7 -> alarm.createProcessDialog(7)
                8 -> alarm.createProcessDialog(8)
                9 -> alarm.createProcessDialog(9)
                10 -> alarm.createProcessDialog(10)
                11 -> alarm.createProcessDialog(11)
                12 -> alarm.createProcessDialog(12)
            }
        }
        if (type == 1 || type == 12) {
            return
        }
        // Report the outgoing call to the device; the result is not used
        (alarm.mContext as ComponentActivity).lifecycleScope.launch {
            alarm.dialogViewModel.sendOutPhone(
                alarm.jpushAlarmBean?.deviceId ?: "",
                alarm.jpushAlarmBean?.deviceType ?: 0
            ).collectLatest { }
        }

    }

    override fun refuse()=Unit
}
