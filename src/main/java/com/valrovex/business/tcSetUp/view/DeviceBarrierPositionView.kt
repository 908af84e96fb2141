/*
 * Draws the room around the fall radar and the shield areas (bed, door, toilet ...) placed in it.
 * resetArea sets the room from the device's distances to the four walls, in metres: top, left,
 * bottom, right. Iteration 0 (wall mount) hangs on the top wall and looks down the room; other
 * iterations (ceiling mount) look towards the top wall. Areas start in a strip above the room
 * (initTopElements) and are dragged into it; an area keeps its place as the metres from the room's
 * left and top walls, its size is its BarrierInfo's length (across) and width (along). Positions
 * go out and come back as BarrierInfo xStart..xStop (to the device's right) and yStart..yStop (in
 * front of the device), in tenths of a metre from the device, with the sizes in tenths as well.
 */
package com.valrovex.business.tcSetUp.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.gson.Gson
import com.valrovex.business.tcSetUp.bean.BarrierInfo
import kotlin.math.min
import kotlin.math.roundToInt

class DeviceBarrierPositionView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attributeSet, defStyleAttr) {

    /**
     * delete fires when the red corner of a placed area is tapped. changeElementPosition fires
     * when a drag ends inside the room, giving the old left and bottom distances in metres (null
     * if the area came from the strip) and the allowed left and bottom ranges.
     */
    interface ActionCallback {
        fun delete(element: BarrierInfo)
        fun changeElementPosition(element: BarrierInfo, oldLeftDis: Float?, oldBottomDis: Float?, minLeftDis: Float?,
                                  maxLeftDis: Float?, minBottomDis: Float?, maxBottomDis: Float?)
    }

    //left/top: 距房间左墙、上墙的米数, 为空时在顶部待放区
    private class Element(val info: BarrierInfo, var left: Double? = null, var top: Double? = null) {
        fun length() = info.length?.toDouble() ?: 0.0
        fun width() = info.width?.toDouble() ?: 0.0
    }

    private val elements = mutableListOf<Element>()
    private var topDis = 0.0
    private var leftDis = 0.0
    private var bottomDis = 0.0
    private var rightDis = 0.0
    //为空表示还没有房间
    private var iteration: Int? = null
    private var showGrid = false
    private var callback: ActionCallback? = null
    private var drag: Element? = null
    /**
     * Holds the area's left and top before the current drag, restored if the finger is released
     * outside the room.
     */
    private var dragOld: Pair<Double?, Double?> = null to null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun roomLength() = leftDis + rightDis
    private fun roomWidth() = topDis + bottomDis

    fun setActionCallBack(callback: ActionCallback?) {
        this.callback = callback
    }

    fun resetArea(top: Double, left: Double, bottom: Double, right: Double, deviceIterationNumber: Int) {
        topDis = top
        leftDis = left
        bottomDis = bottom
        rightDis = right
        iteration = deviceIterationNumber
        invalidate()
    }

    fun resetShowGrid(show: Boolean) {
        showGrid = show
        invalidate()
    }

    /**
     * 放入新的区域列表; isInit 为 true 时按各区域保存的位置放进房间
     */
    fun initTopElements(list: List<BarrierInfo>, isInit: Boolean = false) {
        elements.clear()
        list.forEach { elements.add(Element(it)) }
        if (isInit) initPositionAfterReset(list)
        invalidate()
    }

    /**
     * 按保存的位置把列表中的区域放进当前房间; 放不下的移到房间内, 此时返回 true
     */
    fun initPositionAfterReset(list: List<BarrierInfo>): Boolean {
        // Until resetArea has set a room, no area is placed and the method returns false.
        val device = iteration ?: return false
        var moved = false
        for (e in elements) {
            // Elements are matched to the list by object identity, so copies such as those from
            // deviceBarrierPosition do not match.
            if (list.none { it === e.info } || !e.info.currentPositionIsValue()) continue
            e.left = leftDis + e.info.xStart!! / 10.0
            // Wall mount: topDis 1.0 and yStart 5 put the top edge at 1.5 m. Ceiling mount: topDis
            // 3.0 and yStop 12 give 1.8 m, because y grows toward the top wall.
            e.top = if (device == 0) topDis + e.info.yStart!! / 10.0 else topDis - e.info.yStop!! / 10.0
            if (keepInRoom(e)) moved = true
        }
        invalidate()
        return moved
    }

