/*
 * Holds shared constants: string keys, scan durations, attempt counts, two download state codes
 * and a minimum power value for upgrades.
 */
package com.valrovex.nb_dfu_update

class Const {
    companion object {
        val VERSION_CODE = "VERSIONCODE"
        val MD5_VALUE = "MD5VALUE"
        val DOWNLOAD_URL = "DOWNLOADURL"
        val DEVICE_COMPLETE_NAME = "DEVICECOMPLETENAME"
        val IS_SUPPORT_UPGRADE = "ISSUPPORTUPGRADE"
        val IS_CUSTOM_VERSION = "ISCUSTOMVERSION"

        /**
         * 扫描时间
         */
        val TIME_SCAN = 10000

        val DOWNLOAD_ING = 1
        val DOWNLOAD_COMPLETE = 2

        /**
         * 蓝牙包发送次数
         */
        val PKG_SEND_TIMES = 3

        /**
         * dfu升级尝试的次数
         */
        val DFU_UPDATE_TIMES = 3

        /**
         * 升级时候的扫描时长
         */
        val TIME_MATCH_SCAN: Long = 90000

        /**
         * 升级的时候电压最小值
         */
        val UPDATE_POWER_MIN = 12
    }
}
