/*
 * Lists elders to choose from, showing a radio button driven by each item's localChoose flag, the
 * elder's name tagged with an organisation type, and the project name. The adapter never changes
 * the selection itself: a tap hands the position and this adapter to clickAction, so the caller
 * must update localChoose and refresh the adapter for the radio state to change.
 */
package com.valrovex.business.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.base.bean.reqbean.IdentityElderMesBean
import com.valrovex.business.databinding.ItemFollowChooseOldBinding

class ChooseElderAdapter(val list: ArrayList<IdentityElderMesBean.BodyBean.DataBean>?,
                         val clickAction:(position: Int,adapter: Adapter<ChooseElderViewHolder>)->Unit) :
    Adapter<ChooseElderAdapter.ChooseElderViewHolder>() {
    inner class ChooseElderViewHolder(val binding: ItemFollowChooseOldBinding) :
        ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseElderViewHolder {
        return ChooseElderViewHolder(
            ItemFollowChooseOldBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ChooseElderViewHolder, position: Int) {
        val data = list?.get(position) ?: return
        holder.binding.rdChoose.isChecked=data.localChoose
        // An orgType of 2 appends the institution tag and 3 the community tag. Any other value,
        // including unknown ones, appends the home-care tag.
        holder.binding.elderName.text="长者姓名："+data.name+" "+ when (data.orgType) {
            2 -> {
                "（机构）"
            }
            3 -> {
                "（社区）"
            }
            else -> {
                "（居家）"
            }
        }
        holder.binding.tvProjectName.text = "项目名称：" + data.orgName

        holder.binding.root.clickWithTrigger {
            clickAction.invoke(position,this@ChooseElderAdapter)
        }
    }
}
