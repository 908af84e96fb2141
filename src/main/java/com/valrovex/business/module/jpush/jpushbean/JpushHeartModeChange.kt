/*
 * Holds a vibration or voice reminder push. Reading accountName returns the stored name passed
 * through toNameShort, and a null name is returned unchanged.
 */
package com.valrovex.business.module.jpush.jpushbean

import com.valrovex.appbase.tools.util.toNameShort

/**
 *接受推送的实体类
 *震动提醒/语音提醒
 */
class JpushHeartModeChange {
    var msgType = 0

    //关爱对象id
    var accountId:String? = null

    //关爱对象名称
    var accountName:String? = null
        get() = if (field != null) field!!.toNameShort() else field

    //家庭id
    var familyId:String? = null

    //心律变化消息
    var changeDesc:String? = null
    var heartAlarmModel = 0
    var recordId:String? = null
}
