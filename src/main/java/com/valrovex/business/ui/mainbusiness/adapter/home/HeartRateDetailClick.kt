/*
 * Handles a tap on the heart rate row, which HeartRateDetailUpdate attaches as that row's click
 * listener. When invoked, it records the position and holder on the adapter, runs initLifeBeanMes
 * and then requests detail data from the presenter.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import androidx.recyclerview.widget.RecyclerView
import com.valrovex.business.ui.mainbusiness.adapter.home.LifeTotalAdapter.ViewHolderLife

//心率
internal class HeartRateDetailClick(var adapter: LifeTotalAdapter, var position: Int, var viewHolder: RecyclerView.ViewHolder) : () -> Unit {
    override fun invoke() {
        // Both adapter fields are set first, ahead of the two calls below.
        adapter.curremtItemPosition = this@HeartRateDetailClick.position
        adapter.viewHolderUnread = viewHolder
        //初始化典型的一些消息、接口消息
        adapter.initLifeBeanMes(
            this@HeartRateDetailClick.position, adapter.jpushLifeNewBean,
            viewHolder as ViewHolderLife?
        )
        // This passes 1 and the heart rate row's child layout, plus the holder's start and end
        // time and three device fields. The holder must be a ViewHolderLife and jpushLifeNewBean
        // must be non-null, or the cast or a !! throws.
        adapter.lifeStatisticsPresenter.getLifeDetail(1, (viewHolder as ViewHolderLife).binding.xinlvjiancelin.childLinearLayout,
            (viewHolder as ViewHolderLife).startTime,
            (viewHolder as ViewHolderLife).endTime,
            adapter.jpushLifeNewBean!!.deviceType,
            adapter.jpushLifeNewBean!!.reportDeviceType,
            adapter.jpushLifeNewBean!!.iotDeviceId
        )
    }
}
