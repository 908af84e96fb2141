/*
 * Deletes every device registered under a JPush alias in two calls. It first lists the alias's
 * registration IDs, then sends them in a delete request. Each call builds its own Retrofit service
 * with an HTTP Basic Authorization header. The header is the Base64 of an "appkey:mastersecret"
 * string, and IS_BETA picks which pair is used.
 */
package com.valrovex.appbase.viewmodel

import Decoder.BASE64Encoder

import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.valrovex.appbase.api.JpushApi
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.bean.jpush.JpushDeleteBean
import com.valrovex.appbase.network.RetrofitFactory

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class BaseViewModel : ViewModel() {
    /**
     * 根据别名删除其下的所有设备
     */
    suspend fun deleteAlias(alias: String) {
        // Runs before this method builds its own service, so the listing happens even if the
        // service below turns out to be null.
        val registration_ids = getAllAliasDevice(alias)
        // If the factory returns null, the method returns without sending anything.
        val api =
            (if (BaseApplication.IS_BETA) {
                "BETA_JPUSH_APP_KEY:BETA_JPUSH_MASTER_SECRET"
            } else {
                "JPUSH_APP_KEY:JPUSH_MASTER_SECRET"
            }).run {
                RetrofitFactory.createRetrofitService(
                    JpushApi::class.java,
                    false,
                    baseUrl = BaseApplication.JPUSH_DEVICE_API,
                    header = hashMapOf(
                        "Authorization" to "Basic ${
                            BASE64Encoder().encode(
                                this.toByteArray()
                            )
                        }"
                    )
                )
            } ?: return
        val requestBody =
            Gson().toJson(JpushDeleteBean().apply {
                // The IDs go in registration_ids.remove; an empty list is still sent when the
                // alias has no devices.
                this.registration_ids.remove = registration_ids
            }).toRequestBody(("application/json;charset=utf-8").toMediaType())
        api.deleteAlias(
            alias,
            requestBody
        )
    }

    /**
     * 取得别名下的所有设备
     */
    private suspend fun getAllAliasDevice(alias: String): List<String> {
        val api = (if (BaseApplication.IS_BETA) {
            "BETA_JPUSH_APP_KEY:BETA_JPUSH_MASTER_SECRET"
        } else {
            "JPUSH_APP_KEY:JPUSH_MASTER_SECRET"
        }).run {
            RetrofitFactory.createRetrofitService(
                JpushApi::class.java,
                false,
                baseUrl = BaseApplication.JPUSH_DEVICE_API,
                header = hashMapOf(
                    "Authorization" to "Basic ${
                        BASE64Encoder().encode(
                            this.toByteArray()
                        )
                    }"
                )
            )
        }
        // Yields an empty list when the service, the response or its ID list is null.
        return api?.getAliasDevice(alias)?.registration_ids ?: emptyList()
    }

}
