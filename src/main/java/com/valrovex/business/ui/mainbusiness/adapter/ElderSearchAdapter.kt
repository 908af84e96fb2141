/*
 * Shows elder search results with a name and a photo. A row tap updates a comma-joined search
 * history, stored under searchHistory in the default MMKV store, and then passes the name to
 * clickAction. The whole history is read, changed and written back on every tap.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.appbase.tools.util.loadUrl
import com.valrovex.business.R
import com.valrovex.business.databinding.ItemSearchElderBinding
import com.squareup.picasso.Picasso
import com.tencent.mmkv.MMKV

class ElderSearchAdapter(
    val list: List<OldManMessageReqData.BodyBean.DataBean>,
    val clickAction: (String) -> Unit
) : RecyclerView.Adapter<ElderSearchAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(val binding: ItemSearchElderBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemSearchElderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = list[position]
        holder.binding.elderName.text = item.name
        // The photo address is the image base address plus item.photo. Gender 1 uses the
        // img_oldman placeholder; any other value uses img_oldwoman.
        Picasso.get().loadUrl(BaseApi.IMAGE_MAIN_API + item.photo).placeholder(
            if (item.gender == 1) R.mipmap.img_oldman_image_default
            else R.mipmap.img_oldwoman_image_default
        ).into(holder.binding.elderImage)
        holder.binding.root.clickWithTrigger {
            // Record the chosen name in the search history, keeping at most 10 entries
            val list = arrayListOf<String>()
            MMKV.defaultMMKV().getString("searchHistory", "")?.let {
                // Blank pieces are dropped, so an empty stored string gives an empty list.
                list.addAll(it.split(",").filter { it.isNotBlank() })
            }
            // A name already present moves to index 0. A new name is inserted at index 0, and when 10
            // entries already exist the last one is removed beforehand, so the size stays at 10.
            if (list.contains(item.name)) {
                list.remove(item.name)
                list.add(0, item.name)
            } else {
                if (list.size < 10) {
                    list.add(0, item.name)
                } else {
                    list.removeAt(list.lastIndex)
                    list.add(0, item.name)
                }
            }

            MMKV.defaultMMKV().putString("searchHistory", list.joinToString(separator = ","))
            clickAction(item.name)
        }
    }

    override fun getItemCount(): Int = list.size
}
