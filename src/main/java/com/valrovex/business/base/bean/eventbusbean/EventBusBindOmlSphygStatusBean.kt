/*
 * Event object carrying a BindOmlSphygStatus in a mutable property.
 */
package com.valrovex.business.base.bean.eventbusbean

import com.valrovex.business.base.bean.normal.BindOmlSphygStatus

class EventBusBindOmlSphygStatusBean(var bindOmlSphygStatus : BindOmlSphygStatus) {

}
