/*
 * Draws each row from the shared list. On a tap it changes the beans in place, redraws the whole
 * list and tells the listener whether the extra input should be enabled.
 */
package com.valrovex.business.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.HealthStatueReqData.BodyBean.AllDiseaseBean
import com.valrovex.business.databinding.ItemHealthStatueBinding

/**
 * 健康状况多选列表：点一行切换该病症的勾选（diseaStatus 1 选中，0 未选）。
 * diseaseId 为 "1" 的一项（无）与其他病症互斥：选中它时清掉其他项并禁用“其他情况”输入，
 * 选中其他病症时取消它并恢复输入。
 */
class HealthStatueAdapter(
    val context: Context,
    val list: MutableList<AllDiseaseBean>,
    val listener: HealthListern
) : BaseAdapter() {

    interface HealthListern {
        fun setEnable(enable: Boolean)
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The row binding is kept in the root view's tag, so a recycled row reuses it instead of
        // inflating again.
        val binding = if (convertView == null) {
            ItemHealthStatueBinding.inflate(LayoutInflater.from(context), parent, false).also {
                it.root.tag = it
            }
        } else {
            convertView.tag as ItemHealthStatueBinding
        }
        val bean = list[position]
        binding.tvDiseaseName.text = bean.diseaseName
        binding.ivCheckStatue.setImageResource(
            if (bean.diseaStatus == 1) R.mipmap.box_selected else R.mipmap.box_unselected
        )
        // The listener is set again on each bind, so a recycled row acts on the bean now at its
        // position.
        binding.llCheck.setOnClickListener { choose(bean) }
        return binding.root
    }

    /**
     * Example: with none checked and hypertension unchecked, tapping hypertension checks it,
     * unchecks none and enables the input. Tapping none while it is checked just unchecks it and
     * enables the input, leaving other rows as they are.
     */
    private fun choose(bean: AllDiseaseBean) {
        bean.diseaStatus = if (bean.diseaStatus == 1) 0 else 1
        if (bean.diseaseId == NONE) {
            if (bean.diseaStatus == 1) {
                list.filter { it !== bean }.forEach { it.diseaStatus = 0 }
            }
            listener.setEnable(bean.diseaStatus != 1)
        } else if (bean.diseaStatus == 1) {
            list.filter { it.diseaseId == NONE && it.diseaStatus == 1 }.forEach {
                it.diseaStatus = 0
                listener.setEnable(true)
            }
        }
        notifyDataSetChanged()
    }

    companion object {
        /** “无”这一项的 diseaseId */
        private const val NONE = "1"
    }
}
