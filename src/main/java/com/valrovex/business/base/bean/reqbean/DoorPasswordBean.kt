/*
 * An elder's door password as the door-password setting reads it, and whether opening with it is
 * authorised (1) or not (0).
 */
package com.valrovex.business.base.bean.reqbean

class DoorPasswordBean {
    var password: String? = null
    var authorize: Int = 0
}