    /**
     * 区域大小修改后检查已放置的区域, 超出房间的移回房间内, 有移动返回 true
     */
    fun elementChange(): Boolean {
        var moved = false
        // Areas still in the strip have no left value and are skipped.
        elements.forEach { if (it.left != null && keepInRoom(it)) moved = true }
        invalidate()
        return moved
    }

    fun deleteElement(element: BarrierInfo) {
        // Removal is by identity, so the caller must pass the same BarrierInfo object the view
        // holds.
        elements.removeAll { it.info === element }
        invalidate()
    }

    /**
     * 当前图中的区域(副本): 大小与位置单位为0.1米, 位置相对设备; 未放进房间的位置为空. 没有房间时为 null
     */
    fun deviceBarrierPosition(): MutableList<BarrierInfo>? {
        val device = iteration ?: return null
        return elements.map { e ->
            Gson().fromJson(Gson().toJson(e.info), BarrierInfo::class.java).apply {
                // movePointRight(1) converts metres to tenths exactly; for example, 1.2 becomes
                // 12.
                length = e.info.length?.movePointRight(1)
                width = e.info.width?.movePointRight(1)
                val left = e.left
                val top = e.top
                if (left == null || top == null) {
                    xStart = null; xStop = null; yStart = null; yStop = null
                } else {
                    xStart = tenths(left - leftDis)
                    xStop = tenths(left + e.length() - leftDis)
                    // Ceiling mount reverses initPositionAfterReset: topDis 3.0, top 1.8 and width
                    // 0.6 give yStart 6 and yStop 12, which read back as top 1.8.
                    yStart = if (device == 0) tenths(top - topDis) else tenths(topDis - top - e.width())
                    yStop = if (device == 0) tenths(top + e.width() - topDis) else tenths(topDis - top)
                }
            }
        }.toMutableList()
    }

    /**
     * Rounds to the nearest tenth; for example, 1.26 m gives 13.
     */
    private fun tenths(metre: Double) = (metre * 10).roundToInt()

    //移回房间内, 有移动返回 true
    private fun keepInRoom(e: Element): Boolean {
        // The upper bound is floored at 0 because coerceIn throws when its range is inverted. An
        // area larger than the room is therefore pinned to the wall. Example: room length 3.0,
        // area 1.2, left 2.5 becomes 1.8.
        val left = (e.left ?: return false).coerceIn(0.0, maxOf(0.0, roomLength() - e.length()))
        val top = (e.top ?: return false).coerceIn(0.0, maxOf(0.0, roomWidth() - e.width()))
        val moved = left != e.left || top != e.top
        e.left = left
        e.top = top
        return moved
    }

    //绘图: 顶部待放区占高度的五分之一, 房间按比例画在其下
    private fun stripHeight() = height / 5f

    /**
     * Pixels per metre, the largest scale at which the room fits both the width and the height
     * below the strip. For example, a 1000×1000 view with a 5×4 m room gives min(200, 800/4) =
     * 200. If the room has no size the result is 0.
     */
    private fun scale(): Float {
        if (roomLength() <= 0 || roomWidth() <= 0) return 0f
        return min(width / roomLength().toFloat(), (height - stripHeight()) / roomWidth().toFloat())
    }

    private fun roomRect() = RectF(0f, stripHeight(), (roomLength() * scale()).toFloat(), stripHeight() + (roomWidth() * scale()).toFloat())

    private fun elementRect(e: Element, index: Int): RectF {
        val s = scale()
        val left = e.left
        val top = e.top
        if (left == null || top == null) {
            // Each element takes a slot by its list index, placed or not, so an area returned to
            // the strip comes back to the same slot. For example, 4 areas across 800 px get 200 px
            // slots, each inset by 2 px.
            val slot = width / maxOf(1, elements.size).toFloat()
            return RectF(index * slot + 2, 2f, (index + 1) * slot - 2, stripHeight() - 2)
        }
        val room = roomRect()
        return RectF(room.left + (left * s).toFloat(), room.top + (top * s).toFloat(),
            room.left + ((left + e.length()) * s).toFloat(), room.top + ((top + e.width()) * s).toFloat())
    }

