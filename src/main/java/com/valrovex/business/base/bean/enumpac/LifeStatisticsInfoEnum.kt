/*
 * Describes each life-statistics card: title, header image resource, tip text, and mutable weekly
 * analysis and care suggestion texts.
 */
package com.valrovex.business.base.bean.enumpac

import com.valrovex.business.R

/**
 * 生活信息统计
 */
enum class LifeStatisticsInfoEnum(//信息标题
    val infoTitle: String,
    //头部信息插图
    val infoImage: Int,
    //信息提示
    val infoTip: String,
    //最近一周信息分析
    var infoAnalyse: String,
    //关爱建议
    var infoSuggestion: String
) {
    /**
     * Analysis and suggestion start empty and are var; enum constants are single shared instances,
     * so assigning them changes the value seen everywhere in the process.
     */
    PLACE_INFO(
        "位置",
        R.mipmap.img_place_info,
        "近7天经常出入的场所",
        "",
        ""
    ),
    HEALTH_INFO(
        "健康",
        R.mipmap.img_health_info,
        "近一周健康变化趋势",
        "",
        ""
    ),
    DRUG_INFO(
        "用药",
        R.mipmap.img_drug_info,
        "近7天用药信息统计",
        "",
        ""
    ),
    MEAL_INFO(
        "用餐",
        R.mipmap.img_meals_info,
        "近7天用餐信息统计",
        "",
        ""
    ),
    ALARM_INFO(
        "预警",
        R.mipmap.img_alarm_info,
        "近7天经常报警的类型",
        "",
        ""
    )
}
