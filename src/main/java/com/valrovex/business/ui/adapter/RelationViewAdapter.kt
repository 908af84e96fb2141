/*
 * Lists a care object's contacts and titles each row with its 1-based position converted by
 * NumberToStringUtil.int2chineseNum. A row tap calls enterAction with that 1-based number and the
 * bean. A delete tap calls deleteAction with the 0-based position, so the two callbacks receive
 * indexes that differ by one: for the third row, enterAction gets 3 and deleteAction gets 2.
 */
package com.valrovex.business.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.OldManMessageByCareObjectId
import com.valrovex.business.base.tools.util.NumberToStringUtil
import com.valrovex.business.databinding.ItemRelationViewLayoutBinding

class RelationViewAdapter(
    val list : MutableList<OldManMessageByCareObjectId.BodyBean.KinsfolkContactsListBean>,
    val deleteAction : (position : Int) -> Unit,
    val enterAction : (number : Int,bean : OldManMessageByCareObjectId.BodyBean.KinsfolkContactsListBean) -> Unit
) : RecyclerView.Adapter<RelationViewAdapter.RelationViewHolder>() {
    inner class RelationViewHolder(val binding: ItemRelationViewLayoutBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelationViewHolder {
        return RelationViewHolder(
            ItemRelationViewLayoutBinding.inflate(
                LayoutInflater.from(parent.context),parent,false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RelationViewHolder, position: Int) {
        val itemBean = list[position]
        val number = NumberToStringUtil.int2chineseNum(position+1)
        // The first contact is marked with a star and cannot be deleted
        if(position == 0){
            holder.binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(holder.binding.root.context.getDrawable(R.mipmap.img_star),null,null,null)
            holder.binding.tvDelete.visibility = View.GONE
        }else{
            holder.binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
            holder.binding.tvDelete.visibility = View.VISIBLE
        }
        holder.binding.tvDelete.clickWithTrigger {
            deleteAction.invoke(position)
        }
        holder.binding.root.clickWithTrigger {
            enterAction.invoke(position+1,itemBean)
        }
        holder.binding.apply {
            tvTitle.text = "第${number}紧急联系人"
            // A null name skips toNameShort and sets null text.
            tvName.text = itemBean.name?.toNameShort()
            tvPhone.text = itemBean.phoneNum
            val  relation = itemBean.relationDesc
            // A null or blank relationDesc clears the field rather than showing the prefix with
            // nothing after it. For example, a value made only of spaces gives empty text.
            if(relation.isNullOrBlank()){
                tvRelation.text = ""
            }else{
                tvRelation.text = "是长者${itemBean.relationDesc}"
            }
        }
    }
}
