/*
 * Push payload with a nullable title and a content that defaults to empty.
 */
package com.valrovex.appbase.bean.normal

/**
 * Description:血压未测量提醒
 */
class JpushBloodPressureNotMeasureBean {
    var title: String? = null
    var content: String = ""
}
