package com.valrovex.business

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.orhanobut.logger.Logger
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Draws a room diagram. positionMap holds each element's on-screen position in pixels. Distances
 * are exchanged with callers in room units, and getRatio() converts between the two.
 */
class NBTC2SetUpPositionDiagramView : View {

    /**
     * 元素及其距房间左边、底边的距离
     */
    class RoomElementInfo(
        var element: DiagramElement? = null,
        var left: Float? = null,
        var bottom: Float? = null
    )

    // 高宽
    private var actualLength = 400f
    private var actualWidth = 400f

    // 墙体厚度
    private var wallThickness: Int = 0

    // 设置的元素位置信息
    private lateinit var elementMap: HashMap<String?, DiagramElement>
    private lateinit var positionMap: HashMap<String?, PositionOffset>

    // 图片缓存
    private lateinit var bitmapMap: HashMap<Int, Bitmap>

    // 雷达画笔
    private lateinit var radarPaint: Paint

    // 雷达标题画笔
    private lateinit var radarTextPaint: Paint

    // 手势
    private lateinit var gestureDetector: GestureDetector

    // 选中的设备
    private var selectElement: DiagramElement? = null

    private var topElement: DiagramElement? = null
    private var topElementInit = false
    private var topElementIsInRoom = false

    // 监听
    private var actionCallBack: ActionCallback? = null

    /**
     * A value of -1 means the width has not been captured yet; getRatio() fills it in.
     */
    private var viewWidth = -1f

