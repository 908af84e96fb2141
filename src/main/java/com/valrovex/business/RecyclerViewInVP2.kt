/*
 * Lets a vertical list inside a ViewPager2 page keep vertical drags and hand horizontal ones to
 * the pager. On down it records the start point and blocks parent interception. On each move it
 * compares the total horizontal and vertical travel from that point.
 */
package com.valrovex.business

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.jcodecraeer.xrecyclerview.XRecyclerView
import kotlin.math.abs

/**
 * 放在 ViewPager2 页面里的列表：竖向滑动由列表处理，横向滑动交给 ViewPager2 切换长者
 */
class RecyclerViewInVP2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : XRecyclerView(context, attrs, defStyle) {

    private var startX = 0f
    private var startY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // 横向位移大于竖向时，让 ViewPager2 拦截
                val horizontal = abs(ev.x - startX) > abs(ev.y - startY)
                parent?.requestDisallowInterceptTouchEvent(!horizontal)
            }
            // Lifting the block on up or cancel keeps it from carrying into the next gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
