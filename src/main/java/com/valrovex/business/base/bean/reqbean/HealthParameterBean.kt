package com.valrovex.business.base.bean.reqbean

/**
 * The health indexes the server knows: per index type its display name and unit, used to label
 * the health data of the life statistics.
 */
class HealthParameterBean {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var data: List<DataBean>? = null

        class DataBean {
            var indexType: String? = null
            var indexName: String? = null
            var unit: String? = null
        }
    }
}
