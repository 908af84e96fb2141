/*
 * Closes the loading dialog and handles the result of the device source-version check according to
 * its status.
 */
package com.valrovex.nb_dfu_update.activity

import com.valrovex.nb_dfu_update.bean.CheckCustomStatusBean
import com.valrovex.business.base.bean.normal.ResultBean
import com.valrovex.nb_dfu_update.view.LoadDialog

internal fun DeviceDfuV2Activity.handleCheckDeviceSourceVersion(
        loadDialog: LoadDialog,
        bean: ResultBean<CheckCustomStatusBean>?
) {
    loadDialog.cancel()
    // Status 200 passes on the body's custom flag and org name, which may be null.
    if ("200" == bean?.status) {
        handlerDeviceVersion(
                bean?.body?.isCustom,
                bean?.body?.orgName
        )
    } else if ("203" == bean?.status ?: "") {
        handlerDeviceVersion("0", "")
    } else {
        checkZipExit()
    }
}
