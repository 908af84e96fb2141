/*
 * Binds a fixed list of DeviceBean entries to item_signal rows that show a one-based index, an
 * identifier, signal strength, power text and a selection box. The deviceType given at
 * construction applies to every row. It decides whether power is hidden, whether mac or imei is
 * shown, and which energy text is used. A row click passes its position, the whole list and the
 * adapter to boxClick, so the caller can change selection state and refresh.
 */
package com.valrovex.business.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.DeviceBean

class SignalAdapter(
    private val context: Context,
    private val mData: List<DeviceBean>,
    private val deviceType: String,
    var boxClick: (position: Int, data: List<DeviceBean>, adapter: SignalAdapter) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_signal,
                parent, false
            )
        )
    }


    override fun getItemCount() = mData.size


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // deviceType is fixed for the adapter, so this hides power on every row. The colour and
        // text below are still set, just not shown.
        if (deviceType == "101010" || deviceType == "101011" || deviceType == "101012" || deviceType == "9996") {
            //这些设备类型不显示电量状态
            holder.powerText.visibility = View.GONE
        }

        if (mData[position].getPowerIsLow()) {
            holder.powerText.setTextColor(context.resources.getColor(R.color.red))
        } else {
            holder.powerText.setTextColor(context.resources.getColor(R.color.green))
        }
        // The index is one-based, so position 0 shows "1".
        holder.positionText.text = (position + 1).toString()
        holder.macAddressText.text = mData[position].mac
        // For "9996" the mac written just above is overwritten with imei.
        if (deviceType == "9996") {
            holder.macAddressText.text = mData[position].imei
        }
        holder.strengthText.text = mData[position].rssi.toString() + ""
        // Types "176", "192" and "2" use the percent form. Every other type uses getEnergyDesc.
        if (deviceType == "176" || deviceType == "192" || deviceType == "2") {
            holder.powerText.text = mData[position].getEnergyDescPercent()
        } else {
            holder.powerText.text = mData[position].getEnergyDesc()
        }
        if (mData[position].isSelectedState) {
            holder.selectedImg.setImageResource(R.mipmap.box_selected)
        } else {
            holder.selectedImg.setImageResource(R.mipmap.box_unselected)
        }
        // position is captured at bind time, so the handler gets the index the row had when it was
        // last bound.
        holder.llParent.clickWithTrigger(200){
            boxClick.invoke(position, mData, this)
        }
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val positionText: TextView = view.findViewById(R.id.item_position)
        val macAddressText: TextView = view.findViewById(R.id.macAddress)
        val strengthText: TextView = view.findViewById(R.id.strength)
        val powerText: TextView = view.findViewById(R.id.power)
        val selectedImg: ImageView = view.findViewById(R.id.is_selected)
        val llParent: LinearLayout = view.findViewById(R.id.ll_parent)
    }
}
