/*
 * Binds device rows for the picker in ChangeChooseDeviceDialog. One invisible padding row is added
 * before the real entries and one after them, so the first and last devices can reach the
 * selection row. Adapter position p maps to list[p-1].
 */
package com.valrovex.business.ui.mainbusiness.activity.setting.defineSosWord

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.business.databinding.PickerviewDeviceCustomOptionsBinding

class DefineSosAdapter(val list: MutableList<DefineSosWordActivity.ChooseDevice>) :
    RecyclerView.Adapter<DefineSosAdapter.DefineSosViewHolder>() {

    inner class DefineSosViewHolder(val binding: PickerviewDeviceCustomOptionsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefineSosViewHolder {
        val recordLayoutBinding = PickerviewDeviceCustomOptionsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DefineSosViewHolder(recordLayoutBinding)
    }

    override fun getItemCount(): Int {
        // The two extra rows are position 0 and position list.size + 1, which serve as padding.
        return list.size + 2
    }

    override fun onBindViewHolder(holder: DefineSosViewHolder, position: Int) {
        if (position == 0 || position == list.size + 1) {
            // INVISIBLE keeps the row's height. Visibility is set in both branches because
            // recycled views move between padding rows and data rows.
            holder.binding.root.visibility = View.INVISIBLE
        } else {
            holder.binding.root.visibility = View.VISIBLE
            val chooseDevice = list[position - 1]
            // A null deviceImage falls back to resource id 0.
            holder.binding.imageShow.setImageResource(chooseDevice.deviceImage ?: 0)
            holder.binding.tvDeviceName.text = chooseDevice.deviceName
            holder.binding.tvDeviceHard.text = chooseDevice.deviceHardName
        }
    }


}
