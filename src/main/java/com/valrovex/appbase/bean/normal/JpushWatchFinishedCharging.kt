package com.valrovex.appbase.bean.normal

import com.valrovex.appbase.tools.util.toNameShort

/**
 * @description 手表充满电--Bean
 */
data class JpushWatchFinishedCharging(
    var careObjectId: String? = null,
    var msgType: Int = 0,
    var recordTime: Long = 0,                   //记录时间
    var deviceType: Int = 0,                   //设备类型
    var deviceIterationNumber: String? = null   //设备代数
) {
    // Kept out of the constructor so it is not part of equals/hashCode/toString/copy
    var careObjectName: String? = null
        get() = field ?. let { it.toNameShort()  }
}
