/*
 * Fills the blood pressure row of one LifeTotalAdapter holder from record j of list. It resets the
 * row, sets the icon and title when a display config exists, and reads the configured value from
 * the record. When that value is non-empty, it shows a conclusion through the adapter with the
 * label 血压. Finally it installs a BloodPressureDetailClick carrying position, so a tap later asks
 * for detail data for that row.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.valrovex.appbase.bean.reqbean.ItemReportShowConfigBean
import com.valrovex.business.base.tool.utils.ReportShowUtil
import com.valrovex.business.base.tool.utils.ResDrawableImgUtil
import com.valrovex.business.ui.mainbusiness.adapter.home.LifeTotalAdapter.ViewHolderLife

//血压
internal class BloodPressureDetailUpdate(var viewHolder: RecyclerView.ViewHolder, var showBloodPressureRecordItem: ItemReportShowConfigBean?, var adapter: LifeTotalAdapter, var list: List<JsonObject?>, var j: Int, var position: Int) : () -> Unit {
    override fun invoke() {
        (viewHolder as ViewHolderLife).binding!!.xueyajiancelin.resetStatus()
        // Skipped when the config is null, leaving the reset icon and title. The resource id is
        // looked up from showItemIcon through the adapter's context.
        if (showBloodPressureRecordItem != null) {
            //icon
            val resIdentifier: Int = ResDrawableImgUtil.getResourceIdByIdentifier(
                adapter.context,
                showBloodPressureRecordItem!!.showItemIcon
            )
            (viewHolder as ViewHolderLife).binding!!.xueyajiancelin.setItemSrc(resIdentifier)
            (viewHolder as ViewHolderLife).binding!!.xueyajiancelin.setItemTitle(
                showBloodPressureRecordItem!!.showItemDesc!!
            )
        }
        // The key is null when no config exists. The record at index j must exist and be non-null,
        // or indexing or the !! throws.
        val value: String = ReportShowUtil.getShowItemValue(
            showBloodPressureRecordItem?.showItemKey,
            list[j]!!
        )
        val displayValue = value

        // Only a non-empty value reaches itemEndDesc, and only then must adapter.jpushLifeNewBean
        // be non-null.
        if (!(TextUtils.isEmpty(displayValue))) {
            //设置结论
            adapter.itemEndDesc(
                (viewHolder as ViewHolderLife).binding!!.xueyajiancelin,
                displayValue,
                adapter.jpushLifeNewBean!!,
                "血压"
            )
        }
        (viewHolder as ViewHolderLife).binding!!.xueyajiancelin.setLayoutClickLickLister(
            BloodPressureDetailClick(adapter, position, viewHolder)
        )
    }
}
