/*
 * Fills the blood-oxygen row of a life-record item and wires its click, and runs when the object
 * is called as a function. It resets the row and applies the icon and title from the optional
 * display config. It then shows the value read from the first JSON object through the adapter.
 * Tapping the row asks the adapter for detail over the stored time range.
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
 * 血氧详情
 */
private class BloodOxygenDetailItem(
    private val binding: TrackRealtimeLifeRecordItemBinding,
    private val showBloodOxygenRecordItem: ItemReportShowConfigBean?,
    private val adapter: GuardTrackAdapter,
    private val jsonList: List<JsonObject>,
    private val jpushLifeNewBean: JpushLifeNewBean,
    private val position: Int,
    private val startTime: Long,
    private val endTime: Long
):()->Unit {
    override fun invoke() {
        // Reset runs first because every later step is conditional. With no config or an empty
        // value, the row keeps only what the reset left.
        binding.itemBloodOxygen.resetStatus()
        showBloodOxygenRecordItem?.let { showItem ->
            val icon = ResDrawableImgUtil.getResourceIdByIdentifier(adapter.context, showItem.showItemIcon)
            binding.itemBloodOxygen.setItemSrc(icon)
            // A config given with a null showItemDesc throws here because of the !!.
            binding.itemBloodOxygen.setItemTitle(showItem.showItemDesc!!)
        }
        // Only jsonList[0] is read, so the list must not be empty. A null config gives a null key.
        val bloodOxygen = ReportShowUtil.getShowItemValue(showBloodOxygenRecordItem?.showItemKey,jsonList[0])
        if (!TextUtils.isEmpty(bloodOxygen)){
            adapter.itemEndDesc(binding.itemBloodOxygen,bloodOxygen,jpushLifeNewBean,"血氧")
        }
        binding.itemBloodOxygen.setLayoutClickLickLister{
            adapter.markClickDeal(position)
            adapter.getLifeDetail(jpushLifeNewBean,binding.itemBloodOxygen,3,startTime,endTime)
        }
    }

}
