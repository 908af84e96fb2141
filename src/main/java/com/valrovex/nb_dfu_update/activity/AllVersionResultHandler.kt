/*
 * Turns a latest-versions response into a flat string map on the activity, then starts a device
 * scan. Each entry adds six keys, each made of versionType, deviceIterationNumber and a Const
 * suffix, so code that reads the map must build keys the same way. A "402" status lets
 * activity.onTokenInvalid end handling. A missing body or data list, or no current update view,
 * ends in a logged and toasted failure.
 */
package com.valrovex.nb_dfu_update.activity

import com.valrovex.nb_dfu_update.Const
import com.valrovex.nb_dfu_update.bean.AllLeastVisionResData
import com.valrovex.business.base.bean.normal.ResultBean
import com.valrovex.nb_dfu_update.util.LogUtil
import com.valrovex.nb_dfu_update.view.LoadDialog

class AllVersionResultHandler(
    private val activity: DeviceDfuActivity,
    private val loadDialog: LoadDialog
) {
    suspend fun handle(bean: ResultBean<AllLeastVisionResData>?) {
        // The map is replaced before any check, so a failed query leaves it empty rather than
        // holding the previous results.
        activity.allVersionData = HashMap()
        LogUtil.writeLog(bean.toString())
        if ("402" == bean?.status) {
            loadDialog.cancel()
            // When this returns false, the same bean keeps being processed with the dialog already
            // closed.
            if (activity.onTokenInvalid(bean?.body?.deviceTag)) {
                return
            }
        }
        if (bean?.body?.data != null) {
            val data = bean?.body?.data
            data?.let {
                data.forEachIndexed { _, bean ->
                    val versionType = bean.versionType ?: ""
                    val iterationNum = bean.deviceIterationNumber ?: ""
                    // For versionType "A" and iteration "2", every key starts with "A2". Null
                    // fields become empty, and a later entry with the same prefix overwrites an
                    // earlier one.
                    val keyVersion = "$versionType$iterationNum${Const.VERSION_CODE}"
                    val versionCode = bean.versionCode ?: ""
                    activity.allVersionData[keyVersion] = versionCode

                    val keyMD5 = "$versionType$iterationNum${Const.MD5_VALUE}"
                    val md5 = bean.mdKey ?: ""
                    activity.allVersionData[keyMD5] = md5

                    val keyDownloadUrl = "$versionType$iterationNum${Const.DOWNLOAD_URL}"
                    val downloadUrl = bean.downloadUrl ?: ""
                    activity.allVersionData[keyDownloadUrl] = downloadUrl

                    val keyDeviceCompleteName = "$versionType$iterationNum${Const.DEVICE_COMPLETE_NAME}"
                    val deviceCompleteName = bean.versionName ?: ""
                    activity.allVersionData[keyDeviceCompleteName] = deviceCompleteName

                    val isNeedUpdateKey = "$versionType$iterationNum${Const.IS_SUPPORT_UPGRADE}"
                    val isNeedUpdate = bean.isSupportUpgrade
                    activity.allVersionData[isNeedUpdateKey] = "$isNeedUpdate"

                    val isCustomKey = "$versionType$iterationNum${Const.IS_CUSTOM_VERSION}"
                    val isCustomValue = bean.orgId ?: ""
                    activity.allVersionData[isCustomKey] = isCustomValue
                }
                activity.scanDevice(activity.deviceType)
                // Without a current view the query is reported as failed below
                if (activity.currentDeviceUpdateView?.postDelayed({
                        loadDialog.cancel()
                    }, 500) != null) {
                    // This is reached only when a view exists. The dialog then closes 500 ms later
                    // and the failure path is skipped.
                    return
                }
            }
        }
        LogUtil.writeLog("查询最新版本失败")
        loadDialog.cancel()
        activity.showShortToast("查询最新版本失败")
    }
}
