/*
 * Fetches the latest device version list and caches it in a shared map so later checks can compare
 * a device's current version against it. getDeviceLatestVersion must be collected first: until it
 * has run, the map is empty and deviceIsLeastVerion returns false. The map lives in the companion
 * object, so every instance reads and writes the same entries.
 */
package com.valrovex.business.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.reqbean.AllLeastVisionReqData
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.listener.OnError
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.respository.DeviceApiRespository
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class DeviceVersionViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val VERSION_CODE = "VERSIONCODE"
        const val MD5_VALUE = "MD5VALUE"
        const val DOWNLOAD_URL = "DOWNLOADURL"
        const val DEVICE_CONPLETE_NAME = "DEVICE_COMPLETE_NAME"

        /**
         * Keys join versionType, iteration number and a suffix constant, so type "A" with
         * iteration "2" gives "A2VERSIONCODE".
         */
        val map = hashMapOf<String, String?>()
    }

    fun getDeviceLatestVersion(): Flow<BaseReqDataT<AllLeastVisionReqData>?> = flow {
        val respository = DeviceApiRespository()
        val reData = respository.getLatestVersion()
        // The response is emitted before caching, so the map is filled only after the collector
        // has handled this value.
        emit(reData)
        if (reData != null) {
            if (reData.status == NetWorkConfig.CODE_200) {
                // The map is cleared only on a 200 status, so a failed response leaves the old
                // entries in place.
                map.clear()
                val arrayList = reData.body?.data
                if (arrayList != null) {
                    arrayList.indices.forEach { index ->
                        val vType = arrayList[index].versionType
                        val iterno = arrayList[index].deviceIterationNumber
                        Log.d("校验硬件版本，存储数据", vType + iterno + VERSION_CODE)
                        map[vType + iterno + VERSION_CODE] = arrayList[index].versionCode
                        map[vType + iterno + MD5_VALUE] = arrayList[index].mdKey
                        map[vType + iterno + DOWNLOAD_URL] = arrayList[index].downloadUrl
                        map[vType + iterno + DEVICE_CONPLETE_NAME] = arrayList[index].versionName
                    }
                }
            } else {
                ToastUtil.shortShow(reData.msg)
            }
        }
    }.catch {
        // On any failure the collector receives null, then the error is shown.
        emit(null)
        OnError(it).showOnErrorR()
    }


    /**
     * Returns false when either id is null, the map is empty or currentVersion is null, and true
     * when the device has no cached entry.
     */
    fun deviceIsLeastVerion(
        versionType: String?,
        interaNumber: String?,
        currentVersion: String?,
        strict: Boolean = true
    ): Boolean {
        Logger.d("参数：$versionType-$interaNumber")
        var result = false
        if (versionType == null || interaNumber == null) return result
        if (map.isEmpty()) return result
        // no latest version known for this device: treat it as up to date
        val preSericeVersion =
            map[versionType + interaNumber + VERSION_CODE] ?: return result.not()
        Logger.d(preSericeVersion.toString())
        Logger.d(currentVersion.toString())
        if (currentVersion == null) return result
        result = if (strict) {
            currentVersion == preSericeVersion.toString()
        } else {
            // Non-strict mode accepts a substring match, so "V1.2.3-beta" passes against a cached
            // "1.2.3".
            currentVersion.contains(preSericeVersion.toString())
        }
        return result
    }

}
