/*
 * Holds one life-statistics push report for a care object. `info` carries counts for meals,
 * places, alarms and drugs, plus a health type and its raw data rows. `detail` carries analysis
 * and suggestion text for the same five categories. Gson-style parsing can fill each nullable
 * field, so every section may be missing.
 */
package com.valrovex.business.module.jpush.jpushbean

import com.google.gson.JsonObject
import com.valrovex.appbase.tools.util.toNameShort

/**
 * description: 长者助手报告 数据
 */
class JpushLifeStatisticsBean {
    var careObjectId: String? = null

    /**
     * 内层相关数据
     */
    var info: LifeStatisticsInfoBean? = null

    /**
     * 相应info里面描述数据的详细建议 跟方案
     */
    var detail: DetailBean? = null
    /**
     * The getter passes the stored value through toNameShort on every read, so callers never see
     * the raw name; null stays null.
     */
    var careObjectName: String? = null
        get() = field?.toNameShort()

    class LifeStatisticsInfoBean {
        var mealsInfo: MutableList<InfoBean>? = null
        var placeInfo: MutableList<InfoBean>? = null
        var alarmInfo: MutableList<InfoBean>? = null
        var healthInfo: HealthInfoBean? = null
        var drugInfo: MutableList<InfoBean>? = null
    }

    /**
     * 三餐情况跟外出情况
     */
    class InfoBean {
        var name: String? = null
        var number: Int? = null
    }

    /**
     * 健康情况
     */
    class HealthInfoBean {
        var healthType: HealthTypeBean? = null
        /**
         * Rows are kept as raw JsonObject values, so their keys are not fixed by this class and
         * must be read by key at the point of use.
         */
        var healthDate: List<JsonObject>? = null
    }

    class HealthTypeBean {
        var healthPlanTypeId: String? = null
        var typeName: String? = null
        var indexName: String? = null
        var indexType: String? = null
    }

    class ItemHealthTypeBean {
        var name: String? = null
        var unit: String? = null
        var nextData: String? = null
        var beforeData: String? = null
        var nextTimeStr: String? = null
        var beforeTimeStr: String? = null
        var percentage: Int? = null
    }

    /**
     * 方案跟建议数据
     */
    class DetailBean {
        var healthInfo: DetailInfoBean? = null
        var mealsInfo: DetailInfoBean? = null
        var placeInfo: DetailInfoBean? = null
        var alarmInfo: DetailInfoBean? = null
        var drugInfo: DetailInfoBean? = null
    }

    class DetailInfoBean {
        var analysis: String? = null
        var suggest: String? = null
    }


}
