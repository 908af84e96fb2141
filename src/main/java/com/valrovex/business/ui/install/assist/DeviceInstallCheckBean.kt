/*
 * Holds one candidate device's location type code and a map of device names to how many are
 * already bound at that spot, and decides whether another device may be installed there.
 * getDeviceName and getLocation map the code to display text, and canAdd uses both to build its
 * refusal toast.
 */
package com.valrovex.business.ui.install.assist

import com.valrovex.appbase.tools.util.ToastUtil

class DeviceInstallCheckBean(
    val locationType: Int,
    val haveBindDevice: Map<String, Int>,
) {


    /**
     * Returns the Chinese device name for each handled code; 55, 56 and 57 all give the same
     * intercom name, and any other code, including 999, gives an empty string.
     */
    fun getDeviceName(): String {
        return when (locationType) {
            2 -> {
                "活动探测求救器"
            }

            299 -> {
                "活动探测对讲器"
            }

            5 -> {
                "跌倒报警器"
            }

            else -> {
                when (locationType) {
                    40,
                    41 -> {
                        "求救按钮"
                    }

                    //无线对讲分机
                    55 -> {
                        "无线对讲分机"
                    }

                    56,
                    57 -> {
                        "无线对讲分机"
                    }

                    else -> {
                        ""
                    }
                }
            }
        }
    }

    /**
     * Codes 40, 5 and 56 map to the washroom (洗手间), and 2, 55, 41, 299 and 999 map to the bedroom
     * (卧室). Any other code gives an empty string.
     */
    fun getLocation(): String {
        return when (locationType) {
            40
                -> {
                "洗手间"
            }

            5,
            56
                -> {
                "洗手间"
            }

            2,
            55,
            41
                -> {
                "卧室"
            }

            299,
            999
                -> {
                "卧室"
            }

            else -> {
                ""
            }
        }
    }

    /**是否未超过上线*/
    val canAdd: Boolean
        get() {
            // With no known location there is no limit to check, so the add is allowed.
            if (getLocation().isBlank()) return true
            // The limit is two devices in total at the location. For example {A:1, B:1} sums to 2
            // and is refused, while {A:1} is allowed. Every read of canAdd that is refused also
            // shows a toast.
            if (haveBindDevice.values.sum() >= 2) {
                val maxSize = haveBindDevice.values.maxOfOrNull { it }
                if (maxSize != null && maxSize >= 2) {
                    //同品类安装超过2台 说明品类满了
                    haveBindDevice.forEach { (t, u) ->
                        if (u >= 2) {
                            ToastUtil.show("${getLocation()}已安装2台${t}"+"，无法再安装\"${getDeviceName()}\"")
                        }
                    }
                } else {
                    // No single type has reached 2, so the toast lists every name with a count
                    // above zero, for example "洗手间已安装A,B".
                    ToastUtil.show("${getLocation()}已安装${haveBindDevice.filter { it.value > 0 }.keys.joinToString(",")}"+"，无法再安装\"${getDeviceName()}\"")
                }
                return false
            } else {
                return true
            }
        }
}
