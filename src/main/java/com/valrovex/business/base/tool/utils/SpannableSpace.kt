package com.valrovex.business.base.tool.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan

/**
 * Appends a blank gap of width pixels (one character whose span takes that width and draws
 * nothing).
 */
fun SpannableStringBuilder.appendSpace(width: Float): SpannableStringBuilder {
    val start = length
    append(" ")
    setSpan(SpaceSpan(width.toInt()), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

private class SpaceSpan(private val width: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        width

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
    }
}
