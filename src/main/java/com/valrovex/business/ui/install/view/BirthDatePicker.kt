/*
 * Builds a bottom Dialog holding three NumberPicker columns whose bounds move together. A new year
 * recomputes the month bounds, which in turn recompute the day bounds, so the day column follows
 * the chosen year and month and the range's ends.
 */
package com.valrovex.business.ui.install.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valrovex.business.databinding.BirthDatePickerBinding
import java.util.Calendar

/**
 * 出生日期选择弹窗：年、月、日三列滚轮，可选范围为 [startDate, endDate]（yyyy-MM-dd），
 * 点“确定”时把所选日期以 yyyy-MM-dd 交给 onSelect。
 */
class BirthDatePicker(
    context: Context,
    private val onSelect: (String) -> Unit,
    startDate: String,
    endDate: String,
    title: String
) {
    /**
     * Parsed once, as year, month and day; the year column's bounds never change after this.
     */
    private val start = parse(startDate)
    private val end = parse(endDate)
    private val binding = BirthDatePickerBinding.inflate(LayoutInflater.from(context))
    private val dialog = Dialog(context)

    init {
        binding.tvTitle.text = title
        binding.yearPv.minValue = start[0]
        binding.yearPv.maxValue = end[0]
        binding.yearPv.setOnValueChangedListener { _, _, _ -> updateMonths() }
        binding.monthPv.setOnValueChangedListener { _, _, _ -> updateDays() }
        // Pads the shown numbers, for example month 5 as 05.
        binding.yearPv.setFormatter { String.format("%04d", it) }
        binding.monthPv.setFormatter { String.format("%02d", it) }
        binding.dayPv.setFormatter { String.format("%02d", it) }
        binding.tvCancle.setOnClickListener { dialog.dismiss() }
        binding.tvSelect.setOnClickListener {
            dialog.dismiss()
            // Reads the three columns, so 1990, 5 and 3 become 1990-05-03.
            onSelect(String.format("%04d-%02d-%02d", binding.yearPv.value, binding.monthPv.value, binding.dayPv.value))
        }
        dialog.setContentView(binding.root)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** 滚轮是否首尾相接 */
    fun setIsLoop(loop: Boolean) {
        binding.yearPv.wrapSelectorWheel = loop
        binding.monthPv.wrapSelectorWheel = loop
        binding.dayPv.wrapSelectorWheel = loop
    }

    /** 打开弹窗，停在 date（yyyy-MM-dd，超出范围时取最近的端点） */
    fun show(date: String) {
        // Sets year, then month, then day, recomputing the next column's bounds after each,
        // because each range depends on the value set before it.
        val shown = parse(date)
        binding.yearPv.value = shown[0]
        updateMonths()
        binding.monthPv.value = shown[1]
        updateDays()
        binding.dayPv.value = shown[2]
        dialog.show()
    }

    private fun updateMonths() {
        val year = binding.yearPv.value
        binding.monthPv.minValue = if (year == start[0]) start[1] else 1
        binding.monthPv.maxValue = if (year == end[0]) end[1] else 12
        updateDays()
    }

    private fun updateDays() {
        val year = binding.yearPv.value
        val month = binding.monthPv.value
        // Calendar months count from 0, hence month - 1; for 2024 and month 2 the last day is 29.
        val calendar = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
        // Days start at start's day only in the first month of the range, and end at end's day
        // only in its last month.
        binding.dayPv.minValue = if (year == start[0] && month == start[1]) start[2] else 1
        binding.dayPv.maxValue = if (year == end[0] && month == end[1]) end[2]
        else calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    private fun parse(date: String): IntArray {
        // Parts that are not numbers become 1, and missing parts fall back to 1980, 1 and 1, so
        // 1990-05 gives 1990, 5, 1.
        val parts = date.split("-").map { it.trim().toIntOrNull() ?: 1 }
        return intArrayOf(parts.getOrElse(0) { 1980 }, parts.getOrElse(1) { 1 }, parts.getOrElse(2) { 1 })
    }
}
