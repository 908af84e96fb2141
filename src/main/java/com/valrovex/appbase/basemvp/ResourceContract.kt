/*
 * Declares the contracts for downloading device resources. ViewGet reports resource metadata and
 * download progress, ViewDownload receives the raw response body, and Model downloads a resource
 * URL to a file path.
 */
package com.valrovex.appbase.basemvp

import android.content.Context
import com.valrovex.appbase.listener.OnSuccessListener2data
import okhttp3.ResponseBody

/**
 * @Des    设备的资源下载
 */
interface ResourceContract {

    interface ViewDownload : IBaseLoading {

        fun setBody(response: ResponseBody)

    }

    interface ViewGet : IBaseLoading {

        fun setResourceMessage(md5key: String, versionCode: String, resouceUrl: String)

        fun getRecourceType(): String

        fun startDownload()

        fun downloadComplete()
        fun downloadPercentage(percentage: Int)
        fun downloadError()
        fun tyrAgain()
    }




    interface Model {
        fun downLoad(context: Context, resourceUrl: String, filePath: String, onSuccessListener2data: OnSuccessListener2data<*>)


    }
}
