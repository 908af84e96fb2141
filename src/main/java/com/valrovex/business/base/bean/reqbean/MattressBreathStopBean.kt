/*
 * Holds a response whose body carries stop-in-bed and chest-movement alarm settings with their
 * defaults; Gson maps each JSON key through @SerializedName, so several Kotlin names differ from
 * their keys.
 */
package com.valrovex.business.base.bean.reqbean

import com.google.gson.annotations.SerializedName

class MattressBreathStopBean {
    /**
     * 请求body
     * {"body":{"textSwitchForm":1,"durationTime":0,"textSwitch":0},"msg":"成功！","status":"SUCCESS"}
     */
    @SerializedName("body")
    var body: BodyBean? = null

    /**
     * 成功！
     */
    @SerializedName("msg")
    var msg: String? = null

    /**
     * SUCCESS
     */
    @SerializedName("status")
    var status: String? = null

    class BodyBean {
        /**
         * textSwitchForm : 1
         * durationTime : 0
         * textSwitch : 0
         */
        @SerializedName("durationTime")
        var durationTime //停床时长
                = 0

        /**
         * The JSON key textSwitch is read into isOpen, so renaming the property leaves the wire
         * key unchanged.
         */
        @SerializedName("textSwitch")//停床状态 0启用 1关闭
        var isOpen = 0

        /**
         * Filled from the key textSwitchForm, which the sample body above sets to 1.
         */
        @SerializedName("textSwitchForm")
        var isDefault: Int = 0//当前状态 如果此状态为1，则当前无规则，加载默认的规则

        @SerializedName("defaultTime")
        var defaultTime = 0//默认设置时长

        @SerializedName("mattressDisposeId")
        var mattressDisposeId: String? = null //当前规则的id


        @SerializedName("limitPeriod")
        var limitPeriod=360//短时间胸部无起伏限制时长

        @SerializedName("limitSwitch")//胸部无起伏状态 0启用 1关闭
        var limitSwitch=0

        /**
         * Starts at 3600, ten times limitPeriod's starting 360.
         */
        @SerializedName("defaultLimitPeriod")
        var defaultLimitPeriod=3600//默认设置时长

        @SerializedName("defaultLimitSwitch")
        var defaultLimitSwitch=0//默认胸部无起伏状态
    }
}
