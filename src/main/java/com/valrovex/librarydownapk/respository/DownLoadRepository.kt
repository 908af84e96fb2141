/*
 * Fetches the latest version record by building a DownLoadApi Retrofit service and passing every
 * argument straight to getVision.
 */
package com.valrovex.librarydownapk.respository

import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.librarydownapk.api.DownLoadApi
import com.valrovex.librarydownapk.bean.LeastVersionReqData

class DownLoadRepository {

    suspend fun getAppVersion(
        type: String,
        versionCode: String,
        orgId: String? = null,
        digitType: Int = 0
    ): LeastVersionReqData? {
        // The safe call returns null without sending any request when createService yields null.
        return RetrofitServiceBuilder.Builder(DownLoadApi::class.java)
            .setIgnoreCertificate(false)
            .create().createService<DownLoadApi>()?.getVision(type, versionCode, orgId, digitType)

    }
}
