package com.valrovex.business

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.valrovex.appbase.tools.util.DeviceUtils
import com.orhanobut.logger.Logger
import kotlin.math.roundToInt

class NBTC2SetUpPositionDiagramView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    companion object {
        const val TAG = "DeviceSetUpView"

        const val DEFAULT_VALID_AREA = "有效探测区"
    }

    private val gestureDetector: GestureDetector

    interface ActionCallback {
        fun delete(data: DiagramElement)
        fun clickElement(element: DiagramElement)
        fun canElementChangeDirection(element: DiagramElement): Boolean
    }

    //房间长
    private var actualLength = 400f

    //房间宽
    private var actualWidth = 400f

    //显示区域的宽
    private var viewWidth = -1f

    //房间底部背景色
    private var colorBg = Color.parseColor("#f8f7f1")

    //画笔
    private var paintWall = Paint()

    //墙体 颜色、边距、大小、尺寸
    private var colorWall = Color.parseColor("#dcdcdc")
    private var wallPadding = DeviceUtils.dip2px(context, 15f)
    private var wallSize = DeviceUtils.dip2px(context, 5f)
    /**
     * Computed once at construction, so later changes to wallPadding or wallSize do not update it.
     */
    private var wallThickness = wallPadding + wallSize

    //测量文本
    private var textPaint = Paint()

    //测量文本 颜色、大小
    private var colorTextWH = Color.parseColor("#777777")
    private var textSizeWH = DeviceUtils.dip2px(context, 16f)

    //提示虚线边框的颜色、宽度
    private var colorDashedLine = Color.parseColor("#dcdcdc")
    private var dashedLineWidth = DeviceUtils.dip2px(context, 2f)

    //删除标 图标大小，图标资源ID
    private var deleteIconSize = DeviceUtils.dip2px(context, 20f)
    private var deleteIconResId = R.mipmap.icon_diagram_delete

    //顶部吸附区域底色画笔(白色)
    private var topAreaBgPaint = Paint()

    //顶级(拖动)元素的边距和边长
    private var dragTopBarrierSpaceHeight = DeviceUtils.dip2px(context, 60f)

    private var dragTopElementDefaultXLength = DeviceUtils.dip2px(context, 40f)
    private var dragTopElementDefaultYLength = DeviceUtils.dip2px(context, 40f)

    //搜索层画笔
    private var radarPaint = Paint()
    private var radarLinePaint = Paint()
    private var radarTextPaint = Paint()
    private var radarWidth = 282.8f
    private var radarHeight = 353.5f

    //距离线画笔
    private var distanceLinePaint = Paint()
    private var distanceLineTextPaint = Paint()

    private var topTagPadding: Float = DeviceUtils.dip2px(context, 3f).toFloat()
    private var distanceLinePadding: Int = DeviceUtils.dip2px(context, 3.5f)

    //箭头画笔
    private var arrowPaint = Paint()

    //箭头长度、宽度
    private var arrowLength = DeviceUtils.dip2px(context, 10f)
    private var arrowWidth = DeviceUtils.dip2px(context, 6f)

    /**
     * Both maps are keyed by element id. positionMap holds each element's top-left corner in view
     * pixels, which the hit tests and clamps treat as the left and top edges.
     */
    var elementMap: HashMap<String, DiagramElement> = HashMap(5)
    var positionMap: HashMap<String, PositionOffset> = HashMap(5)
    private var bitmapMap: HashMap<Int, Bitmap> = HashMap(5)

    //图片画笔
    private var imgPaint = Paint()

    //当前选中元素
    var selectElement: DiagramElement? = null

    private var maxDistanceTagTextVer: Float = 0f//带底距前缀的最长文字宽度
    private var maxDistanceTagTextLength: Float = 0f//最长距离数值文字宽度
    private var maxDistanceTagTextHeight: Float = 0f//最大文字高度

    //顶级元素（拖动移动）
    var topElement: DiagramElement? = null
    private var topElementInit = false//是否初始化
    /**
     * Set only by onScroll, once the top element's corner crosses into the room. While false,
     * tap-up and fling reset its position to (0, 0).
     */
    var topElementIsInRoom = false//是否已拖入房间

    var actionCallBack: ActionCallback? = null

    private var fixShow = false

    init {
        topAreaBgPaint.color = Color.parseColor("#ffffff")

        radarPaint.color = Color.parseColor("#448bc3db")
        radarLinePaint.color = Color.parseColor("#98c9f6")
        radarLinePaint.style = Paint.Style.STROKE
        radarLinePaint.strokeWidth = DeviceUtils.dip2px(context, 2f).toFloat()
        radarTextPaint.color = Color.parseColor("#03A3ED")
        radarTextPaint.textSize = resources.getDimensionPixelSize(R.dimen.sp_12).toFloat()
        radarTextPaint.textAlign = Paint.Align.CENTER

        distanceLinePaint.color = Color.parseColor("#03A3ED")
        distanceLinePaint.strokeWidth = DeviceUtils.dip2px(context, 1f).toFloat()
        distanceLinePaint.style = Paint.Style.STROKE
        arrowPaint.color = Color.parseColor("#03A3ED")
        arrowPaint.style = Paint.Style.FILL

        // This replaces the dip-based value set at declaration with the sp_12 dimension, before
        // the distance paint is sized from it.
        textSizeWH = resources.getDimensionPixelSize(R.dimen.sp_12)
        distanceLineTextPaint.textSize = textSizeWH.toFloat()
        distanceLineTextPaint.isAntiAlias = false
        distanceLineTextPaint.textSize = textSizeWH.toFloat()
        distanceLineTextPaint.textAlign = Paint.Align.CENTER


        // These widths are measured only after the text size above is set. The sample texts act as
        // the widest expected distance labels.
        maxDistanceTagTextVer = distanceLineTextPaint.measureText("底距8.8 m")
        maxDistanceTagTextLength = distanceLineTextPaint.measureText("8.8 m")

        distanceLineTextPaint.fontMetrics.run {
            maxDistanceTagTextHeight = bottom - top
        }

        // Bitmaps are released on the host's ON_DESTROY only when the context is a
        // FragmentActivity. The observer then removes itself.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(object : LifecycleEventObserver {

                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        clearBitmap()
                        context.lifecycle.removeObserver(this)
                    }
                }
            })
        }
    }

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // A top element that was released before entering the room returns to (0, 0), the top drag
        // area. The selection is cleared either way.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            //将在房间之外的topElement移动回顶部
            if (topElement?.id != null && !topElementIsInRoom) {
                val topOffset = positionMap[topElement?.id]
                topOffset?.run {
                    left = 0
                    top = 0
                }
            }
            selectElement = null
            invalidate()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val x = e.x
            val y = e.y
            // Taps outside the room rectangle are never treated as element clicks.
            if (x < roomLeft() || x > roomRight() || y < roomTop() || y > roomBottom()) return false

            if (elementMap.isEmpty()) return false

            // The walk goes in reverse of the map's iteration order. The first element hit wins
            // and consumes the tap.
            elementMap.values.reversed().forEach { element ->
                val offset = positionMap[element.id]
                // The delete hit area is a square of getDeleteIconSizePx() centered on the
                // element's top-left corner. It is checked before the element body, so it wins
                // where they overlap.
                if (element.canDelete && offset != null && x > offset.left - getDeleteIconSizePx() / 2 && x < offset.left + getDeleteIconSizePx() / 2 &&
                    y > offset.top - getDeleteIconSizePx() / 2 && y < offset.top + getDeleteIconSizePx() / 2
                ) {
                    actionCallBack?.delete(element)
                    return true
                }


                if (offset != null) {
                    // setupMode 1 uses the angle from the stick direction, other modes the free
                    // rotation angle. The hit box is xLength and yLength at that angle, multiplied
                    // by getRatio(), measured from the stored top-left offset.
                    val angle = (if (element.setupMode == 1) offset.stickAngle() else offset.rotateAngle) + (element.defaultAngle)
                    if (x >= offset.left && x < offset.left + element.xLength(angle ?: 0) * getRatio() && y > offset.top &&
                        y < offset.top + element.yLength(angle ?: 0) * getRatio()
                    ) {
                        clickElement(element)
                        return true
                    }
                }
            }

            return false
        }

        // Devices are hit-tested before barriers, so a device overlapping a barrier takes the
        // drag. On a hit the parent is told not to intercept, so the following scroll events reach
        // onScroll. On a miss, interception is allowed again.
        override fun onDown(e: MotionEvent): Boolean {
            val x = e.x
            val y = e.y
            selectElement = null
            if (elementMap.isEmpty()) {
                parent.requestDisallowInterceptTouchEvent(false)
                return false
            }

            elementMap.values.forEach { element ->
                if (element !is DiagramDevice) {
                    return@forEach
                }
                val offset = positionMap[element.id]
                if (element.canDelete && offset != null && x > offset.left - getDeleteIconSizePx() / 2 && x < offset.left + getDeleteIconSizePx() / 2 &&
                    y > offset.top - getDeleteIconSizePx() / 2 && y < offset.top + getDeleteIconSizePx() / 2
                ) {
                    selectElement = element
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }


                if (offset != null) {
                    val angle = if (element.setupMode == 1) offset.stickAngle() else offset.rotateAngle
                    if (x >= offset.left && x < offset.left + element.xLength(angle ?: 0) * getRatio() && y > offset.top &&
                        y < offset.top + element.yLength(angle ?: 0) * getRatio()
                    ) {
                        selectElement = element
                        parent.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }

            elementMap.values.reversed().forEach { element ->
                if (element !is DiagramBarrier) {
                    return@forEach
                }
                val offset = positionMap[element.id]
                if (element.canDelete && offset != null && x > offset.left - getDeleteIconSizePx() / 2 && x < offset.left + getDeleteIconSizePx() / 2 &&
                    y > offset.top - getDeleteIconSizePx() / 2 && y < offset.top + getDeleteIconSizePx() / 2
                ) {
                    selectElement = element
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }


                if (offset != null) {

                    val angle = if (element.setupMode == 1) offset.stickAngle() else offset.rotateAngle

                    //如果不在可拖动区域的偏移量额外计算
                    if (topElement != null && topElement?.id == element.id && !topElementIsInRoom) {
                        if (x >= offset.left && x < offset.left + dragTopElementDefaultXLength &&
                            y > offset.top && y < offset.top + dragTopElementDefaultYLength
                        ) {
                            selectElement = element
                            parent.requestDisallowInterceptTouchEvent(true)
                            return true
                        }
                    } else if (x >= offset.left && x < offset.left + element.xLength(angle ?: 0) * getRatio() && y > offset.top &&
                        y < offset.top + element.yLength(angle ?: 0) * getRatio()
                    ) {
                        selectElement = element
                        parent.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }

            parent.requestDisallowInterceptTouchEvent(false)

            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            Logger.d("onScroll:e1${e1?.toString()} \ne2:${e2.toString()}\n distanceX:$distanceX\n distanceY:$distanceY")
            selectElement?.let { element ->
                positionMap[element.id]?.run {

                    // A top element not yet dropped moves freely and unclamped while its top-left
                    // corner is on or outside a room edge. Once the corner is strictly inside,
                    // topElementIsInRoom becomes true and the clamped movement below applies.
                    // Nothing in this method sets it back to false.
                    if (selectElement != null && topElement != null && selectElement?.id == topElement?.id && !topElementIsInRoom && e1 != null) {
                        if (top >= roomBottom() || top <= roomTop() || left > roomRight() || left < roomLeft()) {
                            topElementIsInRoom = false
                            left = (left - distanceX).roundToInt()
                            top = (top - distanceY).roundToInt()
                            invalidate()
                            return true
                        } else {
                            topElementIsInRoom = true
                        }
                    }


                    //吸附方向决定只能沿哪个方向移动
                    var offsetX = 1
                    var offsetY = 1
                    if (element.setupMode == 1) {
                        when (stickDirection) {
                            0 -> offsetY = 0
                            1 -> offsetX = 0
                            2 -> {
                                offsetY = 0
                                offsetX = 1
                            }
                            3 -> {
                                offsetY = 1
                                offsetX = 0
                            }
                        }
                    }
                    val angle = if (element.setupMode == 1) stickAngle() else rotateAngle

                    // GestureDetector reports distance as previous minus current position, so it
                    // is subtracted. The result is rounded every event, so a step of -2.4 px moves
                    // left by 2 and the fraction is lost.
                    left = (left - distanceX * offsetX).roundToInt()
                    top = (top - distanceY * offsetY).roundToInt()

                    // The left clamp runs before the right one, so an element wider than the room
                    // ends up aligned to the right edge. Top and bottom behave the same way.
                    if (left < roomLeft()) {
                        left = roomLeft()
                    }
                    if (left + element.xLength(angle ?: 0) * getRatio() > roomRight()) {
                        left = (roomRight() - element.xLength(angle ?: 0) * getRatio()).roundToInt()
                    }
                    if (top < roomTop()) {
                        top = roomTop()
                    }
                    if (top + element.yLength(angle ?: 0) * getRatio() > roomBottom()) {
                        top = (roomBottom() - element.yLength(angle ?: 0) * getRatio()).roundToInt()
                    }

                    invalidate()
                    return true
                }
            }
            return false
        }

        // A fling ends a drag the same way a tap-up does: an undropped top element goes back to
        // (0, 0) and the selection is cleared.
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            //将在房间之外的topElement移动回顶部
            if (topElement?.id != null && !topElementIsInRoom) {
                val topOffset = positionMap[topElement?.id]
                topOffset?.run {
                    left = 0
                    top = 0
                }
            }
            selectElement = null
            invalidate()
            return true
        }


        override fun onDoubleTap(e: MotionEvent): Boolean {
            Logger.d(e.toString())

            val x = e.x
            val y = e.y

            if (elementMap.isEmpty()) return false

            elementMap.values.run {

                forEach { element ->

                    if (!canElementChangeDirection(element)) {
                        return@forEach
                    }

                    //修改方向
                    positionMap[element.id]?.run {

                        if (element.setupMode == 1) {
                            if (x >= left && x < left + element.xLength(stickAngle()) * getRatio() && y > top &&
                                y < top + element.yLength(stickAngle()) * getRatio()
                            ) {

                                // Each double tap moves a stuck element to the next wall: 0 top, 1
                                // right, 2 bottom, 3 left, then back to 0. Its distance along the
                                // old wall is kept on the new wall when it still fits, otherwise
                                // it snaps to the start of that wall.
                                when (stickDirection) {
                                    0 -> {
                                        //从 顶部吸附 调整为 右侧吸附
                                        stickDirection = 1

                                        //象限变换
                                        val oldX = left
                                        val oldY = top
                                        // Example: with left = roomLeft + 50, the element moves to
                                        // the right wall with top = roomTop + 50, unless its
                                        // turned height would then pass roomBottom.
                                        left = (roomRight() - element.xLength(90) * getRatio()).roundToInt()
                                        val xWithRoom = oldX - roomLeft()
                                        val newH = element.yLength(90) * getRatio()

                                        if (xWithRoom + roomTop() + newH <= roomBottom()) {
                                            top = xWithRoom + roomTop()
                                        } else {
                                            top = roomTop()
                                        }
                                        invalidate()
                                        return true
                                    }
                                    1 -> {//从 右侧吸附 调整为 底部吸附
                                        stickDirection = 2

                                        //象限变换
                                        val oldX = left
                                        val oldY = top
                                        top = (roomBottom() - element.yLength(180) * getRatio()).roundToInt()

                                        val xWithRoom = oldY - roomTop()
                                        val newW = element.xLength(180) * getRatio()

                                        if (xWithRoom + roomLeft() + newW <= roomRight()) {
                                            left = xWithRoom + roomLeft()
                                        } else {
                                            left = roomLeft()
                                        }
                                        invalidate()
                                        return true
                                    }
                                    2 -> {//从 底部吸附 调整为 左侧吸附
                                        stickDirection = 3

                                        //象限变换
                                        val oldX = left
                                        val oldY = top
                                        left = roomLeft()

                                        val xWithRoom = oldX - roomLeft()
                                        val newH = element.yLength(270) * getRatio()

                                        if (xWithRoom + roomTop() + newH <= roomBottom()) {
                                            top = xWithRoom + roomTop()
                                        } else {
                                            top = roomTop()
                                        }
                                        invalidate()
                                        return true
                                    }
                                    3 -> {//从 左侧吸附 调整为 顶部吸附
                                        stickDirection = 0

                                        //象限变换
                                        val oldY = top
                                        top = roomTop()

                                        val xWithRoom = oldY - roomTop()
                                        val newW = element.xLength(0) * getRatio()

                                        if (xWithRoom + roomLeft() + newW <= roomRight()) {
                                            left = xWithRoom + roomLeft()
                                        } else {
                                            left = roomLeft()
                                        }

                                        invalidate()
                                        return true
                                    }
                                    else -> return@forEach
                                }
                            }
                        } else if (element.setupMode == 0) {
                            //顺时针90度
                            if (x >= left && x < left + element.xLength(rotateAngle) * getRatio() && y > top &&
                                y < top + element.yLength(rotateAngle) * getRatio()
                            ) {
                                // Rotation only goes clockwise in 90 degree steps, and only when
                                // the turned footprint stays inside the right and bottom edges.
                                // Otherwise the tap is consumed with false and no other element is
                                // tried.
                                val newAngle = rotateAngle + 90

                                if (top + element.yLength(newAngle) * getRatio() > roomBottom() ||
                                    left + element.xLength(newAngle) * getRatio() > roomRight()
                                ) {
                                    return false
                                }
                                rotateAngleAdd(90)
                                invalidate()
                                return true
                            }
                        }
                    }
                }
            }

            return false
        }

    }

    /**
     * This block has to stay below the gestureListener property, because initializers run in
     * source order; created in the first init, the detector would get a null listener.
     */
    init {
        gestureDetector = GestureDetector(context, gestureListener)
    }

    /**
     * onDown's barrier pass matches this type, after all DiagramDevice elements have been tried.
     */
    class DiagramBarrier : DiagramElement()

}
