/*
 * A dialog that edits one length or width value, selected by tagName. The tag, and for room length
 * also the device type, sets the label, the unit, the number of decimal places and the upper bound
 * fed to the input filter. onCreate sizes the window, then initEditor configures the field before
 * it loads oldValue, and initClick wires the two buttons. Confirm passes the dialog, the tag and
 * the trimmed text to actionSure and does not dismiss the dialog, so the callback decides whether
 * it closes. Cancel dismisses without calling the callback.
 */
package com.valrovex.business.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.NumberDecimalInputFilter
import com.valrovex.business.databinding.DialogInputLengthBinding
import java.math.BigDecimal

class LengthInputDialog(
    context: Context,
    private val titleContent: String? = "修改内容",
    private val tagName: String,
    val oldValue: String? = null,
    var deviceType: String = DEVICE_TYPE_NBTC,//不同型号的取值范围可能不同
    val actionSure: (dialog: LengthInputDialog, tag: String, value: String) -> Unit
) : Dialog(context) {
    companion object{
        const val TAG = "LengthInputDialog"

        const val TAG_WASHER_LENGTH = "washer_length"
        const val TAG_ROOM_LENGTH = "room_length"

        const val TAG_WASHER_WIDTH = "washer_width"
        const val TAG_ROOM_WIDTH = "room_width"
        const val TAG_TOILET_WIDTH = "toilet_width"
        const val TAG_TOILET_LENGTH = "toilet_length"

        const val DEVICE_TYPE_NBTC = "device_nbtc"
        const val DEVICE_TYPE_NBTC2 = "device_nbtc2"
    }
    /**
     * A tagName that matches no branch keeps these defaults: whole numbers, with Int.MAX_VALUE as
     * the filter's upper bound.
     */
    private var pointLength: Int = 0//精确到小数点后几位
    private var maxValue = Int.MAX_VALUE.toDouble()// 最大值
    /**
     * The binding is inflated in the constructor, so callers can reach the views before the dialog
     * is shown.
     */
    val binding: DialogInputLengthBinding = DialogInputLengthBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.initView()
    }

    private fun initView() {
        setContentView(binding.root)
        window?.apply {
            val layoutParams = attributes
            //为获取屏幕宽、高
            val display = context.resources.displayMetrics
            // The dialog is 80% of the screen width, so a 1080 px wide screen gives 864 px.
            layoutParams.width = (display.widthPixels * 0.8).toInt()
            attributes = layoutParams
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Returning true for KEYCODE_BACK consumes the back key, so it cannot close the
            // dialog; every other key is left unhandled.
            setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        initEditor()
        initClick()
    }

    private fun initEditor() {
        binding.tvTitle.text = titleContent
        when (tagName) {
            TAG_ROOM_LENGTH -> {
                pointLength = 1
                // Room length is the only tag whose bound depends on the model: NBTC2 allows up to
                // 5 m and every other device type allows 4 m, with one decimal place.
                if (deviceType == DEVICE_TYPE_NBTC2) {
                    maxValue = 5.0
                    binding.etTagValue.hint = "范围 1～5"
                } else {
                    maxValue = 4.0
                    binding.etTagValue.hint = "范围 1～4"
                }
                binding.tvUnit.text = "m"
                binding.titleTag.text = "长墙"
            }
            TAG_ROOM_WIDTH -> {
                pointLength = 1
                maxValue = 4.0
                binding.etTagValue.hint = "范围 1～4"
                binding.tvUnit.text = "m"
                binding.titleTag.text = "短墙"
            }

            TAG_TOILET_LENGTH -> {
                pointLength = 0
                maxValue = 100.0
                binding.etTagValue.hint = "范围 10～100"
                binding.tvUnit.text = "cm"
                binding.titleTag.text = "长度"
            }
            TAG_TOILET_WIDTH -> {
                pointLength = 0
                maxValue = 100.0
                binding.etTagValue.hint = "范围 10～100"
                binding.tvUnit.text = "cm"
                binding.titleTag.text = "宽度"
            }
            TAG_WASHER_LENGTH -> {
                pointLength = 0
                maxValue = 100.0
                binding.etTagValue.hint = "范围 10～100"
                binding.tvUnit.text = "cm"
                binding.titleTag.text = "长度"
            }
            TAG_WASHER_WIDTH -> {
                pointLength = 0
                maxValue = 100.0
                binding.etTagValue.hint = "范围 10～100"
                binding.tvUnit.text = "cm"
                binding.titleTag.text = "宽度"
            }
        }
        // This must run after the when block, because the filter is built from the pointLength and
        // maxValue chosen there; for example, 4.0 becomes BigDecimal("4.0").
        binding.etTagValue.filters = arrayOf(
            //限制小数位数和最大值
            NumberDecimalInputFilter(pointLength, BigDecimal(maxValue.toString()))
        )
        // A null oldValue leaves the field empty.
        binding.etTagValue.setText(oldValue)
        // Moves the cursor after the last character so that typing continues the old value.
        binding.etTagValue.setSelection(binding.etTagValue.text.toString().length)
    }

    private fun initClick() {
        // The text is not validated here; it is passed as typed minus surrounding whitespace, so
        // it can be empty.
        binding.tvConfirm.clickWithTrigger(block = {
            actionSure.invoke(
                this@LengthInputDialog,
                tagName,
                binding.etTagValue.text.toString().trim()
            )
        })
        binding.tvRefuse.clickWithTrigger(block = {
            dismiss()
        })
    }

}
