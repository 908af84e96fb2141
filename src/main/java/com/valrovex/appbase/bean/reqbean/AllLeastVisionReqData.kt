/*
 * Holds a list of version records. Each record carries identifiers, version code, name and type,
 * download and QR-code links, md5 and device iteration fields. All of them are nullable strings
 * except versionValidate.
 */
package com.valrovex.appbase.bean.reqbean

class AllLeastVisionReqData {
    var data: List<DataBean>? = null

    class DataBean {
        var createTime: String? = null
        var isUrgency: String? = null
        var updateTime: String? = null
        var versionId: String? = null
        var versionCode: String? = null
        var versionName: String? = null
        var versionType: String? = null
        var versionUpdate: String? = null
        /**
         * Unlike its siblings this is a non-null Int, so it starts at 0 rather than null.
         */
        var versionValidate = 0
        var downloadUrl: String? = null
        var qrCodeUrl: String? = null
        var md5: String? = null
        var mdKey: String? = null
        var interationNumber: String? = null
        var softWareName: String? = null
        var softWareModel: String? = null
        var deviceIterationNumber: String? = null
    }
}
