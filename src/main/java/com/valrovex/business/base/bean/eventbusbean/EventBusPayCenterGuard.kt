/*
 * Data class event; equality compares all six fields, and expireTime defaults to 0.
 */
package com.valrovex.business.base.bean.eventbusbean

data class EventBusPayCenterGuard(var recordId:String,var msgType :Int,var accountId:String?,var title:String?,var content:String?,var expireTime:Long?=0)
