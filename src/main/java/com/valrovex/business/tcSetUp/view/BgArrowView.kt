/*
 * Draws a right-pointing arrow across the view's full bounds in one of three states held in
 * currentType. NONE draws only the two light-gray arrow edges. SELF fills the arrow triangle blue
 * and traces its edges in white. ALL fills the whole rectangle blue, then traces the white edges.
 * Callers switch states through refreshStatus, which stores the value and asks for a redraw.
 */
package com.valrovex.business.tcSetUp.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class BgArrowView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attributeSet, defStyleAttr){

    val path = Path()
    val paint: Paint = Paint()
    /**
     * Expected to be NONE, SELF or ALL; any other value makes onDraw draw nothing.
     */
    var currentType = 0
    val chooseColor = Color.parseColor("#03a0ea")
    val lineUnChooseColor = Color.parseColor("#F8F8F8")
    val lineChooseColor = Color.parseColor("#FFFFFF")

    init {
        paint.color = Color.parseColor("#FFFFFF")
        // The stroke width only affects drawLine, while FILL governs the path and rectangle fills.
        paint.strokeWidth = 4f
        paint.style = Paint.Style.FILL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width
        val height = height
        when (currentType) {
            NONE -> {
                paint.color = lineUnChooseColor
                // The edges run from the top-left to the right-middle and back to the bottom-left;
                // in a 40x100 view that is (0,0) to (40,50) to (0,100).
                canvas.drawLine(0f, 0f, width.toFloat(), (0 + height) / 2f, paint)
                canvas.drawLine(width.toFloat(), (0 + height) / 2f, 0f, height.toFloat(), paint)
            }
            SELF -> {
                // The path is shared across draws, so it must be cleared before the triangle is
                // rebuilt.
                path.reset()
                path.moveTo(0f, 0f)
                path.lineTo(width.toFloat(), (0 + height) / 2f)
                path.lineTo(0f, height.toFloat())
                // Closing joins the bottom-left back to the top-left, so the fill covers the full
                // triangle.
                path.close()
                paint.color = chooseColor
                canvas.drawPath(path, paint)
                // The edges are drawn after the fill so they stay visible on top of it.
                paint.color = lineChooseColor
                canvas.drawLine(0f, 0f, width.toFloat(), (0 + height) / 2f, paint)
                canvas.drawLine(width.toFloat(), (0 + height) / 2f, 0f, height.toFloat(), paint)
            }
            ALL -> {
                path.reset()
                paint.color = chooseColor
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
                paint.color = lineChooseColor
                canvas.drawLine(0f, 0f, width.toFloat(), (0 + height) / 2f, paint)
                canvas.drawLine(width.toFloat(), (0 + height) / 2f, 0f, height.toFloat(), paint)
            }
        }
    }

    // 修改绘制类型状态
    fun refreshStatus(status: Int) {
        currentType = status
        // invalidate only schedules onDraw; the new state appears on the next frame.
        invalidate()
    }

    companion object {
        const val NONE = 0
        const val SELF = 1
        const val ALL = 2
    }
}
