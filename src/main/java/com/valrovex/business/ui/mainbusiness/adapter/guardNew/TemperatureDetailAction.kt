package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import com.valrovex.business.databinding.TrackRealtimeLifeRecordItemBinding
import com.valrovex.business.module.jpush.jpushbean.JpushLifeNewBean

/**
 * 体温详情
 */
private class TemperatureDetailAction(
    private val adapter: GuardTrackAdapter,
    private val position: Int,
    private val jpushLifeNewBean: JpushLifeNewBean,
    private val binding: TrackRealtimeLifeRecordItemBinding,
    private val startTime: Long,
    private val endTime: Long
):()->Unit {

    /**
     * This row sets no displayed value. A click marks the position, then requests details with
     * type code 8.
     */
    override fun invoke() {
        adapter.markClickDeal(position)
        adapter.getLifeDetail(jpushLifeNewBean,binding.llTemperature,8,startTime,endTime)
    }

}
