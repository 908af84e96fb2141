/*
 * Holds an abnormal-sign alarm push. Reading careObjectName returns the stored name passed through
 * toNameShort, and a null name is returned without that call.
 */
package com.valrovex.business.module.jpush.jpushbean

import com.valrovex.appbase.tools.util.toNameShort

/**
 *接受推送的实体类
 *个人体征异常告警
 */
class JpushHealthRecordBean {
    var msgType:String? = null

    //设备信息
    var deviceDesc:String? = null

    //关爱对象id
    var careObjectId:String? = null

    //关爱对象名称
    var careObjectName:String? = null
        get() = if (field != null) field!!.toNameShort() else field

    //推送消息id
    var recordId:String? = null

    //心律变化消息
    var report:String? = null
    var mdKey:String? = null
}
