/*
 * Suspends while a new DownLoadRepository fetches the latest app version, with "1" fixed as the
 * first argument and the caller's other arguments passed through.
 */
package com.valrovex.librarydownapk.viewmodel

import androidx.lifecycle.ViewModel
import com.valrovex.librarydownapk.bean.LeastVersionReqData
import com.valrovex.librarydownapk.respository.DownLoadRepository

class DownLoadViewModel : ViewModel() {
    suspend fun getAppVersion(
        versionCode: String,
        orgId: String? = null,
        digitType: Int
    ): LeastVersionReqData? {
        return DownLoadRepository().getAppVersion("1", versionCode, orgId, digitType)
    }
}
