package com.valrovex.librarydownapk.bean

/**
 * Answer of GET api/v1.0/version: the newest version the server offers for this app.
 */
class LeastVersionReqData {

    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var lastVersion: LastVersionBean? = null

        class LastVersionBean {
            var versionCode: String? = null
            var versionName: String? = null
            var versionUpdate: String? = null
            var downloadUrl: String? = null
            var mdKey: String? = null
            /**
             * APK size in bytes.
             */
            var fileSize: Long = 0
            /**
             * 1 for an urgent update, which cannot be put off.
             */
            var isUrgency: Int = 0
        }
    }
}
