/*
 * Bottom-anchored dialog that lets the user pick one CareConfigBean on a wheel and passes it to
 * confirm. onCreate attaches the binding, styles the window and title, wires the buttons, and only
 * then fills the wheel and scrolls to the start index. The mutable current index is the shared
 * state: it starts from the constructor argument, is overwritten by the wheel's selection
 * listener, and is read by the confirm button. Back presses are consumed, so the dialog closes
 * only through cancel, a successful confirm or a touch outside.
 */
package com.valrovex.business.wheel.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.base.bean.reqbean.CareConfigBean
import com.valrovex.business.databinding.DialogWheelChooseBinding

/**
 * 滚轮选择窗口。
 */
class WheelChooseDialog(
    context: Context,
    val title: String = "请选择", val list: List<CareConfigBean>,
    private var current: Int = 0, val confirm: (CareConfigBean) -> Unit
) : Dialog(context) {
    val binding = DialogWheelChooseBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initClick()

        initData()
    }

    private fun initData() {
        binding.wheel.setAdapter(TagAdapter(list))
        binding.wheel.setOnItemSelectedListener {
            current = it
        }
        // A start index past the end falls back to the first row; for example, with five items and
        // current 7 the wheel starts at 0.
        if (current >= list.size) current = 0
        binding.wheel.gotoPosition(current)
    }

    private fun initClick() {
        //取消
        binding.tvLeft.clickWithTrigger {
            dismiss()
        }

        //确定
        binding.tvRight.clickWithTrigger {
            //回调出去
            list.getOrNull(current)?.let { tag ->
                confirm(tag)
                // This runs only when an item was found, so with an empty list confirm does
                // nothing and the dialog stays open.
                dismiss()
            }
        }
    }

    private fun initView() {
        val window = this.window
        // Without a window the styling is skipped, but the title is still set.
        if (window != null) {
            // 为窗口设置布局属性
            val layoutParams = window.attributes
            layoutParams.width = context.resources.displayMetrics.widthPixels * (1)
            window.attributes = layoutParams
            // 设置窗口出现的位置
            window.setGravity(Gravity.BOTTOM) // 窗口位于底部
            //设置窗体背景透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(true) // 触摸弹框外围可让弹框消失
            //拦截返回键
            setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        //标题
        binding.tvTitle.text = title
    }
}
