/*
 * Starts a phone call to the selected device as a suspendable operation. If a SIM card is
 * detected, the dialog is dismissed first and the call is placed from the hosting activity.
 * Otherwise a short toast shows the qingcharusimka string.
 */
package com.valrovex.business.ui.mainbusiness.fragment.main

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.util.CallPhoneUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.CallFragmentDevice
import com.valrovex.business.ui.dialog.PhoneDeviceClickDialog

class JigouzhagnzheCoroutine(
    private val dialog: PhoneDeviceClickDialog,
    private val single: CallPhoneFraSingle,
    private val bean: CallFragmentDevice.BodyBean.WhiteDeviceInfoListBean
) {
    suspend operator fun invoke() {
        try {
            if (CallPhoneUtils.ishasSimCard(
                    BaseApplication.getContext()
                )
            ) {
                dialog.dismiss()
                // A null msisdn is passed to callPhone as an empty string.
                CallPhoneUtils.callPhone(
                    single.requireActivity(),
                    bean.msisdn ?: ""
                )
            } else {
                ToastUtil.shortShow(single.getString(R.string.qingcharusimka))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
