/*
 * Shows a table comparing health measurements from an earlier and a later period, with a leading
 * row for the two measurement times. The adapter reports one more row than the list has items. The
 * holder maps adapter position 0 to the time row and position n to list item n-1. Whether the
 * later-period column is visible depends only on the first item's nextData, so every row shows or
 * hides it together.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.business.R
import com.valrovex.business.databinding.ItemHealthInfoDataBinding
import com.valrovex.business.module.jpush.jpushbean.JpushLifeStatisticsBean.ItemHealthTypeBean
import java.math.BigDecimal

/**
 * 描述: 健康数据适配器
 */
class HealthDataAdapter(private val list: List<ItemHealthTypeBean>?) :
    RecyclerView.Adapter<HealthDataAdapter.HealthDataHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthDataHolder {
        val binding = ItemHealthInfoDataBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return HealthDataHolder(binding)
    }

    override fun onBindViewHolder(holder: HealthDataHolder, position: Int) {
        holder.bind(position, list)
    }

    override fun getItemCount(): Int {
        // The extra row is the time header, so 3 items give 4 rows; a null or empty list gives 0
        // rows, which means bind never indexes an empty list.
        return if (!list.isNullOrEmpty()) list.size + 1 else 0
    }


    inner class HealthDataHolder(val binding: ItemHealthInfoDataBinding) :
        RecyclerView.ViewHolder(
            binding.getRoot()
        ) {

        /**
         * The position is the adapter position, so data rows read data[position - 1], and the
         * header row reads data[0].
         */
        fun bind(position: Int, data: List<ItemHealthTypeBean>?) {
            if (data == null) {
                return
            }

            //如果nextData为null 则不显示数据 不显示箭头
            if (data[0].nextData == null) {
                binding.rvNextWeekData.setVisibility(View.GONE)
            } else {
                binding.rvNextWeekData.setVisibility(View.VISIBLE)
            }

            //第0行为测量时间，其余行为各项数据
            if (position == 0) { //设置测量时间
                binding.tvHealthType.setText("测量时间")
                // Both time strings come from the first item, because the header sits at position
                // 0 and indexes data[0].
                binding.tvBeforeWeekData.setText(data[position].beforeTimeStr)
                binding.tvNextWeekData.setText(
                    data.get(position).nextTimeStr
                )
                binding.imgNextWeekArrow.setVisibility(View.GONE) //隐藏箭头
            } else {
                // Row n describes item n-1; for example, position 1 shows data[0] labelled as
                // "name(unit)".
                binding.tvHealthType.setText(
                    (data[position - 1].name + "(" + data[position - 1].unit) + ")"
                )
                binding.tvBeforeWeekData.setText(data[position - 1].beforeData)
                binding.tvNextWeekData.setText(
                    data[position - 1].nextData.toString()
                )

                //设置箭头 变大向上 变小向下 相等隐藏
                val compareTo: Int = BigDecimal(data[position - 1].beforeData)
                    .compareTo(BigDecimal(data[position - 1].nextData ?: "0"))
                // Both values are parsed as decimals, so "1.50" and "1.5" compare equal, and a
                // null nextData counts as 0; BigDecimal.compareTo returns only -1, 0 or 1, so
                // these branches cover every result. Example: before 70 and next 72 give -1, so
                // the up arrow shows.
                when (compareTo) {
                    -1 -> {
                        // Visibility is set again in every branch because a recycled holder may
                        // still carry the GONE arrow from the header row or from an equal row.
                        binding.imgNextWeekArrow.setVisibility(View.VISIBLE)
                        binding.imgNextWeekArrow.setImageResource(R.mipmap.img_long_arrow_up)
                    }

                    1 -> {
                        binding.imgNextWeekArrow.setVisibility(View.VISIBLE)
                        binding.imgNextWeekArrow.setImageResource(R.mipmap.img_long_arrow_down)
                    }

                    0 -> binding.imgNextWeekArrow.setVisibility(View.GONE)
                }
            }
        }
    }
}
