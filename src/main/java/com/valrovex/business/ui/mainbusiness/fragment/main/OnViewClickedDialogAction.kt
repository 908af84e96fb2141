/*
 * Serves as a click callback that receives the dialog to close. If a SIM card is present, it
 * dismisses the dialog and dials the device's msisdn. Otherwise it shows the qingcharusimka toast.
 */
package com.valrovex.business.ui.mainbusiness.fragment.main

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.util.CallPhoneUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.CallFragmentDevice
import com.valrovex.business.ui.dialog.PhoneDeviceClickDialog

class OnViewClickedDialogAction(
    private val single: CallPhoneFraSingle,
    private val dataBean: CallFragmentDevice.BodyBean.WhiteDeviceInfoListBean,
) : Function1<PhoneDeviceClickDialog, Unit> {
    override fun invoke(dialog: PhoneDeviceClickDialog) {
        // There is no try/catch here, so any exception from the SIM check or the dialing reaches
        // whoever invoked this callback.
        if (CallPhoneUtils.ishasSimCard(
                BaseApplication.getContext()
            )
        ) {
            dialog.dismiss()
            // The dialog is closed before dialing, and a null msisdn becomes an empty string.
            CallPhoneUtils.callPhone(
                single.requireActivity(),
                dataBean.msisdn ?: ""
            )
        } else {
            ToastUtil.shortShow(single.getString(R.string.qingcharusimka))
        }
    }
}
