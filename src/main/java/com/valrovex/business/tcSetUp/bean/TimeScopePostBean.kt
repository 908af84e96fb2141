package com.valrovex.business.tcSetUp.bean

/**
 * 离床检测时间段(提交用): "HH:mm" 格式的开始与结束时间
 */
class TimeScopePostBean(var startTime: String? = null, var endTime: String? = null)
