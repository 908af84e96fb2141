/*
 * Wraps DeviceUpApi requests; each method builds a fresh service via RetrofitFactory from the
 * caller's token and base URL. Log upload is two-step: copy the file, send the copy as multipart,
 * delete it, then post a record pointing at the returned path.
 */
package com.valrovex.nb_dfu_update.repository

import com.google.gson.Gson
import com.valrovex.nb_dfu_update.api.DeviceUpApi
import com.valrovex.nb_dfu_update.bean.AllLeastVisionResData
import com.valrovex.nb_dfu_update.bean.CheckCustomStatusBean
import com.valrovex.nb_dfu_update.bean.LogRecordBean
import com.valrovex.business.base.bean.normal.ResultBean
import com.valrovex.nb_dfu_update.network.RetrofitFactory
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class DeviceUpRepository {

    suspend fun getLeatestVersion(type:Int?,orgId:String?,token: String?,url:String) : ResultBean<AllLeastVisionResData>? {
        // A null type is sent as the text "null" through the string template.
        return RetrofitFactory.createRetrofitService(
            DeviceUpApi::class.java,
            token,
            url
        )?.getLatestVersion("$type",orgId)
    }

    /**
     * The response is not returned to the caller.
     */
    suspend fun updateDeviceByMac(deviceType:Int,mac:String?,generation:String?,orgId: String?,token: String?,url: String){
        RetrofitFactory.createRetrofitService(
            DeviceUpApi::class.java,
            token,
            url
        )?.updateVersionByMacAndType(deviceType,mac,generation,orgId)
    }

    suspend fun upgradeDefeated(data:String,token: String?,url: String){
        RetrofitFactory.createRetrofitService(
            DeviceUpApi::class.java,
            token,
            url
        )?.upgradeDefeated(data)
    }

    /**
     * 上传日志文件到服务器
     */
    suspend fun uploadLogFile(file:String?,accountId:String?,token: String?,url: String){
        val api=RetrofitFactory.createRetrofitService(
            DeviceUpApi::class.java,
            token,
            url
        )
        val filePathCopy = File(file)
        // A missing source file ends the call before any request is made.
        if (!filePathCopy.exists()) {
            return
        }
        // The copy sits beside the source with "copy" appended, e.g. /logs/a.txt becomes
        // /logs/a.txtcopy; a leftover is removed first because copyTo with overwrite false throws
        // when the target exists.
        val targetFile = File("${file}copy")
        if (targetFile.exists()) {
            targetFile.delete()
        }
        //1. 先拷贝一份
        filePathCopy.copyTo(targetFile, overwrite = false)
        var multipartFile: MultipartBody.Part? = null
        // If the copy did not appear, a null part is passed to the upload.
        if (targetFile.exists()) {
            // 创建RequestBody，设置媒体类型为文本文件
            val requestBody =
                targetFile.asRequestBody("text/plain".toMediaType())

            // 创建MultipartBody.Part，添加文件信息
            multipartFile =
                MultipartBody.Part.createFormData(
                    "file",
                    targetFile.name,
                    requestBody
                )
        }
        val name=accountId
        val logFileBean=api?.uploadLogFile(multipartFile)
        //上传完后，把拷贝文件给删除吧
        targetFile?.delete()
        // The record request is sent only when the upload returned a response, using its body
        // field as the stored log path.
        logFileBean?.let {
            api?.uploadLog(
                Gson().toJson(LogRecordBean().also {bean->
                    bean?.logFilePath=logFileBean.body
                    bean?.accountName=name
                    bean?.softwareType="27"
                }))
        }
    }

    suspend fun checkDeviceCustomStatus(versionName:String?,token: String?,url: String) : ResultBean<CheckCustomStatusBean>?{
        return  RetrofitFactory.createRetrofitService(
            DeviceUpApi::class.java,
            token,
            url
        )?.checkDeviceCustomStatus(versionName)
    }

}
