/*
 * Fills the heart rate row of one LifeTotalAdapter holder from record j of list. It resets the row
 * first, then applies the icon and title from the optional display config. It reads the configured
 * value from the record and, when that is non-empty, passes it to the adapter with the label 心率
 * for a conclusion. Last, it installs a HeartRateDetailClick for position, so tapping the row
 * triggers a detail request.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.valrovex.appbase.bean.reqbean.ItemReportShowConfigBean
import com.valrovex.business.base.tool.utils.ReportShowUtil
import com.valrovex.business.base.tool.utils.ResDrawableImgUtil
import com.valrovex.business.ui.mainbusiness.adapter.home.LifeTotalAdapter.ViewHolderLife

//心率
internal class HeartRateDetailUpdate(var viewHolder: RecyclerView.ViewHolder, var showHeartbeatRecordItem: ItemReportShowConfigBean?, var adapter: LifeTotalAdapter, var list: List<JsonObject?>, var j: Int, var position: Int) : () -> Unit {
    override fun invoke() {
        (viewHolder as ViewHolderLife).binding!!.xinlvjiancelin.resetStatus()
        // With no config the row keeps its reset icon and title. When a config is present,
        // showItemDesc must be non-null or the !! throws.
        if (showHeartbeatRecordItem != null) {
            //icon
            val resIdentifier: Int = ResDrawableImgUtil.getResourceIdByIdentifier(
                adapter.context,
                showHeartbeatRecordItem!!.showItemIcon
            )
            (viewHolder as ViewHolderLife).binding!!.xinlvjiancelin.setItemSrc(resIdentifier)
            (viewHolder as ViewHolderLife).binding!!.xinlvjiancelin.setItemTitle(
                showHeartbeatRecordItem!!.showItemDesc!!
            )
        }
        // A missing config sends a null key. list[j] must be in range and non-null.
        val value: String = ReportShowUtil.getShowItemValue(
            showHeartbeatRecordItem?.showItemKey,
            list[this.j]!!
        )
        val displayValue: String = value

        // The conclusion is set only for a non-empty value, and the click listener below is
        // installed either way.
        if (!TextUtils.isEmpty(displayValue)) {
            //设置结论
            adapter.itemEndDesc(
                (viewHolder as ViewHolderLife).binding!!.xinlvjiancelin,
                displayValue,
                adapter.jpushLifeNewBean!!,
                "心率"
            )
        }
        //设置点击监听
        (viewHolder as ViewHolderLife).binding!!.xinlvjiancelin.setLayoutClickLickLister(
            HeartRateDetailClick(adapter, position, viewHolder)
        )
    }
}
