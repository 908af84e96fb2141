package com.valrovex.business.base.bean.eventbusbean

/**
 * 重新获取接口数据
 */
class EventBusRepay
