/*
 * Holds two nullable lists of CareConfigBean entries: the configurable options and the default
 * alarm options.
 */
package com.valrovex.business.base.bean.reqbean

class CallAlarmKeywordBean {

    //可配置参数列表-值域
    var careConfig: List<CareConfigBean>? = null

    //默认异常报警参数配置-值域范围
    var defaultCareConfig: List<CareConfigBean>? = null
}
