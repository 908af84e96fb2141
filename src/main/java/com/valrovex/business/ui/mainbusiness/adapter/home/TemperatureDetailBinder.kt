/*
 * Binds the temperature row of a LifeTotalAdapter item when it is invoked as a Function0. It
 * resets the row, applies the icon and title from the optional display config, and shows the value
 * read from list[index] under the config's showItemKey. It also installs a click listener. The
 * listener stores the position and the holder on the adapter, initialises the adapter's message
 * state and asks the presenter for detail data. It reads and writes adapter state
 * (curremtItemPosition, viewHolderUnread, jpushLifeNewBean). jpushLifeNewBean must be non-null
 * whenever a value is shown or the row is clicked.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.valrovex.appbase.bean.reqbean.ItemReportShowConfigBean
import com.valrovex.business.base.tool.utils.ReportShowUtil
import com.valrovex.business.base.tool.utils.ResDrawableImgUtil

internal class TemperatureDetailBinder(
    private val viewHolder: RecyclerView.ViewHolder,
    private val showBodyTemperatureRecordItem: ItemReportShowConfigBean?,
    private val totalAdapter: LifeTotalAdapter,
    private val list: List<JsonObject>,
    private val index: Int,
    private val position: Int) :Function0<Unit>{
    /**
     * Holders are recycled, so the row is reset before binding; otherwise a previous item's icon,
     * title or value could stay on screen.
     */
    override fun invoke() {
        (viewHolder as LifeTotalAdapter.ViewHolderLife).binding.llTemperature.resetStatus()
        // With no config, the icon and title keep their reset state, yet the value lookup below
        // still runs with a null key.
        if (showBodyTemperatureRecordItem != null){

            val imagId = ResDrawableImgUtil.getResourceIdByIdentifier(
                totalAdapter.context,
                showBodyTemperatureRecordItem.showItemIcon
            )
            (viewHolder as LifeTotalAdapter.ViewHolderLife).binding.llTemperature.setItemSrc(imagId)
            (viewHolder as LifeTotalAdapter.ViewHolderLife).binding.llTemperature.setItemTitle(
                showBodyTemperatureRecordItem.showItemDesc!!
            )
        }
        val tempFloat: String? = ReportShowUtil.getShowItemValue(
            showBodyTemperatureRecordItem?.showItemKey,
            list[index]
        )
        // A null or empty value skips the end description. A non-empty one forces jpushLifeNewBean
        // with !!, which throws if it is null.
        if (!TextUtils.isEmpty(tempFloat)){

            totalAdapter.itemEndDesc(
                (viewHolder as LifeTotalAdapter.ViewHolderLife).binding.llTemperature,
                tempFloat!!,
                totalAdapter.jpushLifeNewBean!!,
                "体温"
            )
        }

        (viewHolder as LifeTotalAdapter.ViewHolderLife).binding.llTemperature.setLayoutClickLickLister {
            // The position is captured when the row is bound, not when it is clicked.
            totalAdapter.curremtItemPosition = position
            totalAdapter.viewHolderUnread = viewHolder
            totalAdapter.initLifeBeanMes(
                position,
                totalAdapter.jpushLifeNewBean,
                viewHolder as LifeTotalAdapter.ViewHolderLife
            )

            // The row's child layout and the holder's startTime/endTime window are passed together
            // with the device fields of jpushLifeNewBean.
            totalAdapter.lifeStatisticsPresenter.getLifeDetail(8,
                (viewHolder as LifeTotalAdapter.ViewHolderLife).binding.llTemperature.childLinearLayout,
                (viewHolder as LifeTotalAdapter.ViewHolderLife).startTime,
                (viewHolder as LifeTotalAdapter.ViewHolderLife).endTime,
                totalAdapter.jpushLifeNewBean!!.deviceType,
                totalAdapter.jpushLifeNewBean!!.reportDeviceType,
                totalAdapter.jpushLifeNewBean!!.iotDeviceId
            )
        }
    }
}
