/*
 * Shows a captured bitmap with a round marker over the first detected rectangle. The bitmap and
 * rectangle list come from the first constructor or from the public fields, and onDraw reads them
 * each time it paints. The two paints are set up identically in every constructor.
 */
package com.valrovex.scancode.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class DefaultResultView : View {
    val mPointPaint: Paint
    val mPointPaintWhite: Paint

    /**
     * Only the first entry is marked. A null or empty list draws the bitmap alone.
     */
    var mListRect: List<Rect>? = null

    var mBitmap: Bitmap? = null

    constructor(context: Context, point: List<Rect>?, bitmap: Bitmap?) : super(context) {
        mPointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPointPaint.style = Paint.Style.FILL
        mPointPaint.color = Color.parseColor("#7CD37F")
        mPointPaint.strokeWidth = 2f
        mPointPaintWhite = Paint(Paint.ANTI_ALIAS_FLAG)
        mPointPaintWhite.style = Paint.Style.FILL
        mPointPaintWhite.color = Color.WHITE
        mPointPaintWhite.strokeWidth = 2f

        this.mListRect = point
        this.mBitmap = bitmap
    }

    /**
     * Leaves mListRect and mBitmap null, so the bitmap must be assigned before the view draws.
     */
    constructor(context: Context) : super(context) {
        mPointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPointPaint.style = Paint.Style.FILL
        mPointPaint.color = Color.parseColor("#7CD37F")
        mPointPaint.strokeWidth = 2f
        mPointPaintWhite = Paint(Paint.ANTI_ALIAS_FLAG)
        mPointPaintWhite.style = Paint.Style.FILL
        mPointPaintWhite.color = Color.WHITE
        mPointPaintWhite.strokeWidth = 2f
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mPointPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPointPaint.style = Paint.Style.FILL
        mPointPaint.color = Color.parseColor("#7CD37F")
        mPointPaint.strokeWidth = 2f
        mPointPaintWhite = Paint(Paint.ANTI_ALIAS_FLAG)
        mPointPaintWhite.style = Paint.Style.FILL
        mPointPaintWhite.color = Color.WHITE
        mPointPaintWhite.strokeWidth = 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The bitmap is drawn unscaled at the origin, so the marker lines up only when rectangles
        // are in the bitmap's pixel coordinates.
        canvas.drawBitmap(mBitmap!!, 0f, 0f, mPointPaint)

        mListRect?.let { listRect ->
            if (listRect.isNotEmpty()) {
                val rect = listRect[0]
                // The white radius-40 circle is drawn first and the green radius-30 circle on top,
                // leaving a 10-pixel white ring. For example, Rect(100,100,200,160) is centred at
                // (150,130).
                canvas.drawCircle(
                    rect.centerX().toFloat(),
                    rect.centerY().toFloat(),
                    40f,
                    mPointPaintWhite
                )
                canvas.drawCircle(
                    rect.centerX().toFloat(),
                    rect.centerY().toFloat(),
                    30f,
                    mPointPaint
                )
            }
        }
    }
}
