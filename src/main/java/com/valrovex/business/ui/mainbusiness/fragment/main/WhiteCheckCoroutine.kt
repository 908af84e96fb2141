package com.valrovex.business.ui.mainbusiness.fragment.main

import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.business.base.bean.reqbean.CallFragmentDevice
import kotlinx.coroutines.flow.collectLatest

/**
 * Runs the white-list check for one device's number, with a loading dialog shown first.
 */
class WhiteCheckCoroutine(
    private val single: CallPhoneFraSingle,
    private val bean: CallFragmentDevice.BodyBean.WhiteDeviceInfoListBean
){
    suspend operator fun invoke() {
        try {
            DialogLoadingUtils.showLoading(single.requireActivity(), "\u8bf7\u7a0d\u540e")
            // collectLatest cancels an unfinished collector run when a newer value arrives.
            single.dialogViewModel.phoneInWhite(bean.msisdn ?: "").collectLatest(WhiteCheckCollector(bean, single))
        }catch (e : Exception){
            e.printStackTrace()
        }
    }
}
