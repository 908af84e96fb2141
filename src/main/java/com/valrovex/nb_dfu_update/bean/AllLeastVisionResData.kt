/*
 * Holds a getAllVersion response: a nullable list of DataBean version records and a deviceTag
 * flag, each field defaulting to null or a fixed number until filled.
 */
package com.valrovex.nb_dfu_update.bean

/**
 * 描云形式的升级版本数据  v1.0/device/getAllVersion
 */
class AllLeastVisionResData {
    class DataBean {
        var createTime: String? = null//可以为空
        var updateTime: String? = null//可以为空
        var orgId: String? = null//可以为空
            /**
             * The private setter means only code in DataBean can assign orgId.
             */
            private set
        var versionId: String? = null//可以为空
        var versionUpdate: String? = null//可以为空
        var downloadUrl: String? = null//可以为空
        var qrCodeUrl: String? = null//可以为空
        var versionName: String? = null//可以为空
        var versionType: String? = null//可以为空
        var versionValidate = 0//0-未激活 1-激活版 2-正式版 3-测试版
        var versionCode: String? = null
        var md5: String? = null
        var mdKey: String? = null
        var softWareName: String? = null
        var softWareModel: String? = null//可以为空
        /**
         * These JvmName annotations give Java callers getIsUrgency and setIsUrgency instead of the
         * isUrgency and setUrgency names Kotlin would generate.
         */
        @get:JvmName("getIsUrgency")
        @set:JvmName("setIsUrgency")
        var isUrgency: String? = null//是否紧急公告标识：1表示紧急发布，0表示非紧急
        var isSupportUpgrade = 1//0不支持升级，1支持升级（默认）
        var deviceIterationNumber: String? = null//新型号设备升级版本
    }

    var data: List<DataBean>? = null

    var deviceTag: String? =
        null//要"1"才可以升级
        private set

}
