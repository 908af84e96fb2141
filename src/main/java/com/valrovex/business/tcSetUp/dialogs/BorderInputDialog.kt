/*
 * Shows a modal dialog that asks for one decimal boundary value, checks that it lies within
 * min..max inclusive, and passes it with the flag to actionSure. onCreate calls initView, which
 * sizes the window, fills the editor and then wires the buttons. Confirm does not dismiss the
 * dialog, so the callback receives the dialog in order to close it.
 */
package com.valrovex.business.tcSetUp.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.WindowManager
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.NumberDecimalInputFilter
import com.valrovex.business.databinding.DialogBorderInputBinding
import java.math.BigDecimal

class BorderInputDialog(
    context: Context,
    val old: BigDecimal? = null,
    val max: BigDecimal = 100.toBigDecimal(),
    val min: BigDecimal = 0.toBigDecimal(),
    val flag: String,
    val actionSure: (dialog: BorderInputDialog, flagString: String, value: BigDecimal) -> Unit
) : Dialog(context) {

    /**
     * These flag values pick the title in initEditor; any other flag leaves the layout's default
     * title.
     */
    companion object {
        const val BORDER_LEFT = "left"
        const val BORDER_RIGHT = "right"
        const val BORDER_FRONT = "front"
        const val BORDER_BACK = "back"
    }

    val zero = 0.toBigDecimal()
    val binding: DialogBorderInputBinding = DialogBorderInputBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        setContentView(binding.root)

        val dialogWindow = this.window
        dialogWindow?.also {
            val lp: WindowManager.LayoutParams = it.attributes
            val d: DisplayMetrics = context.resources.displayMetrics

            // The window width is 80% of the screen width, e.g. a 1080 px screen gives 864 px.
            lp.width = (d.widthPixels * 0.8).toInt()
            it.attributes = lp
            it.setBackgroundDrawable(ColorDrawable(0))
            // Returning true for the back key consumes it, so only the refuse button closes the
            // dialog.
            this.setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        initEditor()
        initClick()
    }

    private fun initClick() {
        binding.tvConfirm.clickWithTrigger {
            try {
                // The BigDecimal string constructor throws on empty or non-numeric text, which
                // lands in the catch and shows the format message.
                val inputValue = BigDecimal(binding.etTagValue.text.toString())
                // Bounds are inclusive and compared by value: with the defaults 0 and 100, "100.0"
                // passes and "100.5" is rejected.
                if (inputValue >= min && inputValue <= max) {
                    actionSure.invoke(this, flag, inputValue)
                } else {
                    ToastUtil.shortShow("请输入${min}~${max}")
                }
            } catch (e: Exception) {
                ToastUtil.shortShow("当前输入格式不正确")
            }
        }
        binding.tvRefuse.clickWithTrigger {
            dismiss()
        }
    }

    private fun initEditor() {
        binding.etTagValue.setText(old?.toString() ?: "")
        binding.etTagValue.hint = "请输入${min}~${max}"
        binding.etTagValue.filters =
            arrayOf(NumberDecimalInputFilter(1, max))
        when (flag) {
            BORDER_LEFT -> binding.titleTag.text = "左边界(米)"
            BORDER_RIGHT -> binding.titleTag.text = "右边界(米)"
            BORDER_FRONT -> binding.titleTag.text = "前边界(米)"
            BORDER_BACK -> binding.titleTag.text = "后边界(米)"
        }
    }
}
