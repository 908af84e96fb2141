/*
 * Draws a geofence marker: a dot at the center, a translucent circle of radius mRadius around it,
 * and a radius label. onMeasure asks for a square big enough for whichever is larger, the circle
 * or the label plus padding. onDraw reuses one Paint and changes its color, stroke width and style
 * step by step, so the order of those settings matters. setRadius updates both the drawn radius
 * and the label, then lays out and redraws.
 */
package com.valrovex.business.ui.install.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.valrovex.appbase.tools.view.toDp
import kotlin.math.max

class FenceView : View {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(
            context: Context?, attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * textSize and textAlign set here stay in effect for drawText, while onDraw overwrites the
     * color, stroke width and style on every pass.
     */
    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        color = Color.parseColor("#58a3ff")
        textAlign = Paint.Align.CENTER
        strokeCap = Paint.Cap.ROUND
        textSize = 12.toDp()
        strokeWidth = 1.toDp()
    }

    /**
     * The label and the drawn radius are independent; by default the label reads 200 m while the
     * circle is 60dp.
     */
    private var mRadiusText = "半径:200米"
    private var mRadius = 60.toDp()
    private val pointSize = 8.toDp()
    private val mTextBound = Rect()

    init {
        init()
    }

    private fun init() {

    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(event)
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //获取内部文字宽高
        mPaint.getTextBounds(mRadiusText, 0, mRadiusText.length, mTextBound)
        // Example: a 80px label with 10px padding on each side gives 50. If mRadius is larger, say
        // 180px, the view requests a 360px square.
        val textMeasureRadius = (paddingLeft + paddingRight + mTextBound.width()) / 2
        val radius = max(textMeasureRadius.toFloat(), mRadius).toInt()
        val wantedWidth = radius * 2
        val wantedHeight = radius * 2

        // resolveSize keeps the wanted size unless the parent's spec is EXACTLY or a smaller
        // AT_MOST limit.
        val measuredWidth = resolveSize(wantedWidth, widthMeasureSpec)
        val measuredHeight = resolveSize(wantedHeight, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // Moving the origin to the center lets every shape and the text be drawn at 0,0.
        canvas.translate(measuredWidth.div(2).toFloat(), measuredHeight.div(2).toFloat())
        mPaint.color = Color.parseColor("#1B7CFF")
        // With the round cap, drawPoint draws a dot whose diameter equals this stroke width, 16dp.
        mPaint.strokeWidth = pointSize * 2
        canvas.drawPoint(0f, 0f, mPaint)
        // 1f is one pixel here, not the 1dp set at construction.
        mPaint.strokeWidth = 1f
        mPaint.style = Paint.Style.STROKE
        mPaint.color = Color.parseColor("#0FA2E9")
        // The same circle is drawn twice: first as a solid outline, then filled with a translucent
        // version of the same color.
        canvas.drawCircle(0f, 0f, mRadius, mPaint)
        mPaint.style = Paint.Style.FILL
        mPaint.color = Color.parseColor("#550FA2E9")
        canvas.drawCircle(0f, 0f, mRadius, mPaint)
        mPaint.color = Color.parseColor("#ffffff")
        // The baseline sits pointSize plus the text height below the center, so the centered label
        // lands under the dot.
        canvas.drawText(mRadiusText, 0, mRadiusText.length, 0f, pointSize + mTextBound.height(), mPaint)
        canvas.restore()
    }

    /**
     * drawRadius is used directly as pixels for the circle, and textRadius only changes the label.
     */
    fun setRadius(textRadius: Int, drawRadius: Int) {
        mRadius = drawRadius.toFloat()
        mRadiusText = "半径:${textRadius}米"
        // A new radius or label can change the measured size, so layout must run again, and the
        // view is redrawn even when its size stays the same.
        requestLayout()
        invalidate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {

    }
}
