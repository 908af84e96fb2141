package com.valrovex.business.base.bean.reqbean

/**
 * Options of one server-side enumeration (commondict/type), e.g. "alarm_time_type": each entry is
 * a numeric key and a value (for alarm times, the JSON of a PoliceDealTimeBean).
 */
class EnumBean {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var data: List<DataBean>? = null

        class DataBean {
            var key: Int = 0
            var value: String? = null
        }
    }
}
