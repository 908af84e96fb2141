/*
 * Fills the heart-rate row of a life-record item and runs when the object is called as a function.
 * It resets the row and applies the icon and title from the optional config. It shows the value
 * found under the config's key in the first JSON object, but only when that value is non-empty. It
 * then sets a click handler that marks this position and requests detail for the stored time
 * range.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import com.alibaba.android.arouter.utils.TextUtils
import com.google.gson.JsonObject
import com.valrovex.appbase.bean.reqbean.ItemReportShowConfigBean
import com.valrovex.business.base.tool.utils.ReportShowUtil
import com.valrovex.business.base.tool.utils.ResDrawableImgUtil
import com.valrovex.business.databinding.TrackRealtimeLifeRecordItemBinding
import com.valrovex.business.module.jpush.jpushbean.JpushLifeNewBean

/**
 * 心率详情
 */
private class HeartRateDetailItem(
    private val binding: TrackRealtimeLifeRecordItemBinding,
    private val showHeartbeatRecordItem: ItemReportShowConfigBean?,
    private val adapter: GuardTrackAdapter,
    private val jsonList: List<JsonObject>,
    private val jpushLifeNewBean: JpushLifeNewBean,
    private val position: Int,
    private val startTime: Long,
    private val endTime: Long
):()->Unit {

    override fun invoke() {
        binding.xinlvjiancelin.resetStatus()
        showHeartbeatRecordItem?.let { showItem ->
            val icon = ResDrawableImgUtil.getResourceIdByIdentifier(adapter.context, showItem.showItemIcon)
            binding.xinlvjiancelin.setItemSrc(icon)
            // When a config is present, its showItemDesc must be non-null or the !! throws.
            binding.xinlvjiancelin.setItemTitle(showItem.showItemDesc!!)
        }
        // The list must not be empty because only index 0 is read.
        val heartRate = ReportShowUtil.getShowItemValue(showHeartbeatRecordItem?.showItemKey,jsonList[0])
        if (!TextUtils.isEmpty(heartRate)){
            adapter.itemEndDesc(binding.xinlvjiancelin,heartRate,jpushLifeNewBean,"心率")
        }
        // The handler keeps the position and time range given at construction.
        binding.xinlvjiancelin.setLayoutClickLickLister{
            adapter.markClickDeal(position)
            adapter.getLifeDetail(jpushLifeNewBean,binding.xinlvjiancelin,1,startTime,endTime)
        }
    }

}
