package com.valrovex.business.base.bean.eventbusbean

/**
 * 消息未读改变
 */
class EventBusUnreadChanged(var type: Int, var position: Int, var unReadCount: Int, var careObjectId: String?)
