/*
 * Event object with a change type and nullable record id, defaulting empty.
 */
package com.valrovex.business.base.bean.eventbusbean

class EventBusMediaPaly(val changeType: Int,var recordId :String?="") {
}
