/*
 * Holds integer codes for device system types and name strings used to recognise devices found in
 * a scan. The codes are plain val, not const val, so they are read as companion properties at
 * runtime. Gaps such as 0x08 have no constant here.
 */
package com.valrovex.nb_dfu_update.config

class DeviceTypeConfig {
    companion object {
        //系统类型
        //定位信标
        val SOFT_POSITIONBEACON = 0x01
        //一键呼叫
        val SOFT_HELPBUTTON = 0x02
        //红外探测器
        val SOFT_INFRAREDPROBE = 0x03
        //门灯
        val SOFT_DOORLAMP = 0x04
        //发射板
        val SOFT_LAUNCHBOARD = 0x05
        //腕表
        val SOFT_WATCH = 0x06
        //输液监测器
        val SOFT_INFUSION = 0x07
        //温湿度传感器
        val SOFT_TEMPHUM = 0x09
        //定位SOS
        val SOFT_SOSPOSITION = 0x0A
        //双系统terminal手持
        val SOFT_IPPHONE = 0x36
        //iphoneScreem单网手持
        val SOFT_IPPHONE_SCREEN = 0x3B
        //护士腕表 （佩戴式体温测量仪）
        val SOFT_NURSE_WATCH = 0x0F
        //睡眠带
        val SOFT_WRISTBAND = 0x11
        //坠床sos一体机
        val SOFT_FALL_SOS = 0x12
        //床位垫
        val SOFT_BED_PAD = 0x17

        /**
         * Two spellings of one name: the first without a hyphen and the second with one.
         */
        val WHATCH_ANME = "NBWR"
        val WHATCH_ANME_NEW = "NB-WR"
        //切换到boot手机搜索到设备name
        val BOOT_KEY = "BOOT"
    }
}
