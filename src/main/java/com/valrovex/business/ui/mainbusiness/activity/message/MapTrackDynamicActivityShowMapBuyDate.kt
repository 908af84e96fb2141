/*
 * Extension helpers for the map track screen that show and cancel a shared loading dialog, toast
 * error messages, and apply a track query result to the map and the chosen date.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.viewmodel.MapTrackDynamicViewModel
import java.util.Calendar
import kotlin.Result

internal fun MapTrackDynamicActivity.showLoadingStart() {
    DialogLoadingUtils.showLoading(this, "获取中")
}

internal fun MapTrackDynamicActivity.hideLoading() {
    DialogLoadingUtils.cancel()
}

internal fun showErrorToast(e: Throwable) {
    ToastUtil.shortShow(e.message)
}

internal fun MapTrackDynamicActivity.onMapTrackResult(
    result: Result<MapTrackDynamicViewModel.MapElderTrackPair>,
    date: Calendar
) {
    val pair = result.getOrNull()
    refreshMap(pair)
    // A failed result, a null pair or an empty amapList all show the no-track toast, with the date
    // formatted by the view model.
    if (pair?.amapList.isNullOrEmpty()) {
        ToastUtil.shortShow(viewModel.dateShowFormat.format(date.time) + "无该长者轨迹信息！")
    }
    // The date is stored even when no track was found, after the map refresh.
    calendarChoose.value = date
}
