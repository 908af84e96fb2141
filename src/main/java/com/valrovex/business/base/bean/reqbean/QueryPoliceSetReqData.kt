/*
 * Response listing alarm time settings, each entry with a mode, a time window and an open flag.
 */
package com.valrovex.business.base.bean.reqbean

class QueryPoliceSetReqData {

    var msg: String? = null
    var body: List<BodyBean>? = null
    var status: String? = null

    class BodyBean {
        var timeType: Int = 0
        var alarmMode: Int = 0
        var startTime: String = ""
        var endTime: String = ""
        var isOpen: Int = 0
        private var isShow: String? = null

        /**
         * True only for "1"; null or any other text gives false.
         */
        val isShowBoolean: Boolean
            get() = "1" == isShow
    }
}
