/*
 * Lists entries by their desc text, each with edit and delete actions. Each action passes the
 * tapped row's position and item to the update or delete callback. Changes to the list and any
 * refresh are left to the caller. The list is a var, so the caller can replace it.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.base.bean.reqbean.MediacateReqData
import com.valrovex.business.databinding.ItemElderMessageBinding
import com.orhanobut.logger.Logger

class MediacaDataAdapter(var list: List<MediacateReqData.BodyBean.DataBean>,val update:(position:Int,bean:MediacateReqData.BodyBean.DataBean)->Unit, val delete:(position:Int,bean:MediacateReqData.BodyBean.DataBean)->Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        var binding = ItemElderMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding) }
    override fun getItemCount(): Int {
        // Serialises and logs the whole list on every getItemCount call, and RecyclerView may call
        // this often.
        Logger.d(Gson().toJson(list) + "-" + list.size)
        return list.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
              // The cast holds because onCreateViewHolder creates only this ViewHolder type.
              var viewHolder:ViewHolder = holder as ViewHolder

        viewHolder.binding.oldmanname.text = list.get(position).desc
        viewHolder.binding.tvEdit.clickWithTrigger {

            // The position is captured at bind time, while list[position] is read when the tap
            // happens, so it reflects whatever list is set at that moment.
            update.invoke(position,list[position])
        }

        viewHolder.binding.tvDel.clickWithTrigger {
            delete.invoke(position,list[position])
        }
    }
    class ViewHolder(val binding:ItemElderMessageBinding): RecyclerView.ViewHolder(binding.root){}
}
