/*
 * Fills the blood-pressure row of a life-record item and runs when the object is called as a
 * function. The row is reset and then gets its icon and title from the optional config. A value is
 * looked up by the config's key in the first JSON object and handed to the adapter with the label
 * 血压 only when it is non-empty. A click handler marks the position and requests detail for the
 * stored start and end times.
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
 * 血压详情
 */
private class BloodPressureDetailItem(
    private val binding: TrackRealtimeLifeRecordItemBinding,
    private val showBloodPressureRecordItem: ItemReportShowConfigBean?,
    private val adapter: GuardTrackAdapter,
    private val jsonList: List<JsonObject>,
    private val jpushLifeNewBean: JpushLifeNewBean,
    private val position: Int,
    private val startTime: Long,
    private val endTime: Long
):()->Unit {

    override fun invoke() {
        // Reset runs before the conditional steps, so a missing config or an empty value leaves
        // the row in its reset state.
        binding.xueyajiancelin.resetStatus()
        showBloodPressureRecordItem?.let { showItem ->
            val icon = ResDrawableImgUtil.getResourceIdByIdentifier(adapter.context, showItem.showItemIcon)
            binding.xueyajiancelin.setItemSrc(icon)
            binding.xueyajiancelin.setItemTitle(showItem.showItemDesc!!)
        }
        // Reads only the first JSON object, so jsonList must hold at least one entry.
        val bloodPressure = ReportShowUtil.getShowItemValue(showBloodPressureRecordItem?.showItemKey,jsonList[0])
        if (!TextUtils.isEmpty(bloodPressure)){
            adapter.itemEndDesc(binding.xueyajiancelin,bloodPressure,jpushLifeNewBean,"血压")
        }
        binding.xueyajiancelin.setLayoutClickLickLister{
            adapter.markClickDeal(position)
            // Code 2 is fixed for this row. The heart-rate, blood-oxygen and temperature items
            // pass 1, 3 and 8.
            adapter.getLifeDetail(jpushLifeNewBean,binding.xueyajiancelin,2,startTime,endTime)
        }

    }

}
