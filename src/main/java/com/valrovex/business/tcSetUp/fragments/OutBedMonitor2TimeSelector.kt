/*
 * Stores a chosen start and end Calendar pair as a new TimeScopeBean in the fragment view model's
 * outBedMonitor2Time, replacing the previous value.
 */
package com.valrovex.business.tcSetUp.fragments

import com.valrovex.business.tcSetUp.bean.TimeScopeBean

import java.util.Calendar

class OutBedMonitor2TimeSelector(private val fragment: FunctionParamFragment) {

    operator fun invoke(start: Calendar, end: Calendar) {
        fragment.viewModel.outBedMonitor2Time.value = TimeScopeBean(start, end)
    }
}
