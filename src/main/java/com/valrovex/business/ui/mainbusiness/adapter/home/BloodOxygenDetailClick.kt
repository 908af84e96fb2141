/*
 * Handles a tap on the blood oxygen row: BloodOxygenDetailUpdate installs it as that row's click
 * listener. When invoked, it stores the tapped row on the adapter, prepares the adapter's message
 * data and then asks the presenter for detail data.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import androidx.recyclerview.widget.RecyclerView
import com.valrovex.business.ui.mainbusiness.adapter.home.LifeTotalAdapter.ViewHolderLife

//血氧
internal class BloodOxygenDetailClick(var adapter: LifeTotalAdapter, var position: Int, var viewHolder : RecyclerView.ViewHolder) : () -> Unit {
    override fun invoke() {
        // The tapped position and view holder are written to the adapter before initLifeBeanMes
        // and getLifeDetail run.
        adapter.curremtItemPosition = this@BloodOxygenDetailClick.position
        adapter.viewHolderUnread = viewHolder
        //初始化典型的一些消息、接口消息
        adapter.initLifeBeanMes(
            this@BloodOxygenDetailClick.position, adapter.jpushLifeNewBean,
            viewHolder as ViewHolderLife?
        )
        // The holder must be a ViewHolderLife and adapter.jpushLifeNewBean must be non-null, or
        // the cast or a !! throws. The request sends the row's child layout, the holder's start
        // and end time, and three device fields from that bean.
        adapter.lifeStatisticsPresenter.getLifeDetail(3, (viewHolder as ViewHolderLife).binding.itemBloodOxygen.childLinearLayout,
            (viewHolder as ViewHolderLife).startTime,
            (viewHolder as ViewHolderLife).endTime,
            adapter.jpushLifeNewBean!!.deviceType,
            adapter.jpushLifeNewBean!!.reportDeviceType,
            adapter.jpushLifeNewBean!!.iotDeviceId
        )
    }
}
