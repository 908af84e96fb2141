/*
 * Draws horizontal bars for life statistics in one of two modes fixed at construction. One mode
 * draws count bars for InfoBean items. The other draws signed percentage-change bars for health
 * items, to the left of a centre line for decreases and to the right for increases. The
 * constructor scans the active list once for the largest count or absolute percentage into
 * maxValue. Every bar width is scaled against that value, so the largest value fills the maximum
 * width. maxValue is set only in init, so the lists are expected to stay the same after
 * construction.
 */
package com.valrovex.business.ui.mainbusiness.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.business.R
import com.valrovex.business.databinding.ItemHorizontalBarBinding
import com.valrovex.business.module.jpush.jpushbean.JpushLifeStatisticsBean
import com.valrovex.business.module.jpush.jpushbean.JpushLifeStatisticsBean.InfoBean
import com.valrovex.business.module.jpush.jpushbean.JpushLifeStatisticsBean.ItemHealthTypeBean
import com.valrovex.business.ui.install.view.address.utils.Dev
import kotlin.math.abs

/**
 * 描述: 生活统计数据中横向柱形图
 */
class HorizontalBarAdapter(
    private val context: Context,
    private val otherList: List<JpushLifeStatisticsBean.InfoBean>?,
    private val healthList: List<ItemHealthTypeBean>?,
    private val isHealth: Boolean
) :
    RecyclerView.Adapter<HorizontalBarAdapter.HorizontalBarHolder>() {


    /**
     * This is converted through Dev.dp2px into a floor for every bar width, so a zero-value bar
     * still shows a sliver.
     */
    private val MIN_WIDTH_DP = 1f // 最小宽度，单位dp  排除数据为零时柱子宽度为零情况


    /**
     * Count bars pick colours by position % 8, so item 8 reuses item 0's colour.
     */
    private var colorList = arrayListOf(
        Color.parseColor("#F262A2"),
        Color.parseColor("#72DE8E"),
        Color.parseColor("#FFD236"),
        Color.parseColor("#C477FF"),
        Color.parseColor("#77A5FF"),
        Color.parseColor("#14C9B7"),
        Color.parseColor("#FF5858"),
        Color.parseColor("#FF9536")
    )


    /**
     * Holds the largest count in count mode or the largest absolute percentage in health mode; it
     * stays 0 when the list is null, empty or all zero.
     */
    private var maxValue = 0


    init {
        if (isHealth) {
            if (healthList != null) {
                for (i in healthList.indices) {
                    // The absolute value is used, so a -30 drop and a +20 rise give maxValue 30,
                    // and bars on both sides share one scale.
                    if (abs(healthList[i].percentage ?: 0) > maxValue) {
                        maxValue = abs(healthList[i].percentage ?: 0)
                    }
                }
            }
        } else {
            if (otherList != null) {
                for (i in otherList.indices) {
                    if ((otherList[i].number ?: 0) > maxValue) {
                        maxValue = otherList[i].number ?: 0
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalBarAdapter.HorizontalBarHolder {
        val binding = ItemHorizontalBarBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return HorizontalBarHolder(binding)
    }

    override fun onBindViewHolder(holder: HorizontalBarHolder, position: Int) {
        if (isHealth) {
            holder.bindHealth(position, healthList)
        } else {
            holder.bindOther(position, otherList)
        }
    }

    /**
     * The row count follows only the list chosen by isHealth; the other list is ignored.
     */
    override fun getItemCount(): Int {
        return if (isHealth) {
            healthList?.size ?: 0
        } else {
            otherList?.size ?: 0
        }
    }


    inner class HorizontalBarHolder(val binding: ItemHorizontalBarBinding) :
        RecyclerView.ViewHolder(
            binding.getRoot()
        ) {
        /**
         * Both modes share one item layout, so count mode shows the base bar and the front line
         * and hides both health halves on every bind.
         */
        fun bindOther(
            position: Int,
            data: List<InfoBean>?
        ) {
            if (data == null) {
                return
            }
            binding.tvBarTitle.text = data[position].name
            binding.layHorizonOther.visibility = View.VISIBLE
            binding.viewLine.visibility = View.GONE
            binding.viewLineFront.visibility = View.VISIBLE
            binding.layHorizonHealthLeft.visibility = View.GONE
            binding.layHorizonHealthRight.visibility = View.GONE
            // A null number is shown as 0, giving a tip such as "0次".
            binding.layHorizonOther.setTipText((data[position].number ?: 0).toString() + "次")
            binding.layHorizonOther.setBackground(colorList.get(position % 8))

            //计算宽度
            val maxBarWidth = context.getResources()
                .getDimensionPixelSize(R.dimen.dp_160)  //柱形图最大宽度
            // Width is number / maxValue * maxBarWidth, floored at 1dp. Example: maxValue 20 and
            // number 5 give a quarter of dp_160. When maxValue is 0 the ratio is skipped, so the
            // bar gets only the floor.
            val barWidth = Math.max(
                if (maxValue > 0) (data[position].number ?: 0).toFloat() / maxValue * maxBarWidth else 0f,
                Dev.dp2px(context, MIN_WIDTH_DP).toFloat()
            )

            binding.layHorizonOther.setBarWidth(barWidth) //当数据为零时，柱子也留一个dp
        }


        /**
         * Health mode hides the base bar and the front line and shows the centre line, then draws
         * at most one half depending on the sign of the percentage.
         */
        fun bindHealth(
            position: Int,
            data: List<ItemHealthTypeBean>?
        ) {
            if (data == null) {
                return
            }
            binding.tvBarTitle.text = data.get(position).name  //title设置
            binding.layHorizonOther.visibility = View.GONE //隐藏底层
            binding.viewLine.visibility = View.VISIBLE   //显示中线
            binding.viewLineFront.visibility = View.GONE //隐藏表面
            val maxBarWidth =
                context.getResources().getDimensionPixelSize(R.dimen.dp_70)  //柱形图最大宽度

            // A negative percentage draws a green bar on the left, with a tip of "下浮" plus the
            // magnitude, e.g. -12 becomes "下浮12%".
            if ((data[position].percentage ?: 0) < 0) { //left
                binding.layHorizonHealthLeft.visibility = View.VISIBLE
                binding.layHorizonHealthRight.visibility = View.INVISIBLE
                binding.layHorizonHealthLeft.setTipText((("下浮" + abs(data[position].percentage ?: 0)) + '%'))
                binding.layHorizonHealthLeft.setBackground(Color.parseColor("#00D55F"))
                // Here maxValue is at least this item's absolute percentage, which is nonzero, so
                // the divisor is never 0. Example: -15 with maxValue 30 gives half of dp_70.
                val barWidth = Math.max(
                    abs(data[position].percentage ?: 0).toFloat() / maxValue * maxBarWidth,
                    Dev.dp2px(context, MIN_WIDTH_DP).toFloat()
                )
                binding.layHorizonHealthLeft.setBarWidth(barWidth) //当数据为零时，柱子也留一个dp
            } else if ((data[position].percentage ?: 0) > 0) { //right
                // The unused half is made INVISIBLE rather than GONE, so it keeps its layout
                // space.
                binding.layHorizonHealthLeft.visibility = View.INVISIBLE
                binding.layHorizonHealthRight.visibility = View.VISIBLE
                binding.layHorizonHealthRight.setTipText((("上浮" + abs(data[position].percentage ?: 0)) + '%'))
                binding.layHorizonHealthRight.setBackground(Color.parseColor("#FF3644"))

                // Scaled the same way as the left bar, with the same nonzero divisor guarantee;
                // the floor keeps at least 1dp.
                val barWidth = Math.max(
                    abs(data[position].percentage?:0).toFloat() / maxValue * maxBarWidth,
                    Dev.dp2px(context, MIN_WIDTH_DP).toFloat()
                )
                binding.layHorizonHealthRight.setBarWidth(barWidth) //当数据为零时，柱子也留一个dp
            } else { //均不可见
                // A zero or null percentage draws no bar; only the centre line remains visible.
                binding.layHorizonHealthLeft.visibility = View.INVISIBLE
                binding.layHorizonHealthRight.visibility = View.INVISIBLE
            }
        }
    }
}
