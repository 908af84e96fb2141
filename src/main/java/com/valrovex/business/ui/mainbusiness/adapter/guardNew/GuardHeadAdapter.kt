/*
 * Binds the header row of the guard list. It parses the JSON in the item's data field into a
 * GuardUserMesBean, then writes a sentence with the user's short name and the day/week text for
 * its time, plus the residence address.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.databinding.TrackViewHeaderBinding

class GuardHeadAdapter(context:Context, list:List<GuardResBean.BodyBean.ListBean>, userName:String) : GuardAdapter(context, list,userName, null, null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType:Int) : RecyclerView.ViewHolder {
        val binding = TrackViewHeaderBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        return GuardHeadViewHolder(binding)
    }

    class GuardHeadViewHolder(val binding : TrackViewHeaderBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * Reads the entry at position, so each header row shows its own record. A null address leaves
     * only the label, and the parsed bean is used without a null check.
     */
    override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position : Int) {
        val viewHolder: GuardHeadViewHolder = holder as GuardHeadViewHolder
        val guardUserMesBean = GsonUtil().fromJsonWithDefaultValue(
            mList[position].data, GuardResBean.BodyBean.ListBean.GuardUserMesBean::class.java)
        viewHolder.binding.elderNameDes.text = "以下是" + mUserName?.toNameShort() + DayUtil.getDayTimeForWeek(guardUserMesBean.time, 0) + "的实时监护数据"
        viewHolder.binding.positon.text = "居住地址：" + (guardUserMesBean.address ?: "")
    }


}
