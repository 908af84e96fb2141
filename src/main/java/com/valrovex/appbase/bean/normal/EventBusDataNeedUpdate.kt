/*
 * Built either from a care object id and message type or from an Intent, and the fields the other
 * constructor sets keep their defaults.
 */
package com.valrovex.appbase.bean.normal

import android.content.Intent

class EventBusDataNeedUpdate {

    var careObjectId: String? = null
    var msgType: Int = 0
    var bundle: Intent? = null

    constructor(careObjectId: String?, msgType: Int) {
        this.careObjectId = careObjectId
        this.msgType = msgType
    }

    constructor(bundle: Intent?) {
        this.bundle = bundle
    }
}
