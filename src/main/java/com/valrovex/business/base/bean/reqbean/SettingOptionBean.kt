/*
 * Response with integer flags marking which device setting options appear. The documented flags
 * use 1 for shown and 0 for hidden, and every field starts at 0, so an option stays hidden unless
 * the body sets it. mattressType holds a type value rather than a flag.
 */
package com.valrovex.business.base.bean.reqbean

class SettingOptionBean {
    var msg: String? = null
    var body: BodyBean? = null
    var status: String? = null

    class BodyBean {
        var guardianServiceVipShow = 0
        var heartTimeShow = 0

        var medicineConfigShow = 0


        /**
         * 睡眠灯配置是否显示(1显示,0不显示)
         */
        var sleepLightConfigShow = 0


        /**
         * 心率上下限配置是否显示(1显示,0不显示)
         */
        var heartRateConfigShow = 0


        /**
         * 测量血压配置是否显示(1显示,0不显示)
         */
        var measureBloodPressureConfigShow = 0


        /**
         * 体温上下限配置是否显示(1显示,0不显示)
         */
        var temperatureConfigShow = 0


        /**
         * 电子围栏配置是否显示(1显示,0不显示)
         */
        var electronicFenceConfigShow = 0


        /**
         * 回家提醒配置是否显示(1显示,0不显示)
         */
        var goHomeConfigShow = 0

        /**
         * Flag for the positioner fall alarm sensitivity option, kept apart from
         * sensitivityModeShow below.
         */
        var positionerFallAlarmSensitivityConfigShow = 0

        /**
         * Mattress heart rate flag, separate from the general heart rate limit flag above.
         */
        var mattressHeartRateConfigShow = 0

        /**
         * 床垫类型
         */
        var mattressType = 0

        var mattressBreathRateConfigShow = 0


        /**
         * Wearable heart rate alarm flag; fixed devices have their own flag further down.
         */
        var wearableDeviceHeartRateAbnormalAlarmModeShow = 0

        var sensitivityModeShow = 0

        var chimeModeShow = 0

        var longTimeFixedlyAlarmModeShow = 0

        /**
         * Flag for the breathing abnormal alarm; mattress breath pause has its own flag below.
         */
        var breatheAbnormalAlarmModeShow = 0


        /**
         * 床垫呼吸暂停报警是否显示(1显示,0不显示)
         */
        var mattressBreathPauseAlarmConfigShow = 0


        /**
         * 床垫Obed异常报警是否显示(1显示,0不显示)
         */
        var mattressObedAlnomalAlarmConfigShow = 0


        /**
         * 床垫体动频繁提醒是否显示(1显示,0不显示)
         */
        var mattressBodyfrequentReminderConfigShow = 0


        /**
         * 活动喊叫自定义时长报警是否显示(1显示,0不显示)
         */
        var shoutCustomAlarmConfigShow = 0


        /**
         * 伴侣勿扰时段
         */
        var chimeTimeConfigShow = 0


        /**
         * 固定设备心率异常报警配置是否显示(1显示,0不显示)
         */
        var fixedDeviceHeartRateAbnormalAlarmModeShow = 0


        /**
         * 开启伴侣工作模式(1显示,0不显示)
         */
        var workModeShow = 0
    }
}
