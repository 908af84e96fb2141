/*
 * Holds two display flags, each "0" to hide or "1" to show its parameter section.
 */
package com.valrovex.business.base.bean.reqbean

class FixParamsSettingBean {

    //跌倒告警参数配置是否展示，0-不展示；1-展示
    var fallAlarmDetectorConfigIsShow: String? = null

    //呼吸心跳离床参数配置是否展示：0-不展示；1-展示
    var callLifeDetectorConfigIsShow: String? = null

}
