/*
 * Carries a fall alarm sensitivity value and the name of whoever set it; every property is
 * read-only, and setterName goes through toNameShort on read.
 */
package com.valrovex.business.module.jpush.jpushbean

import com.valrovex.appbase.tools.util.toNameShort

class JpushFallSensitive {

    val recordId: String? = null
    val msgType: Int = 0
    val title: String? = null

    val fallAlarmSensitivity: Int = 0

    //被看对象id
    val careObjectId: String? = null

    val setterName: String? = null
        get() = field?.toNameShort()


}
