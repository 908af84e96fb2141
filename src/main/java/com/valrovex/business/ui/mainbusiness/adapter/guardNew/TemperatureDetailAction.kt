/*
 * Fills the body-temperature row of a life-record item when the action is called as a function.
 * The row is reset and given its icon and title from the optional config. The value is read from
 * the first JSON object by the config's key, and only a non-empty value makes the row clickable
 * and is passed to the adapter with the label 体温. The click handler is a separate
 * TemperatureDetailClick built from the same adapter, position, bean and time range.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import com.google.gson.JsonObject
import com.valrovex.appbase.bean.reqbean.ItemReportShowConfigBean
import com.valrovex.business.base.tool.utils.ReportShowUtil
import com.valrovex.business.base.tool.utils.ResDrawableImgUtil
import com.valrovex.business.databinding.TrackRealtimeLifeRecordItemBinding
import com.valrovex.business.module.jpush.jpushbean.JpushLifeNewBean

/**
 * Unlike the other detail items, jpushLifeNewBean is nullable here, and it decides whether a click
 * handler gets attached.
 */
class TemperatureDetailAction(private val binding:TrackRealtimeLifeRecordItemBinding, private val showBodyTemperatureRecordItem: ItemReportShowConfigBean?,private val adapter:GuardTrackAdapter, private val jsonList:List<JsonObject>, private val jpushLifeNewBean: JpushLifeNewBean?, private val position:Int, private val startTime:Long, private val endTime:Long):()->Unit {
    /**
     * If jpushLifeNewBean is null, the elvis return inside the listener argument ends invoke
     * before any handler is set. The value text is still passed to itemEndDesc with the null bean.
     */
    override fun invoke() {
        binding.llTemperature.resetStatus()
        showBodyTemperatureRecordItem?.let {
            // 工具类获取资源id
            val mRecordId =
                ResDrawableImgUtil.getResourceIdByIdentifier(adapter.context, it.showItemIcon)
            binding.llTemperature.setItemSrc(mRecordId)
            binding.llTemperature.setItemTitle(it.showItemDesc!!)
        }

        // 体征值
        val bodyTempDegree = ReportShowUtil.getShowItemValue(
            showBodyTemperatureRecordItem?.showItemKey,jsonList[0]
        )
        // jsonList must not be empty because only index 0 is read.
        if(!bodyTempDegree.isNullOrEmpty()){
            // Only this item marks its row clickable, and only when a value is present.
            binding.llTemperature.setItemClickAble(true)
            adapter.itemEndDesc(binding.llTemperature,bodyTempDegree,jpushLifeNewBean,"体温")
        }

        // 点击事件
        binding.llTemperature.setLayoutClickLickLister(
            TemperatureDetailClick(
                adapter,
                position,
                jpushLifeNewBean ?: return,
                binding,
                startTime,
                endTime
            )
        )
    }
}

/**
 * 体温详情
 */
private class TemperatureDetailClick(
    private val adapter: GuardTrackAdapter,
    private val position: Int,
    private val jpushLifeNewBean: JpushLifeNewBean,
    private val binding: TrackRealtimeLifeRecordItemBinding,
    private val startTime: Long,
    private val endTime: Long
):()->Unit {

    /**
     * Marks the position first, then requests detail with code 8 for the llTemperature row over
     * the given time range.
     */
    override fun invoke() {
        adapter.markClickDeal(position)
        adapter.getLifeDetail(jpushLifeNewBean,binding.llTemperature,8,startTime,endTime)
    }

}
