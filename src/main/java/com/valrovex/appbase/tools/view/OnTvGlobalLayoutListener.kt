/*
 * Reflows a TextView's text once, after layout, so that rows which wrap keep a hanging indent. The
 * listener removes itself on the first layout pass, then rebuilds the text line by line. Lines
 * that fit the content width are kept as they are. Lines that are too long are split character by
 * character, and each continuation row is prefixed with spaces measured with the view's own Paint.
 * The spaces are added until they are at least as wide as the text the regex matched at the line
 * start.
 */
package com.valrovex.appbase.tools.view

import android.graphics.Paint
import android.view.ViewTreeObserver
import android.widget.TextView

/**
 * 布局完成后按 TextView 宽度自动换行，续行按行首匹配内容的宽度补空格缩进
 * @param startStr 每行文首以什么样的字符样式开头
 */
class OnTvGlobalLayoutListener(val textView: TextView, private val startStr: String) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the pass runs only once, even though setting the text below triggers
        // another layout.
        textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val text: String =
            autoSplitText(textView, "^$startStr")
        if (text.isNotEmpty()) {
            textView.text = text
        }
    }

    private fun autoSplitText(tv: TextView, indent: String): String {
        val src: String = tv.text.toString()
        val p: Paint = tv.paint
        // Content width in pixels; zero or less when the view has not been measured yet.
        val rectWidth = tv.width - tv.paddingLeft - tv.paddingRight.toFloat()
        val headRegex = "^$indent".toRegex()
        var result = ""
        // Dropping "\r" keeps Windows line endings from leaving a stray character at the end of
        // each line.
        val sc: CharSequence = src.replace("\r".toRegex(), "")
        val lines: Array<String> = sc.split("\\n".toRegex()).toTypedArray()
        val stringBuilder = StringBuilder()
        // 最近一次测量的缩进宽度
        var resultWidth = 0f
        var strBuilder: String
        for (line in lines) {
            // With no usable width, the whole source is appended unchanged and the loop ends; the
            // trailing-newline trim at the end is skipped for the same reason.
            if (rectWidth <= 0) {
                stringBuilder.append(src)
                break
            }
            when {
                p.measureText(line) <= rectWidth -> {
                    stringBuilder.append(line)
                }
                else -> {
                    var curLineLength = 0f
                    var rowHasChar = false
                    val length = line.length
                    var i = 0
                    while (i != length) {
                        val c = line[i]
                        // The regex runs on the whole line, not on the current character, so every
                        // character of a line gets the same match.
                        val heads = headRegex.findAll(line).toList()
                        val pattern = arrayListOf<String>()
                        heads.forEach { mr ->
                            pattern.addAll(mr.groupValues)
                        }
                        if (pattern.isNotEmpty()) {
                            // The first group value is the full match, for example "1. ".
                            val preMeasureWidth = p.measureText(pattern[0])
                            if (preMeasureWidth < rectWidth) {
                                // The result string is shared across lines and only grows. With a
                                // match 20px wide and a space 4px wide, it grows to 5 spaces
                                // (20px) and then stays that length.
                                while (true) {
                                    resultWidth = p.measureText(result)
                                    if (resultWidth >= preMeasureWidth) {
                                        break
                                    }
                                    result += " "
                                }
                            }
                            // A near-zero width with i > 0 means a continuation row has just
                            // started, so the indent goes in before its first character; the first
                            // row of a line is never indented.
                            if (curLineLength < 0.1 && i != 0) {
                                stringBuilder.append(result)
                                curLineLength += resultWidth
                            }
                        }

                        curLineLength += p.measureText(c.toString())
                        // rowHasChar lets every row take at least one character, even one wider
                        // than rectWidth, so the loop cannot retry the same character forever.
                        if (curLineLength <= rectWidth || !rowHasChar) {
                            stringBuilder.append(c)
                            rowHasChar = true
                        } else {
                            stringBuilder.append("\n")
                            // 超出宽度，换行后重新处理当前字符
                            curLineLength = 0f
                            rowHasChar = false
                            continue
                        }
                        ++i
                    }
                }
            }
            stringBuilder.append("\n")
        }
        // Drops the "\n" appended after the last line.
        if (rectWidth > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        }
        strBuilder = stringBuilder.toString()
        return strBuilder
    }
}
