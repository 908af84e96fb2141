/*
 * Handles a tap on the blood pressure row, which BloodPressureDetailUpdate registers as the row's
 * click listener. When invoked, it records the tapped row on the adapter, runs initLifeBeanMes and
 * then asks the presenter for detail data, in that order.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import androidx.recyclerview.widget.RecyclerView
import com.valrovex.business.ui.mainbusiness.adapter.home.LifeTotalAdapter.ViewHolderLife

//血压
internal class BloodPressureDetailClick(private val adapter: LifeTotalAdapter, private val position: Int, private val viewHolder: RecyclerView.ViewHolder) : () -> Unit {
    override fun invoke() {
        // The adapter's current position and unread holder are overwritten on every tap, so they
        // always reflect the last row tapped.
        adapter.curremtItemPosition = this@BloodPressureDetailClick.position
        adapter.viewHolderUnread = viewHolder
        //初始化典型的一些消息、接口消息
        adapter.initLifeBeanMes(
            this@BloodPressureDetailClick.position, adapter.jpushLifeNewBean,
            viewHolder as ViewHolderLife?
        )
        // This passes 2 where the heart rate and blood oxygen clicks pass 1 and 3. The holder must
        // be a ViewHolderLife and jpushLifeNewBean must be non-null, or the cast or a !! throws.
        adapter.lifeStatisticsPresenter.getLifeDetail(
            2,
            (viewHolder as ViewHolderLife).binding.xueyajiancelin.childLinearLayout,
            (viewHolder as ViewHolderLife).startTime,
            (viewHolder as ViewHolderLife).endTime,
            adapter.jpushLifeNewBean!!.deviceType,
            adapter.jpushLifeNewBean!!.reportDeviceType,
            adapter.jpushLifeNewBean!!.iotDeviceId
        )
    }
}