    /**
     * The delete target is a square one third of the strip's height, set in the top-right corner
     * of the area.
     */
    private fun deleteRect(r: RectF) = RectF(r.right - stripHeight() / 3, r.top, r.right, r.top + stripHeight() / 3)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (iteration == null) return
        val room = roomRect()
        val s = scale()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 3f
        paint.color = Color.DKGRAY
        canvas.drawRect(room, paint)
        if (showGrid && s > 0) {
            paint.strokeWidth = 1f
            paint.color = Color.LTGRAY
            // Grid lines are drawn every half metre, which is s/2 pixels.
            var x = room.left + s / 2
            while (x < room.right) { canvas.drawLine(x, room.top, x, room.bottom, paint); x += s / 2 }
            var y = room.top + s / 2
            while (y < room.bottom) { canvas.drawLine(room.left, y, room.right, y, paint); y += s / 2 }
        }
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#03a0ea")
        // The device dot sits leftDis metres from the left wall and topDis metres from the top
        // wall.
        canvas.drawCircle(room.left + (leftDis * s).toFloat(), room.top + (topDis * s).toFloat(), 12f, paint)
        paint.textSize = stripHeight() / 4
        elements.forEachIndexed { index, e ->
            val r = elementRect(e, index)
            paint.color = if (e.left == null) Color.parseColor("#F0C36D") else Color.parseColor("#8FD18F")
            canvas.drawRect(r, paint)
            paint.color = Color.BLACK
            canvas.drawText(e.info.positionDesc ?: "", r.left + 4, r.centerY(), paint)
            if (e.left != null) {
                paint.color = Color.RED
                canvas.drawRect(deleteRect(r), paint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are ignored without a room or at zero scale, because the move step divides by s.
        if (iteration == null || scale() <= 0) return false
        val room = roomRect()
        val s = scale()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The last hit is taken because later elements are drawn over earlier ones.
                // Returning false on empty space stops the rest of that gesture from reaching this
                // view.
                val index = elements.indices.lastOrNull { elementRect(elements[it], it).contains(event.x, event.y) } ?: return false
                val e = elements[index]
                // Only placed areas show a delete corner, so a tap in that spot of a strip area
                // starts a drag instead.
                if (e.left != null && deleteRect(elementRect(e, index)).contains(event.x, event.y)) {
                    callback?.delete(e.info)
                    return true
                }
                drag = e
                dragOld = e.left to e.top
                // This keeps a scrolling parent from taking over the gesture while an area is
                // being dragged.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val e = drag ?: return false
                // The area is centred under the finger. While moving it may extend past the walls,
                // because it is only clamped on release.
                e.left = (event.x - room.left) / s - e.length() / 2
                e.top = (event.y - room.top) / s - e.width() / 2
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val e = drag ?: return false
                drag = null
                // Whether the drop counts depends on the finger's position, not the area's.
                // Outside the room the old position comes back, so an area dragged from the strip
                // returns there.
                if (room.contains(event.x, event.y)) {
                    keepInRoom(e)
                    val oldLeft = dragOld.first
                    val oldTop = dragOld.second
                    // Old bottom is measured from the bottom wall: room width 4.0, old top 1.0 and
                    // width 0.6 give 2.4. The new position is not passed.
                    callback?.changeElementPosition(e.info, oldLeft?.toFloat(),
                        oldTop?.let { (roomWidth() - it - e.width()).toFloat() }, 0f,
                        maxOf(0.0, roomLength() - e.length()).toFloat(), 0f, maxOf(0.0, roomWidth() - e.width()).toFloat())
                } else {
                    e.left = dragOld.first
                    e.top = dragOld.second
                }
                invalidate()
            }
        }
        // The view consumes every other action while a room exists, so it keeps receiving the
        // gesture.
        return true
    }
}
