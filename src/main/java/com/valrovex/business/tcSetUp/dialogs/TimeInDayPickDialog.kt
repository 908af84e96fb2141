/*
 * Shows a full-width dialog pinned to the bottom of the screen with four wheels for a start hour
 * and minute and an end hour and minute. The chosen times go to the caller's callback when the
 * right button is tapped. onCreate sets the content view, then sets up the window, then wires the
 * buttons, then fills the wheels. Each wheel's selected index is read back directly as the hour or
 * minute, so the label lists must run in order from zero.
 */
package com.valrovex.business.tcSetUp.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import com.contrarywind.view.WheelView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.databinding.DialogTimeInDayBinding
import com.valrovex.appbase.baseui.adapter.PickViewAdapter
import java.util.Calendar

class TimeInDayPickDialog(context: Context, val confirm: (start: Calendar, end: Calendar) -> Unit) :
    Dialog(context) {
    val binding = DialogTimeInDayBinding.inflate(layoutInflater)
    /**
     * Labels run "00" to "23", so index 7 shows "07" and is read back as hour 7.
     */
    private val hourList: List<String> = mutableListOf<String>().apply {
        (0 until 24).forEach { item ->
            if (item < 10) {
                add("0${item}")
            } else {
                add(item.toString())
            }
        }
    }
    /**
     * Labels run "00" to "59", with the same rule that index equals minute.
     */
    private val minuteList: List<String> = mutableListOf<String>().apply {
        (0 until 60).forEach { item ->
            if (item < 10) {
                add("0${item}")
            } else {
                add(item.toString())
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initClick()
        initData()
    }

    private fun initClick() {
        binding.tvLeft.clickWithTrigger { dismiss() }
        binding.tvRight.clickWithTrigger {
            val startHour = binding.wvHourStart.currentItem
            val startMinute = binding.wvMinuteStart.currentItem
            val endHour = binding.wvHourEnd.currentItem
            val endMinute = binding.wvMinuteEnd.currentItem
            // Calendar.getInstance starts from the current date and moment, so only hour and
            // minute are replaced and seconds and milliseconds keep their current values.
            val startTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, startHour)
                set(Calendar.MINUTE, startMinute)
            }
            val endTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, endHour)
                set(Calendar.MINUTE, endMinute)
            }
            // Start and end are passed in whatever order the wheels hold, so 22:00 to 06:00
            // arrives unchanged; the callback runs before the dialog closes.
            confirm.invoke(startTime, endTime)
            dismiss()
        }
    }

    private fun initData() {
        binding.wvHourStart.adapter = PickViewAdapter(hourList)
        binding.wvHourEnd.adapter = PickViewAdapter(hourList)
        binding.wvMinuteStart.adapter = PickViewAdapter(minuteList)
        binding.wvMinuteEnd.adapter = PickViewAdapter(minuteList)
        // With isCyclic false, the wheels stop at 00 and at 23 or 59 instead of wrapping around.
        binding.wvHourStart.apply {
            dividerType = WheelView.DividerType.WRAP
            isCyclic = false
        }
        binding.wvHourEnd.apply {
            dividerType = WheelView.DividerType.WRAP
            isCyclic = false
        }
        binding.wvMinuteStart.apply {
            dividerType = WheelView.DividerType.WRAP
            isCyclic = false
        }
        binding.wvMinuteEnd.apply {
            dividerType = WheelView.DividerType.WRAP
            isCyclic = false
        }
    }

    private fun initView() {
        window?.let { window ->
            val params = window.attributes
            val dm = context.resources.displayMetrics
            params.width = 1 * dm.widthPixels
            window.attributes = params
            window.setGravity(Gravity.BOTTOM)
            // A color value of 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(ColorDrawable(0))
            // Touching outside the dialog does not close it, so it closes only through its
            // buttons.
            setCanceledOnTouchOutside(false)
            // Swallow the back key so the dialog closes only through its buttons
            setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }
}
