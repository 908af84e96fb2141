/*
 * Holds one set of nullable vital-sign readings, with temperature, ECG and glucose kept as
 * strings.
 */
package com.valrovex.business.base.bean.reqbean

class PhysiologyInfoBean(
    val bloodOxygen: Int?,  // 174
    val bodyTemperature: String?,  // 36.0
    val diastolicPressure: Int?,  // 57
    val systolicPressure: Int?,  // 108
    val eCG: String?,  // 74
    val heartRate: Int?,  // 100
    val postprandialBloodGlucose: String?,
    val fastingBloodGlucose: String?
)
