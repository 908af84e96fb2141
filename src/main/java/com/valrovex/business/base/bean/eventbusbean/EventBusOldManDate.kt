/*
 * Event object whose only field, type, defaults to 1 when omitted.
 */
package com.valrovex.business.base.bean.eventbusbean

class EventBusOldManDate(val type:Int=1) {

}
