/*
 * Stores a chosen start and end Calendar pair as a new TimeScopeBean in the fragment view model's
 * outBedMonitorTime, replacing the previous value.
 */
package com.valrovex.business.tcSetUp.fragments

import com.valrovex.business.tcSetUp.bean.TimeScopeBean

import java.util.Calendar

class OutBedMonitorTimeSelector(private val fragment: FunctionParamFragment) {

    operator fun invoke(start: Calendar, end: Calendar) {
        fragment.viewModel.outBedMonitorTime.value = TimeScopeBean(start, end)
    }
}
