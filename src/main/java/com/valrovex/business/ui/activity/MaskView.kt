/*
 * Sizes a card-shaped scan frame when the view is laid out and draws a dark overlay with that
 * frame cut out. onSizeChanged makes the frame 75% of the width, shrinks it to 80% of the height
 * when it would be taller than that, and centres it. onDraw covers the rest of the view and
 * strokes the frame, white or yellow depending on setLight.
 */
package com.valrovex.business.ui.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 身份证扫描页的遮罩：四周半透明，中间留出身份证大小的扫描框（竖放，长边沿屏幕高度）。
 * scanRect 是扫描框在本视图中的位置，页面按它裁剪相机画面。
 */
class MaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** 扫描框 */
    val scanRect = RectF()

    private var lightOpen = false

    /**
     * Black with alpha 0x99, about 60% opaque.
     */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x99000000.toInt() }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 身份证 85.6mm x 54mm，竖放时高宽比 85.6 / 54
        var frameWidth = w * 0.75f
        var frameHeight = frameWidth * 85.6f / 54f
        if (frameHeight > h * 0.8f) {
            frameHeight = h * 0.8f
            frameWidth = frameHeight * 54f / 85.6f
        }
        val left = (w - frameWidth) / 2
        val top = (h - frameHeight) / 2
        scanRect.set(left, top, left + frameWidth, top + frameHeight)
    }

    /**
     * 闪光灯开关状态：打开时扫描框以亮色显示
     */
    fun setLight(open: Boolean) {
        lightOpen = open
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val mask = Path().apply {
            // With EVEN_ODD the area inside both rectangles stays unfilled, which cuts the frame
            // out of the overlay.
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRect(scanRect, Path.Direction.CW)
        }
        canvas.drawPath(mask, maskPaint)
        framePaint.color = if (lightOpen) Color.YELLOW else Color.WHITE
        canvas.drawRect(scanRect, framePaint)
    }
}
