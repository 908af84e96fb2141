/*
 * Event object wrapping a ConnectStatus value in a mutable property.
 */
package com.valrovex.business.base.bean.eventbusbean

import com.valrovex.business.base.bean.normal.ConnectStatus

class EventBusConnectStatusBean(var connectStatus: ConnectStatus) {
}
