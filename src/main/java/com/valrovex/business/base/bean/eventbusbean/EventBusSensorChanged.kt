package com.valrovex.business.base.bean.eventbusbean

/**
 * 传感器状态变化
 */
data class EventBusSensorChanged(val changeType: Int)