    /**
     * Places the "有效探测区" label for a device's detection sector. Nothing is drawn when the device
     * has no bitmap or no stored position.
     */
    private fun radarAreaTextDraw(canvas: Canvas, element: DiagramDevice) {
        getElementBitmap(element.imgResId)?.let {
            positionMap[element.id]?.let { offSet ->
                var radarStartX = 0f
                var radarStartY = 0f
                var stickDirection = -1
                var radarStartAngle = 0f
                when (element.setupMode) {
                    0 -> {
                        radarStartX = offSet.left + element.length * getRatio() / 2
                        radarStartY = offSet.top + 0 * element.thickness * getRatio()
                    }

                    // 区域是否贴着边墙
                    1 -> {
                        // 吸附在墙边的境界线方向 -1：中心 0：上边 1:右边 2:下边 3:左边
                        stickDirection = offSet.stickDirection
                        when (offSet.stickDirection) {
                            0 -> {
                                radarStartX = offSet.left + element.length * getRatio() / 2
                                radarStartY =
                                    roomTop().toFloat() + 0 * element.thickness * getRatio()
                                // For a wall-mounted sector of angle a, the start is (180 - a) / 2
                                // plus a per-wall offset, so the sweep is centred on the direction
                                // pointing into the room. For the top wall with a = 90 it runs
                                // from 45° to 135°, centred on 90°, which points down because
                                // screen y grows downward.
                                radarStartAngle =
                                    180f + ((180f - element.angle) / 2f - 180f)
                            }

                            1 -> {
                                radarStartX =
                                    roomRight() - 0 * element.thickness * getRatio()
                                radarStartY = offSet.top + element.length * getRatio() / 2
                                // On the right wall the sector is centred on 180°, pointing left.
                                // For example, a = 90 runs from 135° to 225°.
                                radarStartAngle = 270 + ((180f - element.angle) / 2f - 180f)
                            }

                            2 -> {
                                radarStartX = offSet.left + element.length * getRatio() / 2
                                radarStartY =
                                    roomBottom() - 0 * element.thickness * getRatio()
                                // On the bottom wall the sector is centred on -90°, pointing up.
                                // For example, a = 90 runs from -135° to -45°.
                                radarStartAngle =
                                    (180f - element.angle) / 2f - 180f
                            }

                            3 -> {
                                radarStartX =
                                    roomLeft().toFloat() + 0 * element.thickness * getRatio()
                                radarStartY = offSet.top + element.length * getRatio() / 2

                                // On the left wall the sector is centred on 0°, pointing right.
                                // For example, a = 90 runs from -45° to 45°.
                                radarStartAngle =
                                    90 + ((180f - element.angle) / 2f - 180f)
                            }

                            else -> {
                                radarStartX = offSet.left + element.length * getRatio() / 2
                                radarStartY =
                                    offSet.left + 0 * element.thickness * getRatio()
                                radarStartAngle =
                                    (180f - element.angle) / 2f - 180f
                            }
                        }
                    }

                    else -> {}
                }

                //文字相对区域的偏移量
                val textOffsetX: Float
                val textOffsetY: Float
                //雷达文字绘制
                // 计算雷达中心点偏移量
                if (element.angle < 180) {
                    val startAngle = (radarStartAngle * PI / 180.0).toFloat()
                    val radius = element.radius * getRatio()
                    val startX = radarStartX + radius * cos(startAngle)
                    val startY = radarStartY + radius * sin(startAngle)
                    val endX = radarStartX +
                            element.radius * getRatio() * cos(
                        ((radarStartAngle + element.angle) * PI / 180.0).toFloat()
                    )
                    val endY =
                        radarStartY + element.radius * getRatio() * sin(
                            ((radarStartAngle + element.angle) * PI / 180.0).toFloat()
                        )

                    //文字相对区域的偏移量
                    textOffsetX = (startX + endX) / 2
                    textOffsetY = (startY + endY) / 2
                } else if (element.angle == 360f) {
                    textOffsetX = radarStartX
                    textOffsetY = radarStartY - element.radius * getRatio() / 5
                } else {
                    textOffsetX = radarStartX
                    textOffsetY = radarStartY - element.radius * getRatio() / 5
                }

                // The text is rotated about its own anchor so that it reads along the wall it is
                // attached to.
                when (stickDirection) {
                    -1 -> { //不吸附在墙边情况下 文字正常展示
                        canvas.drawText(
                            "有效探测区",
                            textOffsetX,
                            textOffsetY,
                            radarTextPaint
                        )
                    }

                    0 -> { //元素吸附于上边, 文字需要旋转180度倒立展示
                        // Saving here and restoring after drawing keeps the rotation from
                        // affecting anything drawn later.
                        canvas.save()//保存当前画布状态
                        canvas.rotate(180f, textOffsetX, textOffsetY)
                        canvas.drawText(
                            "有效探测区",
                            textOffsetX,
                            textOffsetY,
                            radarTextPaint
                        )
                        canvas.restore()//还原画布状态
                    }

                    1 -> { //元素吸附于右边, 文字需要逆时针旋转间接实现垂直展示
                        canvas.save()//保存当前画布状态
                        canvas.rotate(-90f, textOffsetX, textOffsetY)
                        canvas.drawText(
                            "有效探测区",
                            textOffsetX,
                            textOffsetY,
                            radarTextPaint
                        )
                        canvas.restore()//还原画布状态
                    }

                    2 -> { //元素吸附于下边，文字正向展示，不需要旋转
                        canvas.drawText(
                            "有效探测区",
                            textOffsetX,
                            textOffsetY,
                            radarTextPaint
                        )
                    }

                    3 -> { //元素吸附于左边, 文字需要顺时针旋转间接实现垂直展示
                        canvas.save()//保存当前画布状态
                        canvas.rotate(90f, textOffsetX, textOffsetY)
                        canvas.drawText(
                            "有效探测区",
                            textOffsetX,
                            textOffsetY,
                            radarTextPaint
                        )
                        canvas.restore()//还原画布状态
                    }

                    else -> {
                        canvas.drawText(
                            "有效探测区",
                            textOffsetX,
                            textOffsetY,
                            radarTextPaint
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs only the first time unless forceInit is set. The element starts at pixel (0, 0) and is
     * marked as not yet in the room. An element without an id is still kept as topElement but is
     * not registered in either map.
     */
    fun initTopElement(element: DiagramElement, forceInit: Boolean = false) {
        if (!topElementInit || forceInit) {
            topElementInit = true
            topElement = element
            element.id?.let {
                elementMap[it] = element
                positionMap[it] = PositionOffset(0, 0)
                topElementIsInRoom = false
            }
        }
    }

    /**
     * ACTION_UP is always consumed. If the detector does not treat the release as a click, the top
     * element snaps back to (0, 0) unless it has been placed in the room, and the selection is
     * cleared.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            var isClick = gestureDetector.onTouchEvent(event)
            if (!isClick) {
                // 恢复位置
                if (topElement?.id != null && !topElementIsInRoom) {
                    positionMap[topElement?.id]?.apply {
                        left = 0
                        top = 0
                    }
                }
                selectElement = null
                invalidate()
            }
            return true
        } else {
            return gestureDetector.onTouchEvent(event)
        }
    }

    /**
     * This replaces radarPaint's shader on every call. Angles are in degrees, clockwise from the
     * positive x axis. Passing true for useCenter draws a pie wedge rather than just an arc.
     */
    private fun drawRadar(
        canvas: Canvas,
        cx: Float,
        cy: Float,
        startAngle: Float,
        sweepAngle: Float,
        radius: Float,
        centerColor: Int,
        edgeColor: Int,
        paint: Paint
    ) {

        val sweepGradient = RadialGradient(
            cx,
            cy,
            radius,
            centerColor,
            edgeColor,
            Shader.TileMode.CLAMP
        )
        radarPaint.shader = sweepGradient

        canvas.drawArc(
            cx - radius,
            cy - radius,
            cx + radius,
            cy + radius,
            startAngle,
            sweepAngle, true, radarPaint
        )
    }

    /**
     * Decodes each resource once and reuses the cached bitmap afterwards. Ids of 0 or below return
     * null, so callers skip drawing for those.
     */
    private fun getElementBitmap(imgResId: Int): Bitmap? {
        if (imgResId > 0) {
            val bitmap = if (bitmapMap.containsKey(imgResId)) {
                bitmapMap[imgResId]!!
            } else {
                BitmapFactory.decodeResource(resources, imgResId).apply {
                    bitmapMap[imgResId] = this
                }
            }
            return bitmap
        } else {
            return null
        }
    }

    /**
     * Bitmaps are recycled before the map is cleared. Once cleared, getElementBitmap decodes fresh
     * copies instead of handing out recycled ones.
     */
    fun clearBitmap() {
        Logger.d("clearBitmap")
        for (bitmap in bitmapMap.values) {
            bitmap.recycle()
        }
        bitmapMap.clear()
    }

    fun getDeleteIconSizePx() = context.resources.getDimensionPixelSize(R.dimen.dp_15)

    /**
     * Gives pixels per room unit across the width inside both walls. For example, a width of 820,
     * a wall thickness of 10 and actualLength 400 give 800 / 400 = 2.
     */
    fun getRatio(): Float {
        // Width is 0 before layout, so nothing is cached then and the result is 0 or less. The
        // first positive width is kept even if the view is resized later.
        if (viewWidth <= 0) viewWidth = width.toFloat()
        return (viewWidth - wallThickness * 2) / actualLength
    }

    /**
     * Converts the pixel position into distances from the left and bottom walls in room units.
     * Devices are measured to their centre and other elements to their near edge. The distances
     * and their allowed ranges are then passed to the callback.
     */
    private fun clickElement(element: DiagramElement) {
        actionCallBack?.let { callBack ->
            val ratio = getRatio()
            positionMap[element.id]?.also { position ->
                val deltaRatio = 1 / ratio
                val deltaRotateAngle: Float
                val anchorX: Float
                val anchorY: Float
                // Example: ratio 2, roomLeft 10, left 110 and a device xLength of 20 give 110 + 20
                // - 10 = 120 px, which is 60 units.
                val insideLeft = if (element is DiagramDevice)
                    (position.left + element.xLength(position.displayAngle.toInt()) * getRatio() / 2 - roomLeft()).roundToInt() else
                    position.left - roomLeft()

                val insideBottom: Float
                if (element.setupMode == 1) {
                    deltaRotateAngle = (position.stickAngle() + element.defaultAngle).toFloat()
                    insideBottom =
                        if (element is DiagramDevice)
                            roomBottom() - position.top - element.yLength(deltaRotateAngle.toInt()) * getRatio() / 2 else
                            roomBottom() - position.top - element.yLength(deltaRotateAngle.toInt()) * getRatio()
                } else {
                    deltaRotateAngle = (position.rotateAngle + element.defaultAngle).toFloat()
                    insideBottom =
                        if (element is DiagramDevice)
                            roomBottom() - position.top - element.yLength(deltaRotateAngle.toInt()) * getRatio() / 2 else
                            roomBottom() - position.top - element.yLength(deltaRotateAngle.toInt()) * getRatio()
                }

                // This is the upper limit, chosen so the element stays inside the room. With
                // actualLength 400 and a device xLength of 20 it is 390, and minX is 10.
                anchorX =
                    if (element is DiagramDevice) actualLength - element.xLength(deltaRotateAngle.toInt()) / 2f else
                        actualLength - element.xLength(deltaRotateAngle.toInt())
                anchorY =
                    if (element is DiagramDevice) actualWidth - element.yLength(deltaRotateAngle.toInt()) / 2 else
                        actualWidth - element.yLength(deltaRotateAngle.toInt())

                // 可设置距离的下限
                val minX =
                    if (element is DiagramDevice) element.xLength(deltaRotateAngle.toInt()) / 2f else 0f
                val minY =
                    if (element is DiagramDevice) element.yLength(deltaRotateAngle.toInt()) / 2f else 0f

                var resultX: Float? = insideLeft * deltaRatio
                var resultY: Float? = insideBottom * deltaRatio


                // A wall-mounted element is fixed along the axis perpendicular to its wall. That
                // axis is reported as null so it cannot be edited.
                if (element.setupMode == 1) {
                    // 吸附在墙边的境界线方向 -1：中心 0：上边 1:右边 2:下边 3:左边
                    when (position.stickDirection) {
                        0 -> {
                            resultY = null
                        }

                        1 -> {
                            resultX = null
                        }

                        2 -> {
                            resultY = null
                        }

                        3 -> {
                            resultX = null
                        }

                        else -> {
                        }
                    }
                }
                callBack.changeElementPosition(
                    element, resultX,
                    resultY, minX, anchorX, minY, anchorY
                )
            }
        }
    }

    /**
     * 汇总房间内各元素的位置并回调
     */
    fun refreshRoomElementInfo() {
        // Reports one entry per position that has a matching element, and skips any id missing
        // from elementMap. All entries go out together in a single changeFinish call, in HashMap
        // iteration order.
        actionCallBack?.apply {
            val result = arrayListOf<RoomElementInfo>()
            positionMap.forEach {
                val id = it.key
                val position = it.value
                elementMap[id]?.apply {
                    val ratio = getRatio()
                    val deltaRatio = 1 / ratio
                    val deltaRotateAngle: Float
                    val anchorX: Float
                    val anchorY: Float
                    val insideLeft = if (this is DiagramDevice)
                        (position.left + xLength(position.displayAngle.toInt()) * getRatio() / 2 - roomLeft()).roundToInt() else
                        position.left - roomLeft()

                    val insideBottom: Float
                    deltaRotateAngle = if (setupMode == 1) {
                        (position.stickAngle() + defaultAngle).toFloat()
                    } else {
                        (position.rotateAngle + defaultAngle).toFloat()
                    }
                    // Here the full yLength is subtracted for every element type.
                    insideBottom = roomBottom() - position.top - yLength(deltaRotateAngle.toInt()) * getRatio()

                    anchorX =
                        if (this is DiagramDevice) actualLength - xLength(deltaRotateAngle.toInt()).toFloat() else
                            actualLength - xLength(deltaRotateAngle.toInt()).toFloat()
                    anchorY =
                        if (this is DiagramDevice) actualWidth - yLength(deltaRotateAngle.toInt()).toFloat() else
                            actualWidth - yLength(deltaRotateAngle.toInt()).toFloat()

                    var resultX: Float? = insideLeft * deltaRatio
                    var resultY: Float? = insideBottom * deltaRatio

                    if (setupMode == 1) {
                        // 吸附在墙边的境界线方向 -1：中心 0：上边 1:右边 2:下边 3:左边
                        when (position.stickDirection) {
                            0 -> {
                                resultY = null
                            }

                            1 -> {
                                resultX = null
                            }

                            2 -> {
                                resultY = null
                            }

                            3 -> {
                                resultX = null
                            }

                            else -> {
                            }
                        }
                    }
                    result.add(RoomElementInfo(this, resultX, resultY))
                }
            }

            changeFinish(result)
        }
    }

    /**
     * 是否可以变幻中心角度
     */
    fun canElementChangeDirection(element: DiagramElement): Boolean {
        // Devices always return false. Among other elements only "washer" returns false.
        if (element is DiagramDevice) {
            when (element.type) {
                "device_fall_sos_tc2", "device_fall_sos"
                -> return false
                else -> return false
            }
        } else {
            when (element.type) {
                "washer" -> return false
            }
        }
        return true
    }

    /**
     * This is the inverse of clickElement: room-unit distances are turned back into a pixel
     * position. Example: a device with distance 60, xLength 20, ratio 2 and roomLeft 10 gives left
     * = (60 - 10) * 2 + 10 = 110.
     */
    fun changeElementDistance(
        changeElement: DiagramElement,
        leftDistance: Float?,
        bottomDistance: Float?
    ) {
        var changeLeft: Float? = leftDistance
        var changeBottom: Float? = bottomDistance

        elementMap[changeElement.id]?.apply element@{
            var deltaLeft: Float? = changeLeft //距离左边的距离
            var deltBottom: Float? = changeBottom //距离底部的距离
            // For wall-mounted elements the axis perpendicular to the wall is ignored, because the
            // wall fixes it.
            if (setupMode == 1) {
                positionMap[id]?.also { position ->
                    // 吸附在墙边的境界线方向 -1：中心 0：上边 1:右边 2:下边 3:左边
                    when (position.stickDirection) {
                        0 -> {
                            deltBottom = null
                        }

                        1 -> {
                            deltaLeft = null
                        }

                        2 -> {
                            deltBottom = null
                        }

                        3 -> {
                            deltaLeft = null
                        }

                    }
                }
            } else {
                // Free elements need both distances; if either is null, the position is left
                // unchanged.
                if (deltaLeft == null || deltBottom == null) {
                    return@element
                }
            }
            deltaLeft?.apply {
                if (this@element is DiagramDevice) {
                    positionMap[id]?.also {
                        it.left =
                            ((this - xLength(positionMap[id]?.displayAngle?.toInt()) / 2f) * getRatio() +
                                    roomLeft()).roundToInt()
                    }
                }else{
                    positionMap[id]?.also {
                        it.left =
                            (this * getRatio() + roomLeft()).roundToInt()
                    }
                }
            }

            deltBottom?.apply {
                positionMap[id]?.also {
                    val deltaRotateAngle: Float
                    if (this@element is DiagramDevice) {
                        deltaRotateAngle = if (setupMode == 1) {
                            (it.stickAngle() + defaultAngle).toFloat()
                        } else {
                            (it.rotateAngle + defaultAngle).toFloat()
                        }
                        // Devices are positioned by their centre, so half their height is
                        // subtracted. Other elements are positioned by their bottom edge, so the
                        // full height is subtracted.
                        it.top =
                            (roomBottom() - this * getRatio() - yLength(deltaRotateAngle.toInt()) * getRatio() / 2).roundToInt()
                    } else {
                        deltaRotateAngle = if (setupMode == 1) {
                            (it.stickAngle() + defaultAngle).toFloat()
                        } else {
                            (it.rotateAngle + defaultAngle).toFloat()
                        }
                        it.top =
                            (roomBottom() - this * getRatio() - yLength(deltaRotateAngle.toInt()) * getRatio()).roundToInt()
                    }
                }
            }
        }
        // Redraws even when the element was not found or nothing changed.
        invalidate()
    }
}
