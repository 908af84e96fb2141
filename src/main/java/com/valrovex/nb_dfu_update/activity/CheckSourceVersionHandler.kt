/*
 * Routes a custom-version status response to the activity, closing the load dialog first in every
 * case.
 */
package com.valrovex.nb_dfu_update.activity

import com.valrovex.nb_dfu_update.bean.CheckCustomStatusBean
import com.valrovex.business.base.bean.normal.ResultBean
import com.valrovex.nb_dfu_update.view.LoadDialog

class CheckSourceVersionHandler(
    private val loadDialog: LoadDialog,
    private val activity: DeviceDfuActivity
) {
    suspend fun handle(bean: ResultBean<CheckCustomStatusBean>?) {
        loadDialog.cancel()
        // Status "200" passes the body's isCustom and orgName, either of which may be null. Status
        // "203" passes "0" and an empty name, and any other status or a null bean calls
        // checkZipExit.
        if ("200" == bean?.status) {
            val isCustom = bean?.body?.isCustom
            val orgName = bean?.body?.orgName
            activity.handlerDeviceVersion(isCustom, orgName)
        } else if ("203" == bean?.status) {
            activity.handlerDeviceVersion("0", "")
        } else {
            activity.checkZipExit()
        }
    }
}
