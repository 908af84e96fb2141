package com.valrovex.business.base.tool.utils

import android.widget.TextView
import kotlin.math.ceil

/**
 * 首行悬挂缩进
 *
 * Wraps the paragraphs of a TextView that start with a marker (a number like "1、", or "注：") so
 * that their continuation lines line up after the marker instead of under it.
 */
object FirstLineHangUtils {

    /**
     * Returns the text of textView with each paragraph that starts with a match of markerRegex
     * broken into lines fitting the view's width, continuation lines indented by spaces as wide
     * as the marker. Other paragraphs, and all text while the view has no width yet, are kept.
     */
    @JvmStatic
    fun autoSplitText(textView: TextView, markerRegex: String): String {
        val rawText = textView.text.toString()
        val paint = textView.paint
        val width = textView.width - textView.paddingLeft - textView.paddingRight
        if (width <= 0) {
            return rawText
        }
        val marker = Regex("^($markerRegex)")
        val spaceWidth = paint.measureText(" ")
        val result = StringBuilder()
        rawText.replace("\r", "").split("\n").forEachIndexed { index, line ->
            if (index > 0) {
                result.append("\n")
            }
            val head = marker.find(line)?.value
            if (head == null || paint.measureText(line) <= width) {
                result.append(line)
                return@forEachIndexed
            }
            val indent = " ".repeat(ceil(paint.measureText(head) / spaceWidth).toInt())
            var current = StringBuilder()
            for (c in line) {
                if (paint.measureText(current.toString() + c) > width) {
                    result.append(current).append("\n")
                    current = StringBuilder(indent)
                }
                current.append(c)
            }
            result.append(current)
        }
        return result.toString()
    }
}
