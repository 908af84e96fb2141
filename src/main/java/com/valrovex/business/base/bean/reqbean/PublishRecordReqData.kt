/*
 * Holds a publish-record response; every field carries @Expose, so Gson includes them even when it
 * excludes unannotated fields.
 */
package com.valrovex.business.base.bean.reqbean

import com.google.gson.annotations.Expose

class PublishRecordReqData {

    @Expose
    var body: Body? = null

    /**
     * Read-only in Kotlin, as are all Body fields.
     */
    @Expose
    val msg: String? = null

    @Expose
    val status: String? = null

    class Body {
        @Expose
        val createTime = 0

        @Expose
        val data: String? = null

        @Expose
        val msgType = 0

        @Expose
        val recordId: String? = null

        @Expose
        val title: String? = null

    }
}
