package com.valrovex.business.base.bean.reqbean

/**
 * One page of the user's notification records: totalCount over all pages and the records. A
 * record's recordType picks how it is shown (45/62 care notices whose content is JSON, 46 request
 * to pay, 47 paid for, 48 payment refused); createTime is a timestamp in seconds.
 */
class NotifactionRecordData {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var totalCount: Int? = null
        var list: List<ListBean>? = null

        /**
         * JvmField exposes these to Java as plain public fields.
         */
        class ListBean {
            @JvmField
            var title: String? = null
            @JvmField
            var recordType: Int = 0
            @JvmField
            var content: String? = null
            @JvmField
            var createTime: Long = 0
        }
    }
}
