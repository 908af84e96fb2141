/*
 * Handles the target-version reply. It closes the dialog, logs the raw JSON to Logcat and the file
 * log, and stores the version data, which is null when the body is missing. It then either sorts
 * and shows the signals or resets with a failure toast.
 */
package com.valrovex.nb_dfu_update.activity

import android.util.Log

import com.google.gson.Gson
import com.valrovex.business.base.bean.normal.ResultBean
import com.valrovex.nb_dfu_update.bean.Signal
import com.valrovex.nb_dfu_update.bean.VersionListBean
import com.valrovex.nb_dfu_update.util.LogUtil
import com.valrovex.nb_dfu_update.view.LoadDialog

internal fun DeviceDfuV2Activity.handleGetTargetVersionList(
        loadDialog: LoadDialog,
        list: List<Signal>,
        bean: ResultBean<VersionListBean>?
) {
    loadDialog.cancel()
    Log.e(TAG, "getTargetVersionList: [result]版本查询：${Gson().toJson(bean)}")
    LogUtil.writeLog("[result]版本查询：${Gson().toJson(bean)}")
    mVersionList = bean?.body?.data
    // On 402, params reset first. Handling stops only if onTokenInvalid returns true. Otherwise
    // the check below fails, so params reset again and the toast shows.
    if (bean?.status == "402") {
        initParams()
        if (onTokenInvalid(bean?.body?.deviceTag)) return
    }
    if ("200" == (bean?.status ?: "")) {
        dataSortAndDisplay(list)
    } else {
        initParams()
        showShortToast("查询最新版本失败")
    }
}
