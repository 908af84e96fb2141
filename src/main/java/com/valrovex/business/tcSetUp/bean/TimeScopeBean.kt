package com.valrovex.business.tcSetUp.bean

import java.util.Calendar

/**
 * 离床检测时间段(界面选择用): 开始与结束时刻, 只用到时和分
 */
class TimeScopeBean(var startTime: Calendar? = null, var endTime: Calendar? = null)
