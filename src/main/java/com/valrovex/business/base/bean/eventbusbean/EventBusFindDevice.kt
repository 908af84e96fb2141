/*
 * Event object carrying a JpushFindDeviceBean, which may be null.
 */
package com.valrovex.business.base.bean.eventbusbean

import com.valrovex.business.module.jpush.jpushbean.JpushFindDeviceBean

class EventBusFindDevice(var jpushFindDeviceBean: JpushFindDeviceBean?) {
}
