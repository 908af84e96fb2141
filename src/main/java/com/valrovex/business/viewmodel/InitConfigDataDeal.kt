/*
 * Saves the configuration response on the IO dispatcher. The "reportShowConfig" section is written
 * as JSON to config.json under the app path. Then "bloodGlucoseReferenceRangeConfig" is parsed
 * into BloodSugarConfigBean, and its four glucose limits are stored as strings in the default MMKV
 * instance.
 */
package com.valrovex.business.viewmodel

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valrovex.appbase.bean.reqbean.BaseReqDataT
import com.valrovex.appbase.greendao.model.BloodSugarConfigBean
import com.valrovex.appbase.tools.util.FileUtil
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

/**
 * 保存有效数据
 */
suspend fun initConfigDataDeal(configReqData:BaseReqDataT<JsonObject>){
    withContext(Dispatchers.IO) {
            try {
                // FileOutputStream opened without append truncates any existing config.json, so
                // each call replaces the previous report configuration.
                val writer = BufferedWriter(
                    OutputStreamWriter(
                        FileOutputStream(File(FileUtil.getAppPath() + "/" + "config.json")),
                    ), 100000
                )
                writer.use {
                    Gson().toJson(configReqData.body!!["reportShowConfig"],writer)
                    writer.flush()
                    writer.close()
                }
                // This step runs only if the file write succeeded, since both steps share one try
                // block; a failed write leaves the stored glucose limits unchanged.
                val bloodSugarConfigElement=configReqData.body!!["bloodGlucoseReferenceRangeConfig"]
                val bloodSugarConfig =
                    Gson().fromJson(bloodSugarConfigElement, BloodSugarConfigBean::class.java)
                val mmkv = MMKV.defaultMMKV()
                mmkv.putString("fastingBloodGlucoseMax",bloodSugarConfig.fastingBloodGlucoseMax)
                mmkv.putString("fastingBloodGlucoseMin",bloodSugarConfig.fastingBloodGlucoseMin)
                mmkv.putString("postprandialBloodGlucoseMax",bloodSugarConfig.postprandialBloodGlucoseMax)
                mmkv.putString("postprandialBloodGlucoseMin",bloodSugarConfig.postprandialBloodGlucoseMin)

            }catch (e:Exception){
                // Every exception, including one from a null body at the !! checks, is only
                // printed, so callers cannot tell whether saving succeeded.
                e.printStackTrace()
            }
        }
}
