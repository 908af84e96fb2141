/*
 * Lists scanned Wi-Fi networks by SSID and marks the one the user tapped. The selected index lives
 * in choosePosition. A tap stores the row's position, passes its ScanResult to clickEvent, and
 * then rebinds every row, so the old mark clears and the new one appears.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.net.wifi.ScanResult
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.R
import com.valrovex.business.databinding.ItemRoundWifiLayoutBinding

class HomeWifiListAdapter(val list:List<ScanResult>,val clickEvent:(ScanResult)->Unit):
    RecyclerView.Adapter<HomeWifiListAdapter.ItemWifiViewHolder>() {

    /**
     * A value of -1 means no row is chosen; only the row tap handler changes it.
     */
    var choosePosition = -1
    inner class ItemWifiViewHolder(val binding: ItemRoundWifiLayoutBinding):
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemWifiViewHolder {
        return ItemWifiViewHolder(ItemRoundWifiLayoutBinding.inflate(
            LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ItemWifiViewHolder, position: Int) {
        val wifiBean = list[position]
        holder.binding.tvSettedWifi.text = wifiBean.SSID

        // The chosen row gets the check drawable on the right, and other rows get only the left
        // icon; both branches set all drawables, so recycled views keep no stale mark.
        if (position == choosePosition) {
            holder.binding.tvSettedWifi.setCompoundDrawablesWithIntrinsicBounds(holder.binding.root.context.
                    getDrawable(R.mipmap.img_wif_familly),null,holder.binding.root.context.
                    getDrawable(R.mipmap.img_wif_familly_choose),null)
        } else {
            holder.binding.tvSettedWifi.setCompoundDrawablesWithIntrinsicBounds(holder.binding.root.context.
            getDrawable(R.mipmap.img_wif_familly),null,null,null)
        }

        holder.binding.root.clickWithTrigger {
            choosePosition = position
            clickEvent.invoke(wifiBean)
            // A full refresh is needed because the previously chosen row must also rebind to drop
            // its mark.
            notifyDataSetChanged()
        }
    }
}
