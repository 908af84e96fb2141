package com.valrovex.business.base.bean.reqbean

/**
 * Defaults to defineType 1, whose doc expects HH:mm start and end times.
 */
class PoliceDealTimeBean {

    /**
     * 0固定时间段 1动态时间段
     */
    var defineType: Int = 1

    /**
     * defineType = 0时,此值设置为空
     */
    val desc: String = ""

    /**
     * defineType = 1时,此值设置为 HH:mm 格式,如: 10:03
     */
    val startTime: String = ""

    /**
     * defineType = 1时,此值设置为 HH:mm 格式,如: 10:03
     */
    val endTime: String = ""

}
