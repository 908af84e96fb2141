package com.valrovex.business.ui.mainbusiness.fragment.main

import com.valrovex.business.base.bean.reqbean.CallFragmentDevice
import com.valrovex.business.base.bean.reqbean.WhiteCheckBean

/**
 * Hands each white-list check result for the device to CallPhoneFraSingle.onWhiteCheck.
 */
class WhiteCheckCollector(
    private val bean: CallFragmentDevice.BodyBean.WhiteDeviceInfoListBean,
    private val single: CallPhoneFraSingle
) : suspend (WhiteCheckBean?) -> Unit {
    override suspend fun invoke(whiteCheckBean: WhiteCheckBean?) {
        single.onWhiteCheck(whiteCheckBean, bean)
    }
}
