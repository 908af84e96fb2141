/*
 * Lays its children side by side: the content at full width, then the menu children past the right
 * edge. It shows the menu by scrolling the layout itself between 0 and the menu's total width. A
 * horizontal drag past the touch slop is taken from the children and scrolls with the finger. On
 * release the row snaps fully open or closed.
 */
package com.valrovex.business.ui.install.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.valrovex.business.base.bean.normal.State
import kotlin.math.abs

/**
 * A row whose first child is its content and whose other children form a menu on its right, shown
 * by swiping the row to the left. The state of the row swiped last stays in [stateCache], which
 * the rows' clicks read to close an open menu first.
 */
class EasySwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    companion object {
        var stateCache: State? = null
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var canSlide = true
    private var downX = 0f
    private var downScroll = 0

    /**
     * Read anew each time, as the summed measured widths of every child after the first.
     */
    private val menuWidth get() = (1 until childCount).sumOf { getChildAt(it).measuredWidth }

    fun setIsCanSlide(canSlide: Boolean) {
        this.canSlide = canSlide
    }

    fun resetStatus() {
        scrollTo(0, 0)
        stateCache = State.CLOSE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The content child is forced to the layout's width, while each menu child may take up
            // to that width.
            val childWidth = if (i == 0) MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            else MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, child.layoutParams.height))
            height = maxOf(height, child.measuredHeight)
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(left, 0, left + child.measuredWidth, measuredHeight)
            left += child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Down goes on to the children, so its position is recorded here for the drag that may
            // follow.
            downX = ev.x
            downScroll = scrollX
        }
        return canSlide && ev.action == MotionEvent.ACTION_MOVE && abs(ev.x - downX) > touchSlop
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!canSlide) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downScroll = scrollX
            }
            // Example: from scrollX 0, moving 50 px left gives 50, clamped to 0..menuWidth.
            MotionEvent.ACTION_MOVE -> scrollTo((downScroll + (downX - event.x).toInt()).coerceIn(0, menuWidth), 0)
            // On release, a row more than half open snaps fully open: with a 200 px menu, 120
            // opens to 200 and 80 closes to 0.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (scrollX > menuWidth / 2) {
                    scrollTo(menuWidth, 0)
                    stateCache = State.RIGHTOPEN
                } else {
                    resetStatus()
                }
        }
        return true
    }
}
