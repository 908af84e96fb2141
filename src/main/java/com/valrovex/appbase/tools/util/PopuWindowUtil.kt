/*
 * Builds a PopupWindow from a layout resource, sized to its content, with a transparent background
 * and closed by touches outside it; the caller shows and positions it.
 */
package com.valrovex.appbase.tools.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import kotlin.jvm.JvmStatic

object PopuWindowUtil {

    /**
     * 用布局创建一个包裹内容大小、背景透明的弹窗，点击外部关闭
     *
     * @param focusable 是否获取焦点（获取焦点时返回键先关闭弹窗）
     */
    @JvmStatic
    fun ceratePopuWindow(context: Context, layoutId: Int, focusable: Boolean): PopupWindow {
        // The layout is inflated with no parent, so its root's layout_width and layout_height are
        // not applied and the window's WRAP_CONTENT size decides.
        val contentView = LayoutInflater.from(context).inflate(layoutId, null)
        val popupWindow = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            focusable
        )
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        return popupWindow
    }
}
