/*
 * Forwards device firmware-update server calls to a new DeviceUpRepository each time, so nothing
 * is shared between calls. The two queries return cold flows that do nothing until collected, then
 * emit either the repository result or null after any throwable. The three reports run in
 * viewModelScope, return to the caller at once, are cancelled when the view model is cleared, and
 * drop every Exception without telling the caller.
 */
package com.valrovex.nb_dfu_update.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.valrovex.nb_dfu_update.bean.AllLeastVisionResData
import com.valrovex.nb_dfu_update.bean.CheckCustomStatusBean
import com.valrovex.business.base.bean.normal.ResultBean
import com.valrovex.nb_dfu_update.repository.DeviceUpRepository
import com.valrovex.nb_dfu_update.util.LogUtil

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class DeviceDfuActivityViewModel (application: Application) : AndroidViewModel(application) {
    //获取设备最新的版本信息
    suspend fun getLeatestVersion(token:String?,url:String, type:Int?=null,orgId:String?="") = flow<ResultBean<AllLeastVisionResData>?> {
        // A null orgId is sent as an empty string.
        val responseData = DeviceUpRepository().getLeatestVersion(type, orgId?:"",token, url)
        emit(responseData)
    }.catch {
        // Only Exceptions are logged; other throwables still lead to the null emission below.
        if(it is Exception) LogUtil.writeLog("exception:${it.message ?: ""}")
        // The collector gets exactly one value either way, with null meaning the request failed.
        emit(null)
    }
    //更新设备升级状态
    fun updateDeviceByVersion(deviceType: Int, mac: String, generation: String, orgId: String?,token:String,url:String) {
        // Fire-and-forget: the same pattern is used by the next two reports.
        viewModelScope.launch {
            try {
                DeviceUpRepository().updateDeviceByMac(deviceType, mac, generation, orgId?:"",token, url)
            } catch (e: Exception) {
                // 失败时忽略
            }
        }
    }

    //上报设备升级失败
    fun upgradeDefeated(data: String,token:String,url:String){
        viewModelScope.launch {
            try {
                DeviceUpRepository().upgradeDefeated(data,token,url)
            } catch (e: Exception) {
                // 失败时忽略
            }
        }
    }

    //上传升级日志文件
    fun uploadLogFile(file: String,accoundId:String,token:String,url:String) {
        viewModelScope.launch {
            try {
                DeviceUpRepository().uploadLogFile(file,accoundId, token, url)
            } catch (e: Exception) {
                // 失败时忽略
            }
        }
    }

    //查询设备的定制状态
    suspend fun checkDeviceCustomStatus(token: String?, url: String, versionName: String?)=flow<ResultBean<CheckCustomStatusBean>?> {
        // versionName is passed on unchanged, even when null.
        val responseData = DeviceUpRepository().checkDeviceCustomStatus(versionName, token, url)
        emit(responseData)
    }.catch {
        // Same rule as the version query: log Exceptions, then emit null.
        if(it is Exception) LogUtil.writeLog("checkDeviceCustomStatus throw exception:${it.message ?: ""}")
        emit(null)
    }

}
