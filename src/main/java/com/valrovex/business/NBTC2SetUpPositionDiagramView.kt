/*
 * Draws a room plan with walls, dashed centre lines, devices with their detection areas, barriers
 * and distance guides, and turns touches into moves, wall changes, rotations, deletions and taps
 * reported through ActionCallback. elementMap and positionMap, both keyed by element id, are the
 * shared state: touch handlers and reset write pixel offsets, onDraw reads them and pins sticky
 * ones back onto their wall. onDown picks selectElement, onScroll moves it, and finger-up or a
 * fling clears it, while topElement may wait in the strip above the room until dragged in.
 * Elements must be added by reset or initTopElement before initPosition can place them.
 * diagramPositionResult serialises the layout and reparses it through contentToPosition.
 */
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
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.DashPathEffect
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import java.util.HashMap
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan
import android.graphics.BitmapFactory
import com.google.gson.Gson
import android.util.Log
import com.valrovex.appbase.tools.util.GsonUtil
import kotlin.math.abs

/**
 * A view that draws the room outline, walls, elements, radar areas and distance marks for
 * positioning devices (washroom fall detector, both generations: device_fall_sos and
 * device_fall_sos_tc2). Element sizes live in elementMap and pixel offsets in positionMap, both
 * keyed by element id; room and element sizes are held at ten times the values exchanged through
 * RoomDeviceSetupInfo. Distances are exchanged with callers in room units, and getRatio()
 * converts between the two.
 */
class NBTC2SetUpPositionDiagramView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    companion object {
        const val TAG = "DeviceSetUpView"

        const val DEFAULT_VALID_AREA = "有效探测区"


        //解析服务器所需的数据结构
        fun contentToPosition(content: String?, postInfo: RoomDeviceInfoPostBean) : Boolean {
            // Parses the JSON that diagramPositionResult produces and fills
            // postInfo.shieldAreaList with one rectangle per non-device element, expressed around
            // the device centre and turned by the device angle. It returns true only when the
            // parsed content has a device-typed element and at least one other element. When
            // parsing yields null, or either kind is missing, postInfo is left untouched and false
            // comes back, which makes diagramPositionResult return null.
            val roomDeviceInfo = GsonUtil().fromJsonWithDefaultValue(content, RoomDeviceSetupInfo::class.java)
            roomDeviceInfo?.apply {
                // The first element whose type starts with "device" is the reference; takeIf turns
                // an empty match list into null, so get(0) is never called on an empty list.
                val mainElement = elementInfo?.filter { it.type?.startsWith("device") == true }?.takeIf {
                    it.isNotEmpty()
                }?.get(0)
                // An element whose type is null gives null == false, which is false, so it lands
                // in neither list and gets no shield area.
                val otherElement = elementInfo?.filter { it.type?.startsWith("device") == false }

                if (mainElement != null && !otherElement.isNullOrEmpty()){
                    // Kotlin's % keeps the sign, so 450 becomes 90 but -90 stays -90; only 0, 90,
                    // 180 and 270 reach a named branch of the when below.
                    val angleRemain = (mainElement.positionInfo?.angle ?: 0f) % 360
                    // At 0 or 180 degrees the device's length lies along x; at 90 or 270 length
                    // and width swap in the footprint used for the pivot.
                    val redirect = angleRemain % 180 == 0f
                    // The device's saved top-left corner, with 0 for any missing coordinate.
                    val mid = (mainElement.positionInfo?.x ?: 0f) to (mainElement.positionInfo?.y ?: 0f)
                    // pivot is the device centre in saved coordinates: the top-left plus half the
                    // footprint on each axis. Example: x 100, y 0, length 40, width 10 at angle 0
                    // gives pivot (120, 5).
                    val pivot = mid.first + ((if (redirect) mainElement.length else mainElement.width) ?: 0f) / 2 to mid.second + ((if (redirect) mainElement.width else mainElement.length) ?: 0f) / 2
                    val positionList = arrayListOf<RoomDeviceInfoPostBean.ShieldAreaPos>()
                    // Each other element that has positionInfo becomes one ShieldAreaPos; elements
                    // without a position are skipped and add nothing to the list.
                    otherElement.forEach {ele ->
                        ele.positionInfo?.let {position ->

                            //取整
                            fun setRound(x: Float): Int {
                                // Rounds half away from zero on both sides: 2.5 gives 3 and -2.5
                                // gives -3, whereas roundToInt alone would turn -2.5 into -2, so
                                // rectangles mirrored about the pivot keep the same size.
                                return if (x >= 0) {
                                    x.roundToInt()
                                } else -abs(x).roundToInt()
                            }
                            RoomDeviceInfoPostBean.ShieldAreaPos().apply {
                                // An element saved at 90 or 270 degrees has its own length and
                                // width swapped before they are laid along the device axes.
                                val elementAngle = ele.positionInfo?.run {
                                    angle == 90f || angle == 270f
                                }?: false
                                val xStartF: Float
                                val xStopF: Float
                                val yStartF: Float
                                val yStopF: Float
                                //按主设备朝向换算到设备坐标系
                                when (angleRemain) {
                                    // Device at 0 degrees: device x runs against room y and device
                                    // y against room x. Example with pivot (120, 5) and a 30 by 20
                                    // element at (200, 100), angle 0: xStop 5 - 100 = -95, xStart
                                    // -115, yStop -(200 - 120) = -80, yStart -110.
                                    0f -> {
                                        xStopF = pivot.second - position.y
                                        xStartF = xStopF - ((if (elementAngle) ele.length else ele.width) ?: 0f)

                                        yStopF = -(position.x - pivot.first)
                                        yStartF = yStopF - ((if (elementAngle) ele.width else ele.length) ?: 0f)
                                    }
                                    // Device at 90 degrees: room x maps straight onto device x
                                    // from the pivot, and device y is measured upwards, so a lower
                                    // element gets a smaller y.
                                    90f -> {
                                        xStartF = position.x - pivot.first
                                        xStopF = ((if (elementAngle) ele.width else ele.length) ?: 0f) + xStartF

                                        yStopF = pivot.second - position.y
                                        yStartF = yStopF - ((if (elementAngle) ele.length else ele.width) ?: 0f)
                                    }
                                    // Device at 180 degrees: the saved y offset from the pivot
                                    // becomes device x and the saved x offset becomes device y,
                                    // both growing with the element's size.
                                    180f -> {
                                        xStartF = position.y - pivot.second
                                        xStopF = ((if (elementAngle) ele.length else ele.width) ?: 0f) + xStartF

                                        yStartF = position.x - pivot.first
                                        yStopF = ((if (elementAngle) ele.width else ele.length) ?: 0f) + yStartF
                                    }
                                    // Device at 270 degrees: device y follows room y downwards and
                                    // device x is measured leftwards from the pivot.
                                    270f -> {
                                        yStartF = position.y - pivot.second
                                        yStopF = yStartF + ((if (elementAngle) ele.length else ele.width) ?: 0f)

                                        xStopF = pivot.first - position.x
                                        xStartF = xStopF - ((if (elementAngle) ele.width else ele.length) ?: 0f)
                                    }
                                    else -> {
                                        // Any other angle, negative ones included, yields a
                                        // zero-size rectangle at the pivot instead of dropping the
                                        // element.
                                        yStartF = 0f
                                        xStopF = 0f
                                        xStartF = 0f
                                        yStopF = 0f
                                    }
                                }
                                // The pivot and raw position are logged before rounding so each
                                // edge's Float value can be compared with its rounded Int in the
                                // lines that follow.
                                Log.e("安装提交数据", "xDis: ${pivot.first}   yDis:${pivot.second} ")
                                Log.e("安装提交数据", "pos.x: ${position.x}   pos.y:${position.y} ")
                                // Rounding happens once per edge, at the very end, so adjacent
                                // edges of different areas share the same rounding rule.
                                xStart = setRound(xStartF)
                                Log.e("安装提交数据", "xStart: $xStartF $xStart ")
                                yStop = setRound(yStopF)
                                Log.e("安装提交数据", "yStop: $yStopF $yStop ")
                                xStop = setRound(xStopF)
                                Log.e("安装提交数据", "xStop: $xStopF $xStop ")
                                yStart = setRound(yStartF)
                                Log.e("安装提交数据", "yStart: $yStartF $yStart ")

                                positionList.add(this)
                            }
                        }
                    }

                    // Replaces any earlier list. true is returned even when every other element
                    // lacked a position and the list is empty.
                    postInfo.shieldAreaList = positionList
                    return true
                }
            }
            return false
        }
    }

    /**
     * Built in the second init block rather than here, because gestureListener is declared further
     * down; Kotlin runs initialisers in source order, so building it in the first init block would
     * pass a listener that is not yet set.
     */
    private val gestureDetector: GestureDetector

    /**
     * Receives the view's results: changeElementPosition after a tap on an element body (through
     * clickElement), changeFinish when refreshRoomElementInfo runs, and delete after a tap on a
     * delete square. Distances are in room units, and a null distance means the wall a sticky
     * element sits on fixes that axis.
     */
    interface ActionCallback {
        /**
         * @param minLeftDis 横向左侧最小范围：水平距离
         * @param maxLeftDis 横向左侧最大范围：水平距离
         * @param minBottomDis 纵向下侧最小范围：垂直距离
         * @param maxBottomDis 纵向下侧最大范围：垂直距离
         */
        fun changeElementPosition(element: DiagramElement, oldLeftDis: Float? = null, oldBottomDis: Float? = null,
                                  minLeftDis: Float? = null, maxLeftDis: Float? = null,
                                  minBottomDis: Float? = null, maxBottomDis: Float? = null)
        /**
         * Receives one RoomElementInfo per positioned element; the view sends it only when
         * refreshRoomElementInfo is called, never on its own after a drag.
         */
        fun changeFinish(list: MutableList<RoomElementInfo>)
        /**
         * Only reports the tap; the element stays on screen until the caller invokes
         * deleteElement.
         */
        fun delete(element: DiagramElement)
    }

    /**
     * The room size is in centimetres, since labels divide it by 100 to show metres. Length and
     * width also set the view's aspect ratio in onMeasure.
     */
    //房间长
    private var actualLength = 400f

    //房间宽
    private var actualWidth = 400f

    /**
     * A value of -1 means the width has not been captured yet; getRatio() fills it in.
     */
    //显示区域的宽
    private var viewWidth = -1f

    //房间底部背景色
    private var colorBg = Color.parseColor("#f8f7f1")

    //画笔
    private var paintWall = Paint()

    //墙体 颜色、边距、大小、尺寸
    private var colorWall = Color.parseColor("#dcdcdc")
    /**
     * wallPadding is the white margin outside the grey wall band; wallSize is the grey band
     * itself, drawn against the room edge.
     */
    private var wallPadding = DeviceUtils.dip2px(context, 15f)
    private var wallSize = DeviceUtils.dip2px(context, 5f)
    /**
     * wallThickness is the whole margin from a view edge to the room edge, so roomLeft() equals it
     * and roomTop() adds the drag strip. It is summed once at construction, so changing
     * wallPadding or wallSize later does not change it.
     */
    private var wallThickness = wallPadding + wallSize

    //测量文本
    private var textPaint = Paint()

    //测量文本 颜色、大小
    private var colorTextWH = Color.parseColor("#777777")
    /**
     * The init block replaces this value with the sp_12 dimension before any label is measured.
     */
    private var textSizeWH = DeviceUtils.dip2px(context, 16f)

    //提示虚线边框的颜色、宽度
    private var colorDashedLine = Color.parseColor("#dcdcdc")
    private var dashedLineWidth = DeviceUtils.dip2px(context, 2f)

    //删除标 图标大小，图标资源ID
    private var deleteIconSize = DeviceUtils.dip2px(context, 20f)
    /**
     * Drawn centred on a barrier's top-left corner; the tap area that triggers delete is sized by
     * getDeleteIconSizePx, a separate dimension.
     */
    private var deleteIconResId = R.mipmap.icon_diagram_delete

    //顶部吸附区域底色画笔(白色)
    private var topAreaBgPaint = Paint()

    //顶级(拖动)元素的边距和边长
    private var dragTopBarrierSpaceHeight = DeviceUtils.dip2px(context, 60f)

    /**
     * Size of the top element while it waits in the strip; drawing in onDraw and hit testing in
     * onDown both use this fixed square, whatever the element's real footprint.
     */
    private var dragTopElementDefaultXLength = DeviceUtils.dip2px(context, 40f)
    private var dragTopElementDefaultYLength = DeviceUtils.dip2px(context, 40f)

    //搜索层画笔
    private var radarPaint = Paint()
    private var radarLinePaint = Paint()
    private var radarTextPaint = Paint()
    /**
     * Half-axes, in room units, of the ellipse radarAreaRectDraw draws around a freely placed
     * device; they are multiplied by getRatio() at draw time and swap axes with the device's
     * rotation.
     */
    private var radarWidth = 282.8f
    private var radarHeight = 353.5f

    //距离线画笔
    private var distanceLinePaint = Paint()
    private var distanceLineTextPaint = Paint()

    /**
     * Gap between an element and a label placed beside it when the distance line is too short to
     * carry the text.
     */
    private var topTagPadding: Float = DeviceUtils.dip2px(context, 3f).toFloat()
    /**
     * Gap kept between each distance line's ends and the wall or element it measures, so the
     * arrowhead does not touch the wall stroke.
     */
    private var distanceLinePadding: Int = DeviceUtils.dip2px(context, 3.5f)

    //箭头画笔
    private var arrowPaint = Paint()

    //箭头长度、宽度
    private var arrowLength = DeviceUtils.dip2px(context, 10f)
    /**
     * Arrowheads are triangles arrowLength deep and arrowWidth wide at their base, with the tip on
     * the wall end of each distance line.
     */
    private var arrowWidth = DeviceUtils.dip2px(context, 6f)

    /**
     * Element by id. A HashMap keeps no insertion order, so the order within each draw layer and
     * the order of hit tests follow the hash order of the ids, and reversed() reverses that hash
     * order.
     */
    var elementMap: HashMap<String, DiagramElement> = HashMap(5)

    /**
     * Pixel top-left of each element in view coordinates, walls and drag strip included, plus its
     * stick direction or free rotation. A parked top element sits at (0, 0) until dragged, and
     * onDraw adds wallPadding to its left when showing it in the strip.
     */
    var positionMap: HashMap<String, PositionOffset> = HashMap(5)
    /**
     * Decoded bitmaps by resource id, filled lazily by getElementBitmap and emptied by
     * clearBitmap.
     */
    private var bitmapMap: HashMap<Int, Bitmap> = HashMap(5)

    //图片画笔
    private var imgPaint = Paint()

    //当前选中元素
    var selectElement: DiagramElement? = null

    /**
     * Label widths and height measured once from sample strings in init; the drawing code compares
     * gaps against them to decide whether a label fits on its line or goes beside the element.
     */
    private var maxDistanceTagTextVer: Float = 0f//带底距前缀的最长文字宽度
    private var maxDistanceTagTextLength: Float = 0f//最长距离数值文字宽度
    private var maxDistanceTagTextHeight: Float = 0f//最大文字高度

    //顶级元素（拖动移动）
    var topElement: DiagramElement? = null
    /**
     * Set by the first initTopElement call so later calls keep the current top element unless
     * forceInit is passed.
     */
    private var topElementInit = false//是否初始化
    /**
     * Becomes true once onScroll finds the top element's corner inside the room, or when
     * initPosition restores a saved position for it; deleteElement and initTopElement set it back
     * to false.
     */
    var topElementIsInRoom = false//是否已拖入房间

    /**
     * Null until setActionCallBack; every callback call is skipped while it is null.
     */
    private var actionCallBack: ActionCallback? = null

    /**
     * 设置是否一直显示两边距离
     */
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

        textSizeWH = resources.getDimensionPixelSize(R.dimen.sp_12)
        distanceLineTextPaint.textSize = textSizeWH.toFloat()
        distanceLineTextPaint.isAntiAlias = false
        distanceLineTextPaint.textSize = textSizeWH.toFloat()
        distanceLineTextPaint.textAlign = Paint.Align.CENTER


        // Sample texts give the widths of the widest bottom label and distance value the layout
        // plans for; labels with more digits can be wider than these.
        maxDistanceTagTextVer = distanceLineTextPaint.measureText("底距8.8 m")
        maxDistanceTagTextLength = distanceLineTextPaint.measureText("8.8 m")

        // Full line height from the font's top to its bottom, used to push a label one line below
        // an element.
        distanceLineTextPaint.fontMetrics.run {
            maxDistanceTagTextHeight = bottom - top
        }

        // Only with a FragmentActivity context does the view free its bitmaps by itself on
        // ON_DESTROY; with any other context the owner has to call clearBitmap.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(object : LifecycleEventObserver {

                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        clearBitmap()
                        // Removing the observer inside its own callback keeps the activity's
                        // lifecycle from holding this view after destroy.
                        context.lifecycle.removeObserver(this)
                    }
                }
            })
        }
    }

    /**
     * Turns detector callbacks into edits of selectElement and positionMap: onDown chooses what a
     * drag will move, onScroll moves it, onSingleTapConfirmed reports or deletes, onDoubleTap
     * turns or re-sticks, and onSingleTapUp and onFling end the interaction.
     */
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Runs on the finger-up of every tap, before onSingleTapConfirmed can fire; it sends a top
        // element that is still outside the room back to the strip and clears the selection, and
        // it never reports the tapped element itself.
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

        // Fires only when no second tap follows, so a double tap never also counts as a click. A
        // tap on a delete square calls delete, a tap on an element body calls clickElement, and
        // the first element that matches wins.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val x = e.x
            val y = e.y
            // Taps outside the room edges, the drag strip included, are ignored, so the parked top
            // element cannot be clicked.
            if (x < roomLeft() || x > roomRight() || y < roomTop() || y > roomBottom()) return false

            if (elementMap.isEmpty()) return false

            // Devices and barriers are tested together in reverse map order, and each element's
            // delete square is checked before its body.
            elementMap.values.reversed().forEach { element ->
                val offset = positionMap[element.id]
                // The delete square is centred on the element's top-left corner. Example: with a
                // 40 px square, a corner at (300, 500) accepts x between 280 and 320 and y between
                // 480 and 520, bounds excluded.
                if (element.canDelete && offset != null && x > offset.left - getDeleteIconSizePx() / 2 && x < offset.left + getDeleteIconSizePx() / 2 &&
                    y > offset.top - getDeleteIconSizePx() / 2 && y < offset.top + getDeleteIconSizePx() / 2
                ) {
                    actionCallBack?.delete(element)
                    // Returning true here ends the scan at the first delete square hit.
                    return true
                }


                if (offset != null) {
                    // The footprint angle is the wall angle for a sticky element or its free
                    // rotation, plus defaultAngle.
                    val angle = (if (element.setupMode == 1) offset.stickAngle() else offset.rotateAngle) + (element.defaultAngle)
                    // The body box is the rotated footprint times getRatio(): the left edge counts
                    // as inside, the top, right and bottom edges do not.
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

        // Chooses the element a following drag will move and claims the gesture from scrolling
        // parents. Devices are tried first in map order, then barriers in reverse map order. When
        // nothing is hit it returns false, the view then returns false for ACTION_DOWN and
        // receives no further events of that gesture.
        override fun onDown(e: MotionEvent): Boolean {
            val x = e.x
            val y = e.y
            // Clearing first means a press on empty space also drops the previous selection.
            selectElement = null
            if (elementMap.isEmpty()) {
                // Lets an enclosing scroll container take the gesture when there is nothing to
                // drag.
                parent.requestDisallowInterceptTouchEvent(false)
                return false
            }

            // Only DiagramDevice elements in this pass, so a device overlapping a barrier wins the
            // press.
            elementMap.values.forEach { element ->
                if (element !is DiagramDevice) {
                    return@forEach
                }
                val offset = positionMap[element.id]
                // A press on a delete square also selects the element, so dragging from the icon
                // moves the element.
                if (element.canDelete && offset != null && x > offset.left - getDeleteIconSizePx() / 2 && x < offset.left + getDeleteIconSizePx() / 2 &&
                    y > offset.top - getDeleteIconSizePx() / 2 && y < offset.top + getDeleteIconSizePx() / 2
                ) {
                    selectElement = element
                    // From here the parent may not intercept, so a vertical drag moves the element
                    // instead of scrolling the page.
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }


                if (offset != null) {
                    // Devices include defaultAngle in their hit box, the same as in
                    // onSingleTapConfirmed.
                    val angle = (if (element.setupMode == 1) offset.stickAngle() else offset.rotateAngle) + element.defaultAngle
                    if (x >= offset.left && x < offset.left + element.xLength(angle ?: 0) * getRatio() && y > offset.top &&
                        y < offset.top + element.yLength(angle ?: 0) * getRatio()
                    ) {
                        selectElement = element
                        parent.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }

            // Second pass, barriers only, in reverse map order.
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

                    // Barriers size their hit box without defaultAngle.
                    val angle = if (element.setupMode == 1) offset.stickAngle() else offset.rotateAngle

                    //如果不在可拖动区域的偏移量额外计算
                    if (topElement != null && topElement?.id == element.id && !topElementIsInRoom) {
                        // While parked, the top element is hit-tested as the fixed
                        // dragTopElementDefaultXLength by dragTopElementDefaultYLength square at
                        // its offset, not by its footprint in the room.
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

            // No element was hit, so the parent may intercept again.
            parent.requestDisallowInterceptTouchEvent(false)

            return false
        }

        // Moves the selected element by the scroll delta. The detector's distance is the previous
        // minus the current position, so subtracting it makes the element follow the finger. A
        // parked top element moves freely until its top-left enters the room; after that, sticky
        // elements slide only along their wall and every element is clamped inside the room.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            Logger.d("onScroll:e1${e1?.toString()} \ne2:${e2.toString()}\n distanceX:$distanceX\n distanceY:$distanceY")
            selectElement?.let { element ->
                positionMap[element.id]?.run {

                    // With a null e1 the parked element skips free movement and goes straight to
                    // the clamps below, while topElementIsInRoom stays false.
                    if (selectElement != null && topElement != null && selectElement?.id == topElement?.id && !topElementIsInRoom && e1 != null) {
                        // Touching the top or bottom edge counts as outside (>=, <=), the left and
                        // right edges do not. Example: roomTop 240, a parked element dragged to
                        // top 241 and left 300 counts as inside, so the flag flips and the clamps
                        // below apply.
                        if (top >= roomBottom() || top <= roomTop() || left > roomRight() || left < roomLeft()) {
                            topElementIsInRoom = false
                            // Outside the room the element follows the finger on both axes, with
                            // no wall lock and no clamp.
                            left = (left - distanceX).roundToInt()
                            top = (top - distanceY).roundToInt()
                            invalidate()
                            return true
                        } else {
                            // The flag stays true from now on; the clamps below keep the element
                            // from leaving the room again.
                            topElementIsInRoom = true
                        }
                    }


                    //吸附方向决定只能沿哪个方向移动
                    var offsetX = 1
                    var offsetY = 1
                    // A sticky element may slide only along its wall: top and bottom walls (0 and
                    // 2) lock y, right and left walls (1 and 3) lock x. A free element moves on
                    // both axes.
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
                    // Only devices add defaultAngle to the footprint angle used by the clamps.
                    val angle = (if (element.setupMode == 1) stickAngle() else rotateAngle) + (if (element is DiagramDevice) element.defaultAngle else 0)

                    // Rounding on every event drops the sub-pixel part of each delta.
                    left = (left - distanceX * offsetX).roundToInt()
                    top = (top - distanceY * offsetY).roundToInt()

                    // Clamps run left, right, top, bottom, so for an element wider than the room
                    // the right clamp wins and left ends up before roomLeft. Example: roomLeft 60,
                    // roomRight 1020, footprint 200 px and left 900 gives left 1020 - 200 = 820.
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

        // A fling ends the interaction like a tap: a parked top element outside the room returns
        // to the strip and the selection is cleared; the element keeps its last scrolled offset
        // and gets no momentum.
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


        // Changes the orientation of the first element under the finger that may change direction.
        // Sticky elements move clockwise to the next wall, top, right, bottom, left, top, keeping
        // their offset along the room when the new footprint fits; free elements turn 90 degrees
        // clockwise if the turned footprint stays inside. canElementChangeDirection returns false
        // for every DiagramDevice, so only barriers react.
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

                        // The hit box uses stickAngle() without defaultAngle.
                        if (element.setupMode == 1) {
                            if (x >= left && x < left + element.xLength(stickAngle()) * getRatio() && y > top &&
                                y < top + element.yLength(stickAngle()) * getRatio()
                            ) {

                                // Each branch moves the element onto the next wall and turns its
                                // distance from the old wall's start into a distance along the new
                                // wall, falling back to the wall's start when the element would
                                // not fit.
                                when (stickDirection) {
                                    0 -> {
                                        //从 顶部吸附 调整为 右侧吸附
                                        stickDirection = 1

                                        //象限变换
                                        val oldX = left
                                        val oldY = top
                                        // Pinned to the right wall using the 90-degree footprint
                                        // width. Example: roomLeft 60, roomTop 240 and old left
                                        // 300 give xWithRoom 240, so the new top is 480 if the
                                        // element still ends above roomBottom, otherwise 240.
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
                                        // Right to bottom: the distance from roomTop becomes the
                                        // distance from roomLeft, and top is pinned against the
                                        // bottom wall with the 180-degree height.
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
                                        // Bottom to left: left is pinned to roomLeft and the old
                                        // distance from roomLeft becomes the distance from
                                        // roomTop.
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
                                        // Left to top: top is pinned to roomTop and the old
                                        // distance from roomTop becomes the distance from
                                        // roomLeft.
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
                                // rotateAngle + 90 can reach 360; xLength and yLength only test
                                // angle % 180, so 360 behaves like 0, and rotateAngleAdd wraps the
                                // stored angle.
                                val newAngle = rotateAngle + 90

                                // A turn that would push the footprint past the right or bottom
                                // wall is refused. return false leaves onDoubleTap entirely, so no
                                // other element under the finger is tried.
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

    init {
        // Must run after the gestureListener initialiser above; see gestureDetector.
        gestureDetector = GestureDetector(context, gestureListener)
    }


    /**
     * Passing null stops all callbacks, including delete reports.
     */
    fun setActionCallBack(callback: ActionCallback?) {
        actionCallBack = callback
    }

    /**
     * Height follows the room's proportions: drag strip, two wall margins, and the inner width
     * scaled by actualWidth / actualLength. Example: width 1080, wallThickness 60, drag strip 180
     * and room 400 by 300 give 180 + 120 + 960 * 0.75 = 1020. The height mode is ignored; an
     * UNSPECIFIED width falls back to the suggested minimum size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        when (widthMode) {
            MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> {

                val width = MeasureSpec.getSize(widthMeasureSpec)
                val height =
                    (dragTopBarrierSpaceHeight + wallThickness * 2f + (width - wallThickness * 2) * actualWidth / actualLength).roundToInt()
                setMeasuredDimension(width, height)
            }

            MeasureSpec.UNSPECIFIED -> {
                setMeasuredDimension(suggestedMinimumWidth, suggestedMinimumHeight)
            }
        }

    }

    /**
     * Layers, bottom to top: background, dashed centre lines, area labels, barriers, unselected
     * detection areas, devices, walls, white drag strip, room size labels, the parked top element,
     * the selected device's area, and finally the selected element. Selected and parked elements
     * are left out of the ordinary passes, so each is drawn once, above the rest.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        background?.draw(canvas)
        roomAreaDraw(canvas)

        //先绘制所有的文字
        elementMap.values.forEach {
            // Area labels go first, so the area fills drawn later lie over the text.
            if (it is DiagramDevice) {
                radarAreaTextDraw(canvas, it)
            }
        }

        //墙上的设备要在这里绘制
        elementMap.values.forEach {
            if (!(it.id == topElement?.id && !topElementIsInRoom) &&
                !(it.id == selectElement?.id) &&
                (it is DiagramBarrier)
            ) {
                elementAreaDraw(canvas, it)
            }
        }

        //雷达
        elementMap.values.forEach {
            if (it is DiagramDevice && it != selectElement) {
                // isShowText is false, so radarAreaRectDraw draws only the shapes; the labels come
                // from radarAreaTextDraw above.
                radarAreaRectDraw(canvas, it, false)
            }
        }

        //设备要在这里绘制
        elementMap.values.forEach {
            if (!(it.id == topElement?.id && !topElementIsInRoom) &&
                !(it.id == selectElement?.id) &&
                (it is DiagramDevice)
            ) {
                elementAreaDraw(canvas, it)
            }
        }

        //墙
        wallAreaDraw(canvas)

        //顶部区域背景
        canvas.drawRect(
            0f, 0f, width.toFloat(), dragTopBarrierSpaceHeight.toFloat(), topAreaBgPaint
        )

        // Drawn after the white strip and the walls so neither covers the size labels.
        drawWHText(canvas)

        //待拖动的设备一直在这里绘制（缩放 + 缩放后的文字）
        if (!topElementIsInRoom && topElement != null && topElement?.id != null) {
            // Runs only while the top element is still parked: it shows as a fixed square in the
            // strip unless it is the selection, and at room scale and rotation while it is being
            // dragged. Once inside the room it is drawn by the ordinary passes above.
            elementMap[topElement?.id]?.let { topElement ->
                getElementBitmap(topElement.imgResId)?.let {
                    val srcRect = Rect().apply {
                        top = 0
                        left = 0
                        right = it.width
                        bottom = it.height
                    }
                    val dstRect = Rect().apply {}
                    positionMap[topElement.id]?.let { position ->
                        if (selectElement == null || selectElement != this@NBTC2SetUpPositionDiagramView.topElement) {
                            //不在选中状态，显示到顶部
                            dstRect.apply {
                                top = position.top
                                // wallPadding moves the strip image right of the outer margin;
                                // while parked the offset itself is (0, 0).
                                left = position.left + wallPadding
                                right = left + dragTopElementDefaultXLength
                                bottom = top + dragTopElementDefaultYLength
                            }
                            // The bitmap is scaled into the fixed strip square whatever its own
                            // proportions.
                            canvas.drawBitmap(it, srcRect, dstRect, imgPaint)
                        } else {//选中状态显示到房间内
                            dstRect.apply {
                                top = position.top
                                left = position.left
                                // Unrotated footprint; the canvas rotation below turns it.
                                right = (left + topElement.xLength(0) * ratio).roundToInt()
                                bottom = (top + topElement.yLength(0) * ratio).roundToInt()
                            }
                            var rotateAngle: Float
                            var rotateMode: Int
                            if (topElement.setupMode == 1) {
                                rotateAngle = position.stickAngle().toFloat()
                                // rotateMode picks the translation that brings the rotated bitmap
                                // back to the footprint's top-left.
                                rotateMode = position.stickAngle() / 90 % 4
                            } else {
                                rotateAngle = position.rotateAngle.toFloat()
                                rotateMode = position.rotateAngle / 90 % 4
                            }
                            canvas.save()
                            // Rotating about the top-left swings the bitmap out of its box, so the
                            // translation below shifts it back. Example at 90 degrees: an
                            // unrotated box 20 px wide and 60 px tall would land left of the
                            // corner; translating by -60 along local y moves it 60 px right on
                            // screen, filling left to left + 60.
                            canvas.rotate(rotateAngle, position.left.toFloat(), position.top.toFloat())
                            Logger.d(rotateAngle.toString())
                            when (rotateMode) {
                                1 -> {
                                    canvas.translate(0f, -topElement.xLength(90) * ratio)
                                }

                                2 -> {
                                    canvas.translate(
                                        -topElement.xLength(180) * ratio,
                                        -topElement.yLength(180) * ratio
                                    )
                                }

                                3 -> {
                                    canvas.translate(-topElement.yLength(270) * ratio, 0f)
                                }

                                else -> {}
                            }
                            canvas.drawBitmap(it, srcRect, dstRect, imgPaint)
                            canvas.restore()
                            if (topElementIsInRoom) {
                                //绘制删除按钮
                                if (topElement.canDelete) {
                                    getElementBitmap(deleteIconResId)?.let { bitmap ->
                                        val deleteSrcRect = Rect().apply {
                                            top = 0
                                            left = 0
                                            right = bitmap.width
                                            bottom = bitmap.height
                                        }
                                        val deleteDstRect = Rect().apply {
                                            top = dstRect.top - deleteIconSize / 2
                                            left = dstRect.left - deleteIconSize / 2
                                            right = left + deleteIconSize
                                            bottom = top + deleteIconSize
                                        }
                                        canvas.drawBitmap(bitmap, deleteSrcRect, deleteDstRect, imgPaint)
                                    }
                                }
                                //绘制尺寸辅助线
                                //左侧距离辅助线
                                val leftLineStartX = roomLeft().toFloat() + distanceLinePadding
                                // Vertical middle of the element, using the angle it is drawn at.
                                val leftLineStartY =
                                    position.top + topElement.yLength(rotateAngle.roundToInt()) * ratio / 2
                                val leftLineEndX =
                                    position.left.toFloat() - distanceLinePadding
                                val leftLineEndY =
                                    position.top + topElement.yLength(rotateAngle.roundToInt()) * ratio / 2
                                if (leftLineEndX > leftLineStartX) {
                                    canvas.drawLine(
                                        leftLineStartX,
                                        leftLineStartY,
                                        leftLineEndX,
                                        leftLineEndY,
                                        distanceLinePaint
                                    )
                                    //左侧距离辅助线段端点箭头
                                    val leftBottomArrowPath = Path().apply {
                                        moveTo(
                                            leftLineStartX, leftLineStartY
                                        )
                                        lineTo(
                                            leftLineStartX + arrowLength,
                                            leftLineStartY - arrowWidth / 2
                                        )
                                        lineTo(
                                            leftLineStartX + arrowLength,
                                            leftLineStartY + arrowWidth / 2
                                        )
                                        close()
                                    }
                                    canvas.drawPath(leftBottomArrowPath, arrowPaint)
                                    // The label is written only when the line is longer than the
                                    // widest sample value label.
                                    if (leftLineStartX + maxDistanceTagTextLength < leftLineEndX) {
                                        //左侧距离辅助线文字
                                        val distance =
                                            ((position.left - roomLeft()) / ratio) / 100
                                        // Pixels divided by ratio give room units, and /100 gives
                                        // metres, as in the wall size labels. Example: 240 px from
                                        // roomLeft at ratio 2.4 is 100 units, shown as 1.0 m.
                                        distanceLineTextPaint.textAlign = Paint.Align.CENTER
                                        canvas.drawText(
                                            String.format("%.1f m", distance),
                                            (position.left + roomLeft()) / 2f,
                                            leftLineStartY - distanceLineTextPaint.textSize / 2f,
                                            distanceLineTextPaint
                                        )
                                    }
                                }

                                //底部距离辅助线
                                val bottomLineStartX =
                                    position.left + topElement.xLength(rotateAngle.roundToInt()) * ratio / 2f
                                val bottomLineStartY =
                                    roomBottom().toFloat() - distanceLinePadding
                                val bottomLineEndX =
                                    position.left + topElement.xLength(rotateAngle.roundToInt()) * ratio / 2f
                                val bottomLineEndY =
                                    position.top + topElement.yLength(rotateAngle.roundToInt()) * ratio + distanceLinePadding
                                // The vertical line is drawn only when the element's lower edge
                                // plus padding lies above the bottom wall's padding.
                                if (bottomLineStartY > bottomLineEndY) {
                                    canvas.drawLine(
                                        bottomLineStartX,
                                        bottomLineStartY,
                                        bottomLineEndX,
                                        bottomLineEndY,
                                        distanceLinePaint
                                    )
                                    //底部距离辅助线段端点箭头
                                    val bottomLeftArrowPath = Path().apply {
                                        moveTo(
                                            bottomLineStartX, bottomLineStartY
                                        )
                                        lineTo(
                                            bottomLineStartX - arrowWidth / 2f,
                                            bottomLineStartY - arrowLength
                                        )
                                        lineTo(
                                            bottomLineStartX + arrowWidth / 2f,
                                            bottomLineStartY - arrowLength
                                        )
                                        close()
                                    }
                                    canvas.drawPath(bottomLeftArrowPath, arrowPaint)

                                    //底部距离辅助线文字
                                    val distanceBottom =
                                        ((roomBottom() - position.top - topElement.yLength(
                                            rotateAngle.roundToInt()
                                        ) * ratio) / ratio) / 100
                                    distanceLineTextPaint.textAlign = Paint.Align.CENTER
                                    canvas.save()
                                    // Rotating -90 degrees about the label point makes the text
                                    // run bottom to top along the vertical line.
                                    canvas.rotate(
                                        -90f,
                                        position.left + topElement.xLength(rotateAngle.roundToInt()) * ratio / 2f,
                                        roomBottom() - (roomBottom() - position.top - topElement.yLength(
                                            rotateAngle.roundToInt()
                                        ) * ratio) / 2f
                                    )
                                    canvas.drawText(
                                        String.format("%.1f m", distanceBottom).toString(),
                                        position.left + topElement.xLength(rotateAngle.roundToInt()) * ratio / 2f,
                                        roomBottom() - (roomBottom() - position.top - topElement.yLength(
                                            rotateAngle.roundToInt()
                                        ) * ratio) / 2f - distanceLineTextPaint.textSize / 2f,
                                        distanceLineTextPaint
                                    )
                                    canvas.restore()
                                }

                            }
                        }
                    }
                }
            }
        }

        //选中设备的雷达区域
        elementMap.values.forEach {
            // The selected device's area is drawn after every ordinary element so it overlaps
            // them.
            if (it is DiagramDevice && it == selectElement) {
                radarAreaRectDraw(canvas, it, false)
            }
        }
        //选择状态
        selectElement?.apply {
            // The selected element is drawn last, on top of everything, except a parked top
            // element, which the block above has already drawn.
            if (id != topElement?.id || topElementIsInRoom) {
                elementAreaDraw(canvas, this)
            }
        }

    }

    /**
     * Writes the room length above the top wall and the width beside the right wall in metres, as
     * actualLength / 100 and actualWidth / 100 printed as plain Float text, so 400 shows as 4.0.
     */
    private fun drawWHText(canvas: Canvas) {
        textPaint.apply {
            // textPaint is shared with roomAreaDraw, which leaves a stroke style and dash effect
            // on it, so it is reset first.
            reset()
            isAntiAlias = false
            color = colorTextWH
            textSize = textSizeWH.toFloat()
            textAlign = Paint.Align.CENTER
        }
        canvas.drawText(
            "长墙 ${actualLength / 100} m",
            (roomLeft() + roomRight()) / 2f,
            (-textPaint.textSize / 2f - 10f + roomTop()),
            textPaint
        )

        textPaint.textAlign = Paint.Align.CENTER
        canvas.save()
        // Rotated 90 degrees so the width label runs down beside the right wall.
        canvas.rotate(
            90f,
            (roomRight()) + textPaint.textSize / 2f + 10f,
            (roomTop() + roomBottom()) / 2f
        )
        canvas.drawText(
            "短墙 ${actualWidth / 100} m",
            (roomRight() + 20f),
            (roomTop() + roomBottom()) / 2f,
            textPaint
        )
        canvas.restore()
    }

    // 绘制区域
    private fun elementAreaDraw(
        canvas: Canvas,
        element: DiagramElement,
    ) {
        // Draws one element with its distance guides. A device gets its body bitmap plus a stick
        // bitmap in its thickness band, with left and bottom distances measured to its centre. A
        // barrier gets its bitmap, a delete icon and distances measured to its edges. Both
        // branches may rewrite positionMap offsets so sticky elements stay on their wall.
        when (element) {
            is DiagramDevice -> {
                val bitmap = getElementBitmap(element.imgResId)

                bitmap?.apply {
                    // 设置源矩形
                    val srcRect = Rect()
                    srcRect.top = 0
                    srcRect.left = 0
                    srcRect.right = width
                    srcRect.bottom = height

                    val disRect = Rect()
                    val po = positionMap[element.id]
                    po?.apply {
                        // The body fills the footprint minus the thickness band, which holds the
                        // stick image. Example: width 30, thickness 10 and ratio 2 give a 60 px
                        // body over a 20 px band.
                        disRect.top = po.top
                        disRect.left = po.left
                        disRect.right = (po.left + element.xLength(0) * ratio).roundToInt()
                        disRect.bottom =
                            (po.top + (element.yLength(0) - element.thickness) * ratio).roundToInt()

                        var rotateAngle: Float
                        val orientation: Int
                        if (element.setupMode == 1) {
                            // Devices add defaultAngle both to the rotation and to the orientation
                            // that selects the translation.
                            rotateAngle = (stickAngle() + element.defaultAngle).toFloat()
                            orientation =
                                ((stickAngle() + element.defaultAngle) / 90) % 4
                            // 防止停放元素跑到屏幕外面

                            if (this.stickDirection == 2) {
                                // On the bottom wall the body is re-anchored to roomBottom and
                                // po.top is written back, so the device stays on the wall after
                                // the view height changes; drawing therefore also edits position
                                // state.
                                disRect.top =
                                    (roomBottom() - element.yLength(0) * ratio).roundToInt()
                                disRect.bottom =
                                    (roomBottom() - element.thickness * ratio).roundToInt()
                                po.top = disRect.top
                            }
                        } else {
                            rotateAngle = (po.rotateAngle + element.defaultAngle).toFloat()
                            orientation =
                                ((po.rotateAngle + element.defaultAngle) / 90) % 4
                        }

                        canvas.save()
                        // Inside po?.apply, left and top resolve to the PositionOffset fields, not
                        // to the View's own left and top.
                        canvas.rotate(rotateAngle, left.toFloat(), top.toFloat())
                        Logger.d(rotateAngle.toString())

                        // Same translations as for the top element in onDraw; orientation 0 needs
                        // none.
                        when (orientation) {
                            1 -> {
                                canvas.translate(
                                    0f,
                                    -element.xLength(90) * ratio,
                                )
                            }
                            2 -> {
                                canvas.translate(
                                    -element.xLength(180) * ratio,
                                    -element.yLength(180) * ratio,
                                )
                            }
                            3 -> {
                                canvas.translate(
                                    -element.yLength(270) * ratio,
                                    0f,
                                )
                            }
                        }

                        // Drawn into the unrotated box; the canvas transform does the turning.
                        canvas.drawBitmap(
                            bitmap,
                            srcRect,
                            disRect,
                            imgPaint,
                        )

                        // The stick image is optional: a resource id of 0 or less yields no bitmap
                        // and the band stays empty.
                        val imageResId = element.stickImgResId
                        val bitmapExt = getElementBitmap(imageResId)
                        if (bitmapExt != null) {
                            srcRect.top = 0
                            srcRect.left = 0
                            srcRect.right = bitmapExt.width
                            srcRect.bottom = bitmapExt.height

                            // The band starts below the body at top + width * ratio and ends at
                            // the full footprint height.
                            disRect.top = (po.top + element.width * ratio).roundToInt()
                            disRect.left = po.left
                            disRect.right = (po.left + element.xLength(0) * ratio).roundToInt()
                            disRect.bottom = (po.top + element.yLength(0) * ratio).roundToInt()

                            // On the bottom wall the band sits against roomBottom, matching the
                            // re-anchored body.
                            if (po.stickDirection == 2) {
                                disRect.top =
                                    (roomBottom() - element.thickness * ratio).roundToInt()
                                disRect.bottom = roomBottom()
                            }

                            canvas.drawBitmap(
                                bitmapExt,
                                srcRect,
                                disRect,
                                imgPaint,
                            )
                        }
                        // Distance guides are drawn after restore, in unrotated screen
                        // coordinates.
                        canvas.restore()

                        // 绘制连接线
                        // 左边距离线
                        val topLineX = roomLeft().toFloat() + distanceLinePadding
                        // The left guide runs at the element's vertical middle, from just inside
                        // the left wall to just before the element.
                        val topLineY =
                            po.top.toFloat() +
                            (element.yLength(rotateAngle.roundToInt()) * ratio) / 2

                        val topLineX2 = po.left.toFloat() - distanceLinePadding
                        val topLineY2 =
                            po.top + (element.yLength(rotateAngle.roundToInt()) * ratio / 2)

                        // && binds tighter than ||, so this reads: fixShow, or a free element, or
                        // a sticky element not on the left or right wall. The line must also be
                        // longer than half the device's footprint width, because the reported
                        // distance runs to the device centre.
                        if ((
                                fixShow ||
                                    element.setupMode != 1 ||
                                    po.stickDirection != 3 &&
                                    po.stickDirection != 1
                            ) &&
                            topLineX2 >
                            topLineX + element.xLength(
                                po.displayAngle.toInt(),
                            ) / 2f * ratio
                        ) {
                            // The arrowhead points at the wall end, telling which wall the
                            // distance is measured from.
                            canvas.drawLine(
                                topLineX,
                                topLineY,
                                topLineX2,
                                topLineY2,
                                distanceLinePaint,
                            )
                            // 画尖俩
                            val path = Path()
                            path.moveTo(topLineX, topLineY)
                            path.lineTo(topLineX + arrowLength, topLineY - arrowWidth / 2)
                            path.lineTo(topLineX + arrowLength, topLineY + arrowWidth / 2)
                            path.close()
                            canvas.drawPath(path, arrowPaint)

                            if (topLineX2 >
                                topLineX + maxDistanceTagTextLength + element.xLength(
                                        po.displayAngle.toInt(),
                                    ) / 2f * ratio
                            ) {
                                // 左右方向切割比较大
                                val distance =
                                    (po.left.toFloat() - roomLeft()) / (ratio * 10f) +
                                        element.xLength(po.displayAngle.toInt()) / 20f
                                // The distance is first built in tenths of a metre: pixels over
                                // ratio * 10, plus half the footprint over 20. Example: 240 px at
                                // ratio 2.4 gives 10, a 40-unit footprint adds 2, total 12, shown
                                // as 1.2 m after rounding to an Int and dividing by 10.
                                val distanceText = String.format("%.1f m", distance.roundToInt() / 10f)

                                distanceLineTextPaint.textAlign = Paint.Align.CENTER
                                canvas.drawText(
                                    distanceText,
                                    (po.left + roomLeft()) / 2f,
                                    topLineY - distanceLineTextPaint.textSize / 2,
                                    distanceLineTextPaint,
                                )
                            } else if (element.setupMode == 1) {
                                // When the line is too short for text, a device on the top wall
                                // puts the label one line below itself and one on the bottom wall
                                // above itself; other walls show no left label here.
                                when (po.stickDirection) {
                                    0 -> {
                                        val distance =
                                            (po.left.toFloat() - roomLeft()) / (ratio * 10f) +
                                                element.xLength(po.displayAngle.toInt()) / 20f
                                        distanceLineTextPaint.textAlign = Paint.Align.LEFT
                                        val distanceText =
                                            String.format("左距%.1f m", distance.roundToInt() / 10f)
                                        canvas.drawText(
                                            distanceText,
                                            po.left.toFloat(),
                                            po.top +
                                                (element.yLength(0) * ratio) + topTagPadding + maxDistanceTagTextHeight,
                                            distanceLineTextPaint,
                                        )
                                    }
                                    2 -> {
                                        val distance =
                                            (po.left.toFloat() - roomLeft()) / (ratio * 10f) +
                                                element.xLength(po.displayAngle.toInt()) / 20f
                                        distanceLineTextPaint.textAlign = Paint.Align.LEFT
                                        val distanceText =
                                            String.format("左距%.1f m", distance.roundToInt() / 10f)
                                        canvas.drawText(
                                            distanceText,
                                            po.left.toFloat(),
                                            po.top - topTagPadding,
                                            distanceLineTextPaint,
                                        )
                                    }
                                }
                            } else {
                                val distance =
                                    (po.left.toFloat() - roomLeft()) / (ratio * 10f) +
                                        element.xLength(
                                            po.displayAngle.toInt(),
                                        ) / 20f

                                distanceLineTextPaint.textAlign = Paint.Align.LEFT
                                // A free device within three label heights of the top wall gets
                                // its label underneath; otherwise the label goes above.
                                if (po.top - roomTop() < 3 * maxDistanceTagTextHeight) {
                                    val distanceText = String.format("%.1f m", distance.roundToInt() / 10f)
                                    canvas.drawText(
                                        distanceText,
                                        po.left.toFloat(),
                                        po.top +
                                            (
                                                element.yLength(
                                                    rotateAngle.roundToInt(),
                                                ) * ratio
                                            ) + topTagPadding + maxDistanceTagTextHeight,
                                        distanceLineTextPaint,
                                    )
                                } else {
                                    val distanceText = String.format("%.1f m", distance.roundToInt() / 10f)
                                    canvas.drawText(
                                        distanceText,
                                        po.left.toFloat(),
                                        po.top - topTagPadding,
                                        distanceLineTextPaint,
                                    )
                                }
                            }
                        }

                        // 底边
                        val bottomLineX =
                            po.left +
                                (element.xLength(rotateAngle.roundToInt()) * ratio) / 2
                        // The bottom guide runs at the element's horizontal middle, from just
                        // above the bottom wall up to just below the element.
                        val bottomLineY = roomBottom().toFloat() - distanceLinePadding

                        val bottomLineX2 =
                            po.left +
                                (element.xLength(rotateAngle.roundToInt()) * ratio) / 2
                        val bottomLineY2 =
                            po.top + element.yLength(rotateAngle.roundToInt()) * ratio + distanceLinePadding

                        // Mirrors the left guide: shown for fixShow, free elements, or sticky
                        // elements not on the top or bottom wall.
                        if ((
                                fixShow ||
                                    element.setupMode != 1 ||
                                    po.stickDirection != 0 &&
                                    po.stickDirection != 2
                            ) &&
                            bottomLineY > bottomLineY2
                        ) {
                            canvas.drawLine(
                                bottomLineX,
                                bottomLineY,
                                bottomLineX2,
                                bottomLineY2,
                                distanceLinePaint,
                            )

                            // 画尖俩
                            val path = Path()
                            path.moveTo(bottomLineX, bottomLineY)
                            path.lineTo(
                                bottomLineX - arrowWidth / 2f,
                                bottomLineY - arrowLength,
                            )
                            path.lineTo(
                                bottomLineX + arrowWidth / 2f,
                                bottomLineY - arrowLength,
                            )
                            path.close()
                            canvas.drawPath(path, arrowPaint)

                            // Text goes on the line only when the gap is longer than the widest
                            // sample label. The distance runs from the bottom wall to the device
                            // centre in metres: pixels / ratio / 100.
                            if (bottomLineY2 < bottomLineY - maxDistanceTagTextLength) {
                                // 上下方向切割比较大
                                val distance =
                                    (
                                        roomBottom() - po.top -
                                            element.yLength(rotateAngle.roundToInt()) *
                                            ratio / 2f
                                    ) /
                                        ratio / 100f

                                distanceLineTextPaint.textAlign = Paint.Align.CENTER
                                canvas.save()
                                // Rotated -90 degrees about the label point so it reads bottom to
                                // top along the line.
                                canvas.rotate(
                                    -90f,
                                    po.left + (element.xLength(rotateAngle.roundToInt())) * ratio / 2,
                                    roomBottom().toFloat() -
                                        (
                                            roomBottom() - po.top -
                                                element.yLength(
                                                    rotateAngle.roundToInt(),
                                                ) * ratio / 2f
                                        ) / 2f,
                                )
                                canvas.drawText(
                                    "${String.format("%.1f", distance)} m",
                                    po.left +
                                        (element.xLength(rotateAngle.roundToInt())) * ratio / 2,
                                    roomBottom().toFloat() -
                                        (
                                            roomBottom() - po.top -
                                                element.yLength(
                                                    rotateAngle.roundToInt(),
                                                ) * ratio / 2f
                                        ) / 2f - distanceLineTextPaint.textSize / 2,
                                    distanceLineTextPaint,
                                )
                                canvas.restore()
                            } else if (element.setupMode == 1) {
                                // 离边固定显示
                                when (po.stickDirection) {
                                    // A device on the right wall gets a right-aligned label just
                                    // left of itself at its lower edge.
                                    1 -> {
                                        val distance =
                                            (
                                                roomBottom() - po.top -
                                                    element.yLength(
                                                        rotateAngle.roundToInt(),
                                                    ) * ratio / 2f
                                            ) / ratio / 100f
                                        distanceLineTextPaint.textAlign = Paint.Align.RIGHT
                                        canvas.drawText(
                                            String.format("底距%.1f m", distance),
                                            po.left - topTagPadding,
                                            po.top +
                                                ((element.yLength(90)) * ratio),
                                            distanceLineTextPaint,
                                        )
                                    }
                                    // A device on the left wall gets a label just right of itself
                                    // at its lower edge.
                                    3 -> {
                                        val distance =
                                            (
                                                roomBottom() - po.top -
                                                    element.yLength(
                                                        rotateAngle.roundToInt(),
                                                    ) * ratio / 2f
                                            ) / ratio / 100f
                                        distanceLineTextPaint.textAlign = Paint.Align.LEFT
                                        canvas.drawText(
                                            String.format("底距%.1f m", distance),
                                            po.left +
                                                (element.xLength(rotateAngle.roundToInt()) * ratio) + topTagPadding,
                                            po.top +
                                                (element.yLength(270) * ratio),
                                            distanceLineTextPaint,
                                        )
                                    }
                                    else -> {}
                                }
                            } else {
                                val distance =
                                    (
                                        roomBottom() - po.top -
                                            element.yLength(
                                                rotateAngle.roundToInt(),
                                            ) * ratio / 2f
                                    ) / ratio / 100f

                                distanceLineTextPaint.textAlign = Paint.Align.LEFT
                                // When fewer pixels than the widest bottom label remain to the
                                // right of the element, the label is right-aligned at the
                                // element's left edge instead.
                                if (roomRight() - po.left -
                                    element.xLength(
                                        rotateAngle.roundToInt(),
                                    ) * ratio < maxDistanceTagTextVer
                                ) {
                                    distanceLineTextPaint.textAlign = Paint.Align.RIGHT
                                    canvas.drawText(
                                        String.format("底距%.1f m", distance),
                                        po.left.toFloat(),
                                        po.top +
                                            (
                                                element.yLength(
                                                    rotateAngle.roundToInt(),
                                                ) * ratio
                                            ),
                                        distanceLineTextPaint,
                                    )
                                } else {
                                    distanceLineTextPaint.textAlign = Paint.Align.LEFT
                                    canvas.drawText(
                                        String.format("底距%.1f m", distance),
                                        po.left +
                                            (
                                                (
                                                    element.xLength(
                                                        rotateAngle.roundToInt(),
                                                    ) * ratio
                                                )
                                            ),
                                        po.top +
                                            (
                                                element.yLength(
                                                    rotateAngle.roundToInt(),
                                                ) * ratio
                                            ),
                                        distanceLineTextPaint,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            is DiagramBarrier -> {
                // Barrier branch: the same bitmap and rotation steps as devices, then a delete
                // icon, and distances measured to the barrier's edges rather than its centre.
                val bitmap = getElementBitmap(element.imgResId)

                bitmap?.apply {
                    // 设置源矩形
                    val srcRect = Rect()
                    srcRect.top = 0
                    srcRect.left = 0
                    srcRect.right = width
                    srcRect.bottom = height

                    val disRect = Rect()
                    val po = positionMap[element.id]
                    po?.apply {
                        disRect.top = po.top
                        disRect.left = po.left
                        disRect.right = (po.left + element.xLength(0) * ratio).roundToInt()
                        disRect.bottom = (po.top + element.yLength(0) * ratio).roundToInt()

                        val orientation: Int
                        val rotateAngle: Float
                        if (element.setupMode == 1) {
                            rotateAngle = stickAngle().toFloat()
                            orientation = (stickAngle() / 90) % 4
                            // On the right wall left is recomputed from roomRight with the
                            // 90-degree width, and on the bottom wall top from roomBottom, so
                            // sticky barriers stay flush after a resize; both write into
                            // positionMap.
                            when (po.stickDirection) {
                                1 -> {
                                    // 贴右边时靠到房间右侧
                                    po.left = (roomRight() - element.xLength(90) * ratio).roundToInt()
                                    // The destination box is rebuilt from the re-pinned left so
                                    // the bitmap follows it in this same draw.
                                    disRect.top = po.top
                                    disRect.left = po.left
                                    disRect.right = (po.left + element.xLength(0) * ratio).roundToInt()
                                    disRect.bottom = (po.top + element.yLength(0) * ratio).roundToInt()
                                }
                                2 -> {
                                    // 防止停放元素跑到屏幕外面
                                    disRect.top =
                                        (roomBottom() - element.yLength(0) * ratio).roundToInt()
                                    disRect.bottom = roomBottom()
                                    po.top = disRect.top
                                }
                                else -> {}
                            }
                        } else {
                            rotateAngle = po.rotateAngle.toFloat()
                            orientation = (po.rotateAngle / 90) % 4
                        }

                        canvas.save()
                        // As in the device branch, left and top here are the offset's fields.
                        canvas.rotate(rotateAngle, left.toFloat(), top.toFloat())
                        Logger.d(rotateAngle.toString())

                        when (orientation) {
                            1 -> {
                                canvas.translate(
                                    0f,
                                    -element.xLength(90) * ratio,
                                )
                            }
                            2 -> {
                                canvas.translate(
                                    -element.xLength(180) * ratio,
                                    -element.yLength(180) * ratio,
                                )
                            }
                            3 -> {
                                canvas.translate(
                                    -element.yLength(270) * ratio,
                                    0f,
                                )
                            }
                        }

                        canvas.drawBitmap(
                            bitmap,
                            srcRect,
                            disRect,
                            imgPaint,
                        )
                        canvas.restore()

                        // 删除图标，以元素左上角为中心
                        if (element.canDelete) {
                            // Only the barrier branch draws a delete icon, centred on the
                            // element's top-left corner, where onSingleTapConfirmed looks for
                            // delete taps.
                            val deleteBitmap = getElementBitmap(deleteIconResId)
                            if (deleteBitmap != null) {
                                val deleteSrcRect = Rect()
                                deleteSrcRect.top = 0
                                deleteSrcRect.left = 0
                                deleteSrcRect.right = deleteBitmap.width
                                deleteSrcRect.bottom = deleteBitmap.height

                                val deleteDisRect = Rect()
                                // Built from the unrotated box's corner, which equals the offset
                                // corner, so the icon stays on that corner whatever the rotation.
                                deleteDisRect.top = disRect.top - deleteIconSize / 2
                                deleteDisRect.left = disRect.left - deleteIconSize / 2
                                deleteDisRect.right = deleteDisRect.left + deleteIconSize
                                deleteDisRect.bottom = deleteDisRect.top + deleteIconSize

                                canvas.drawBitmap(
                                    deleteBitmap,
                                    deleteSrcRect,
                                    deleteDisRect,
                                    imgPaint,
                                )
                            }
                        }

                        // 绘制连接线
                        // 左边距离线
                        val topLineX = roomLeft().toFloat() + distanceLinePadding
                        val topLineY =
                            po.top.toFloat() +
                            (element.yLength(rotateAngle.roundToInt()) * ratio) / 2

                        val topLineX2 = po.left.toFloat() - distanceLinePadding
                        val topLineY2 =
                            po.top + (element.yLength(rotateAngle.roundToInt()) * ratio / 2)

                        // Unlike devices, barriers show the left line whenever any gap exists,
                        // because their distance runs to the nearest edge.
                        if ((
                                fixShow ||
                                    element.setupMode != 1 ||
                                    po.stickDirection != 3 &&
                                    po.stickDirection != 1
                            ) &&
                            topLineX2 > topLineX
                        ) {
                            canvas.drawLine(
                                topLineX,
                                topLineY,
                                topLineX2,
                                topLineY2,
                                distanceLinePaint,
                            )
                            // 画尖俩
                            val path = Path()
                            path.moveTo(topLineX, topLineY)
                            path.lineTo(topLineX + arrowLength, topLineY - arrowWidth / 2)
                            path.lineTo(topLineX + arrowLength, topLineY + arrowWidth / 2)
                            path.close()
                            canvas.drawPath(path, arrowPaint)

                            // Edge distance in metres: pixels / ratio / 100. Example: 480 px from
                            // roomLeft at ratio 2.4 gives 200 units, shown as 2.0 m.
                            if (topLineX2 > topLineX + maxDistanceTagTextLength) {
                                // 左右方向切割比较大
                                val distance = (po.left - roomLeft()) / ratio / 100
                                distanceLineTextPaint.textAlign = Paint.Align.CENTER
                                canvas.drawText(
                                    String.format("%.1f m", distance),
                                    (po.left + roomLeft()) / 2f,
                                    topLineY - distanceLineTextPaint.textSize / 2,
                                    distanceLineTextPaint,
                                )
                            } else if (element.setupMode == 1) {
                                when (po.stickDirection) {
                                    0 -> {
                                        val distance = (po.left - roomLeft()) / ratio / 100
                                        distanceLineTextPaint.textAlign = Paint.Align.LEFT
                                        canvas.drawText(
                                            String.format("左距%.1f m", distance),
                                            po.left.toFloat(),
                                            po.top +
                                                (element.yLength(0) * ratio) + topTagPadding + maxDistanceTagTextHeight,
                                            distanceLineTextPaint,
                                        )
                                    }
                                    2 -> {
                                        val distance = (po.left - roomLeft()) / ratio / 100
                                        distanceLineTextPaint.textAlign = Paint.Align.LEFT
                                        canvas.drawText(
                                            String.format("左距%.1f m", distance),
                                            po.left.toFloat(),
                                            po.top - topTagPadding,
                                            distanceLineTextPaint,
                                        )
                                    }
                                }
                            } else {
                                val distance = (po.left - roomLeft()) / ratio / 100
                                distanceLineTextPaint.textAlign = Paint.Align.LEFT
                                // Same placement rule as for devices: within three label heights
                                // of the top wall the label goes below the barrier, otherwise
                                // above.
                                if (po.top - roomTop() < 3 * maxDistanceTagTextHeight) {
                                    canvas.drawText(
                                        String.format("左距%.1f m", distance),
                                        po.left.toFloat(),
                                        po.top +
                                            (element.yLength(rotateAngle.toInt()) * ratio) +
                                            topTagPadding + maxDistanceTagTextHeight,
                                        distanceLineTextPaint,
                                    )
                                } else {
                                    canvas.drawText(
                                        String.format("左距%.1f m", distance),
                                        po.left.toFloat(),
                                        po.top - topTagPadding,
                                        distanceLineTextPaint,
                                    )
                                }
                            }
                        }

                        // 底边
                        val bottomLineX =
                            po.left +
                                (element.xLength(rotateAngle.roundToInt()) * ratio) / 2
                        val bottomLineY = roomBottom().toFloat() - distanceLinePadding

                        val bottomLineX2 =
                            po.left +
                                (element.xLength(rotateAngle.roundToInt()) * ratio) / 2
                        val bottomLineY2 =
                            po.top + element.yLength(rotateAngle.roundToInt()) * ratio + distanceLinePadding

                        if ((
                                fixShow ||
                                    element.setupMode != 1 ||
                                    po.stickDirection != 0 &&
                                    po.stickDirection != 2
                            ) &&
                            bottomLineY > bottomLineY2
                        ) {
                            canvas.drawLine(
                                bottomLineX,
                                bottomLineY,
                                bottomLineX2,
                                bottomLineY2,
                                distanceLinePaint,
                            )

                            // 画尖俩
                            val path = Path()
                            path.moveTo(bottomLineX, bottomLineY)
                            path.lineTo(
                                bottomLineX - arrowWidth / 2f,
                                bottomLineY - arrowLength,
                            )
                            path.lineTo(
                                bottomLineX + arrowWidth / 2f,
                                bottomLineY - arrowLength,
                            )
                            path.close()
                            canvas.drawPath(path, arrowPaint)

                            // The distance runs from the bottom wall to the barrier's lower edge,
                            // not its centre. Example: 240 px at ratio 2.4 is 100 units, shown as
                            // 1.0 m.
                            if (bottomLineY2 < bottomLineY - maxDistanceTagTextLength) {
                                // 上下方向切割比较大
                                val bottomSpace =
                                    roomBottom() - po.top -
                                        element.yLength(rotateAngle.roundToInt()) * ratio
                                val distance = bottomSpace / ratio / 100

                                distanceLineTextPaint.textAlign = Paint.Align.CENTER
                                canvas.save()
                                canvas.rotate(
                                    -90f,
                                    po.left + (element.xLength(rotateAngle.roundToInt())) * ratio / 2,
                                    roomBottom().toFloat() - bottomSpace / 2f,
                                )
                                canvas.drawText(
                                    String.format("%.1f m", distance),
                                    po.left +
                                        (element.xLength(rotateAngle.roundToInt())) * ratio / 2,
                                    roomBottom() - bottomSpace / 2f - distanceLineTextPaint.textSize / 2,
                                    distanceLineTextPaint,
                                )
                                canvas.restore()
                            } else if (element.setupMode == 1) {
                                // 离边固定显示
                                when (po.stickDirection) {
                                    1 -> {
                                        val distance =
                                            (
                                                roomBottom() - po.top -
                                                    element.yLength(rotateAngle.roundToInt()) * ratio
                                            ) / ratio / 100
                                        distanceLineTextPaint.textAlign = Paint.Align.RIGHT
                                        canvas.drawText(
                                            String.format("底距%.1f m", distance),
                                            po.left - topTagPadding,
                                            po.top + element.yLength(90) * ratio,
                                            distanceLineTextPaint,
                                        )
                                    }
                                    3 -> {
                                        val distance =
                                            (
                                                roomBottom() - po.top -
                                                    element.yLength(rotateAngle.roundToInt()) * ratio
                                            ) / ratio / 100
                                        distanceLineTextPaint.textAlign = Paint.Align.LEFT
                                        canvas.drawText(
                                            String.format("底距%.1f m", distance),
                                            po.left + element.xLength(rotateAngle.toInt()) * ratio + topTagPadding,
                                            po.top + element.yLength(270) * ratio,
                                            distanceLineTextPaint,
                                        )
                                    }
                                    else -> {}
                                }
                            } else {
                                val distance =
                                    (
                                        roomBottom() - po.top -
                                            element.yLength(rotateAngle.roundToInt()) * ratio
                                    ) / ratio / 100
                                distanceLineTextPaint.textAlign = Paint.Align.LEFT
                                val angle = rotateAngle.toInt()
                                // The bottom label moves to the barrier's left side when the space
                                // to its right is narrower than the widest sample label.
                                if (roomRight() - po.left - element.xLength(angle) * ratio < maxDistanceTagTextVer) {
                                    distanceLineTextPaint.textAlign = Paint.Align.RIGHT
                                    canvas.drawText(
                                        String.format("底距%.1f m", distance),
                                        po.left.toFloat(),
                                        po.top + element.yLength(angle) * ratio,
                                        distanceLineTextPaint,
                                    )
                                } else {
                                    distanceLineTextPaint.textAlign = Paint.Align.LEFT
                                    canvas.drawText(
                                        String.format("底距%.1f m", distance),
                                        po.left + element.xLength(angle) * ratio,
                                        po.top + element.yLength(angle) * ratio,
                                        distanceLineTextPaint,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one horizontal and one vertical dashed line through the room centre. textPaint is
     * reset because drawWHText sets up the same Paint for text.
     */
    private fun roomAreaDraw(canvas: Canvas){
        // Dashes 15 px long with 25 px gaps, starting at phase 0.
        val pathEffect = DashPathEffect(floatArrayOf(15f, 25f), 0f)
        textPaint.reset()
        textPaint.isAntiAlias = true
        textPaint.color = (colorDashedLine)
        textPaint.strokeWidth = dashedLineWidth.toFloat()
        textPaint.style = Paint.Style.STROKE
        textPaint.pathEffect = pathEffect
        canvas.drawLine(0f + wallThickness, (roomTop() + roomBottom()) / 2f,
            roomRight().toFloat(), (roomTop() + roomBottom()) / 2f , textPaint)


        canvas.drawLine((roomLeft() + roomRight()) / 2f, roomTop().toFloat(),
            (roomLeft() + roomRight()) / 2f, roomBottom().toFloat() , textPaint)
    }

    /**
     * Each wall is a grey stroke wallThickness wide centred half a thickness outside the room,
     * then a white stroke covers its outer wallPadding part, leaving a grey band wallSize wide
     * against the room. Example with padding 45 and size 15: the top grey stroke covers roomTop -
     * 60 to roomTop, the white one roomTop - 60 to roomTop - 15, leaving 15 px of grey.
     */
    private fun wallAreaDraw(canvas: Canvas){
        paintWall.isAntiAlias = false
        paintWall.color = colorWall
        paintWall.strokeWidth = wallThickness.toFloat()

        // Strokes run past the room corners so neighbouring walls overlap and the corners come out
        // filled.
        canvas.drawLine(0f, roomTop() - wallThickness /2f,
            roomRight() + wallThickness.toFloat(), roomTop() - wallThickness/2f, paintWall)


        canvas.drawLine(roomRight()+ wallThickness / 2f, roomTop() - wallThickness.toFloat(),
            roomRight()+ wallThickness / 2f, roomBottom() + wallThickness.toFloat(), paintWall)


        canvas.drawLine(roomRight() + wallThickness.toFloat(),roomBottom()+ wallThickness/2f,
            0f, roomBottom() + wallThickness /2f, paintWall)


        canvas.drawLine(0f + wallThickness / 2f, roomBottom() + wallThickness.toFloat(),
            0f + wallThickness /2f, roomTop() - wallThickness.toFloat(), paintWall)

        paintWall.isAntiAlias = false
        paintWall.color = Color.parseColor("#ffffff")
        paintWall.strokeWidth = wallPadding.toFloat()

        canvas.drawLine(0f, roomTop() - wallThickness + wallPadding / 2f,
            roomRight() + wallThickness.toFloat(), roomTop() - wallThickness +wallPadding / 2f,
             paintWall)

        canvas.drawLine(roomRight()+ wallThickness.toFloat() -wallPadding / 2f, roomTop() - wallThickness.toFloat(),
            roomRight()+ wallThickness.toFloat()-wallPadding / 2f, roomBottom() + wallThickness.toFloat(), paintWall)




        canvas.drawLine(roomRight() + wallThickness.toFloat(),roomBottom()+ wallThickness.toFloat() -wallPadding / 2f,
            0f, roomBottom() + wallThickness.toFloat() -wallPadding / 2f, paintWall)

        canvas.drawLine(0f + wallPadding / 2f, roomBottom() + wallThickness.toFloat(),
            0f + wallPadding / 2f, roomTop() - wallThickness.toFloat(), paintWall)


    }

    /**
     * Draws a wall-mounted device's detection area as a pie slice: centre on the wall at the
     * device's middle, sweep element.angle, radius element.radius times getRatio(), then the two
     * edge rays and a label at the midpoint of their ends.
     */
    fun radarAreaDraw(canvas: Canvas, element: DiagramDevice){

        val bitmap = getElementBitmap(element.imgResId)
        if (null == bitmap){
            return
        }
        // Elements without a position are skipped, as are those whose image id yields no bitmap.
        val offset = positionMap.get(element.id) ?: return
        var startAngle = 0f
        var centerX = 0f
        var centerY = 0f
        var drawDirection = -1
        if (element.setupMode == 1){
            drawDirection = offset.stickDirection
            // 贴墙方向：0-上 1-右 2-下 3-左
            when(offset.stickDirection){
                // Canvas angles start at +x and grow clockwise because y points down, and the
                // start angle centres the sweep on the direction facing into the room. Example for
                // the bottom wall with angle 120: (180 - 120) / 2 - 180 = -150, sweeping to -30
                // around -90, which points up; the top wall adds 180 to point down, right adds 270
                // to point left, left adds 90 to point right.
                0 -> {
                    centerX = (0f + element.length * getRatio()/ 2 + offset.left)
                    centerY = 0f + element.thickness * getRatio() * 0.5f + roomTop()
                    startAngle = ((180f - element.angle) / 2f - 180f) + 180
                }
                2 -> {
                    centerX = (0f + element.length * getRatio()/ 2 + offset.left)
                    centerY = (roomBottom() - element.thickness * getRatio()* 0.5f)
                    startAngle = (180f - element.angle) / 2f - 180f
                }
                1 -> {
                    centerX = (roomRight() - element.thickness * getRatio()* 0.5f)
                    centerY = (offset.top + element.length * getRatio() / 2)
                    startAngle = (180f - element.angle) / 2f - 180f + 270f
                }
                3 -> {
                    centerX = (0f + element.thickness * getRatio()* 0.5f + roomLeft())
                    centerY = (offset.top + element.length * getRatio() / 2)
                    startAngle = (180f - element.angle) / 2f - 180f + 90f
                }
                else -> {
                    centerX = (0f + element.length * getRatio()/ 2 + offset.left)
                    centerY = offset.top.toFloat()
                    startAngle = (180f - element.angle) / 2f - 180f
                }
            }

        }
        drawRadar(canvas, centerX, centerY, startAngle,element.angle, element.radius * getRatio(), Color.parseColor("#118bc3db"),
            Color.parseColor("#448bc3db"), radarPaint)
        Logger.d("OX:${centerX} OY:${centerY} radius:${element.radius.toFloat()} " +
                "cos:${cos(startAngle.toDouble()).toFloat()} sin:${sin(startAngle.toDouble()).toFloat()}")
        // The ray ends are found with the angles turned into radians, startAngle * PI / 180 and
        // the same for the end angle.
        val startEndLine = centerX + element.radius * getRatio() * cos((startAngle * PI / 180f).toFloat())
         val startEndLineY = centerY + element.radius * getRatio() * sin((startAngle * PI / 180f).toFloat())

        val endLineX = centerX + element.radius * getRatio() * cos(((startAngle + element.angle) * PI / 180f).toFloat())
        val endLineY = centerY + element.radius * getRatio() * sin(((startAngle + element.angle) * PI / 180f).toFloat())


        canvas.drawLine(centerX, centerY, startEndLine, startEndLineY, radarLinePaint)
        canvas.drawLine(centerX, centerY, endLineX, endLineY, radarLinePaint)


        // The label sits at the midpoint of the chord joining the two ray ends.
        val textOX = (startEndLine + endLineX) / 2f
        val textOY = (startEndLineY + endLineY) / 2f
        when (drawDirection) {
            -1 -> {
                canvas.drawText("有效探测区",
                    textOX, textOY, radarTextPaint)
            }
            1 -> {
                canvas.save()
                canvas.rotate(-90f, textOX, textOY)
                canvas.drawText("有效探测区",
                    textOX, textOY, radarTextPaint)
                canvas.restore()
            }
            0 -> {
                canvas.save()
                canvas.rotate(180f, textOX, textOY)
                canvas.drawText("有效探测区",
                    textOX, textOY, radarTextPaint)
                canvas.restore()
            }
            3 -> {
                canvas.save()
                canvas.rotate(90f, textOX, textOY)
                canvas.drawText("有效探测区",
                    textOX, textOY, radarTextPaint)
                canvas.restore()
            }
            else -> {
                canvas.drawText("有效探测区",
                    textOX, textOY, radarTextPaint)
            }
        }
    }

    /**
     * 绘制扫掠区
     * @param isShowText 是否显示文字 默认显示
     */
    private fun radarAreaRectDraw(canvas: Canvas,element: DiagramDevice, isShowText: Boolean = true){

        // Draws the detection area as shapes: an ellipse around a freely placed device, or, for a
        // wall-mounted one, a wedge opening from the wall that continues as a rectangle. The label
        // part at the end runs only when isShowText is true.
        val bitmap = getElementBitmap(element.imgResId)
        if (null == bitmap){
            return
        }
        val offset = positionMap.get(element.id) ?: return
        var startAngle = 0f
        var centerX = 0f
        var centerY = 0f
        var drawDirection = -1

        if (element.setupMode == 0){
            // Centre of the free device's footprint; xLength() and yLength() with no angle use the
            // unrotated sizes.
            centerX = (offset.left + element.xLength() * getRatio() / 2f)
            centerY = (offset.top + element.yLength() * getRatio() / 2f)
            val radarWidth = radarWidth * getRatio()
            val radarHeight = radarHeight * getRatio()
            val rotateAngle = positionMap.get(element.id)?.apply {
                this.rotateAngle
            }
            // The gradient spans radarHeight from the centre, and CLAMP keeps the edge colour
            // beyond it.
            val rectRadialGradient =RadialGradient(centerX, centerY, radarHeight,
                Color.parseColor("#8bc3db"), Color.parseColor("#448bc3db"),
                Shader.TileMode.CLAMP);
            radarPaint.shader = rectRadialGradient
            // At 0 or 180 degrees the radarHeight half-axis lies horizontally; at 90 or 270 the
            // ellipse turns and it lies vertically.
            if (offset.rotateAngle % 180 == 0){
                val rectF = RectF(centerX - radarHeight , centerY - radarWidth, centerX + radarHeight , centerY + radarWidth )

                canvas.drawOval(rectF,radarPaint)
                canvas.drawOval(rectF,radarLinePaint)

            }else{
                val rectF = RectF(centerX - radarWidth , centerY -radarHeight, centerX + radarWidth, centerY + radarHeight)

                canvas.drawOval(rectF,radarPaint)
                canvas.drawOval(rectF,radarLinePaint)
            }
            startAngle = 0f

        }else if (element.setupMode == 1){
            drawDirection = offset.stickDirection
            // 贴墙方向：0-上 1-右 2-下 3-左
            when(offset.stickDirection){
                0 -> {
                    // The wedge starts on the wall line itself, since the thickness term is
                    // multiplied by zero.
                    centerX = (offset.left ) + (element.length * getRatio()/ 2f)
                    centerY = ( roomTop() + element.thickness * getRatio()* 0f)
                    startAngle = ((180f - element.angle) / 2f - 180f) + 180

                    var shapePath = Path()
                    shapePath.moveTo( centerX,  centerY);
                    // tan((180 - angle) / 2) turns the half-width radius / 2 into the depth where
                    // each edge ray meets a side of the rectangle. Example: angle 90 gives tan 45
                    // = 1, so with radius 200 and ratio 2 the rays end 200 px to each side and 200
                    // px deep, and the rectangle reaches 400 px deep.
                    shapePath.lineTo(centerX + element.radius / 2f * getRatio(), centerY + (tan((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat());

                    shapePath.lineTo(centerX + element.radius / 2f * getRatio(), centerY + element.radius * getRatio());
                    shapePath.lineTo(centerX - element.radius / 2f * getRatio(), centerY + element.radius * getRatio());
                    shapePath.lineTo(centerX - element.radius / 2f * getRatio(), centerY + (tan((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat());

                    shapePath.close();
                    // In wall mode no new shader is set, so radarPaint keeps the gradient left by
                    // its previous use.
                    canvas.drawPath(shapePath, radarPaint)
                    canvas.drawLine(centerX, centerY,
                        (centerX - element.radius / 2f * getRatio()) ,
                        centerY + (tan ((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat() , radarLinePaint)
                    canvas.drawLine(centerX, centerY,
                        (centerX + element.radius / 2f * getRatio())  ,
                        centerY + (tan ((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat() , radarLinePaint)
                }
                2 -> {
                    // Bottom wall: the same shape with the y offsets negated, so it opens upwards.
                    centerX = (offset.left + element.length * getRatio()/ 2)
                    centerY = (roomBottom() - element.thickness * getRatio()* 0f)
                    startAngle = (180f - element.angle) / 2f - 180f

                    var shapePath = Path()
                    shapePath.moveTo( centerX,  centerY);
                    shapePath.lineTo(centerX - element.radius / 2f * getRatio(), centerY -(tan((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat());

                    shapePath.lineTo(centerX - element.radius / 2f * getRatio(), centerY -element.radius * getRatio() );
                    shapePath.lineTo(centerX +element.radius / 2f * getRatio() , centerY -element.radius * getRatio() );
                    shapePath.lineTo(centerX + element.radius / 2f * getRatio(), centerY -(tan((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat() );

                    shapePath.close();
                    canvas.drawPath(shapePath, radarPaint)
                    canvas.drawLine(centerX, centerY,  (centerX - element.radius / 2f * getRatio()) , centerY -(tan((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat() , radarLinePaint)
                    canvas.drawLine(centerX, centerY,  (centerX + element.radius / 2f * getRatio()) , centerY -(tan((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat() , radarLinePaint)
                }
                1 -> {
                    // Right wall: the x and y roles swap and the shape opens to the left.
                    centerX = (roomRight() - element.thickness * getRatio()* 0f)
                    centerY = (offset.top + element.length * getRatio() / 2)
                    startAngle = (180f - element.angle) / 2f - 180f + 270f

                    var shapePath = Path()
                    shapePath.moveTo( centerX,  centerY);
                    shapePath.lineTo(centerX - (tan((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat(), centerY +element.radius / 2f * getRatio());

                    shapePath.lineTo(centerX - element.radius  * getRatio(), centerY +element.radius / 2f * getRatio() );
                    shapePath.lineTo(centerX - element.radius  * getRatio(), centerY -element.radius / 2f * getRatio() );
                    shapePath.lineTo(centerX - (tan((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat(), centerY -element.radius / 2f * getRatio() );
                    shapePath.close();
                    canvas.drawPath(shapePath, radarPaint)
                    canvas.drawLine(centerX, centerY,  centerX - (tan((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat(), centerY + element.radius / 2f * getRatio() , radarLinePaint)
                    canvas.drawLine(centerX, centerY, centerX - (tan((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat(), centerY -element.radius / 2f * getRatio() , radarLinePaint)
                }
                3 -> {
                    // Left wall: the x and y roles swap and the shape opens to the right.
                    centerX = (0f + element.thickness * getRatio()* 0f + roomLeft())
                    centerY = (offset.top + element.length * getRatio() / 2)
                    startAngle = (180f - element.angle) / 2f - 180f + 90f

                    var shapePath = Path()
                    shapePath.moveTo( centerX,  centerY);
                    shapePath.lineTo(centerX + (tan((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) *getRatio()).toFloat(), centerY -element.radius / 2f * getRatio());

                    shapePath.lineTo(centerX +element.radius * getRatio(), centerY -element.radius / 2f * getRatio() );
                    shapePath.lineTo(centerX + element.radius  * getRatio(), centerY +element.radius / 2f * getRatio() );
                    shapePath.lineTo(centerX + (tan((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat() , centerY +element.radius / 2f * getRatio() );
                    shapePath.close();
                    canvas.drawPath(shapePath, radarPaint)
                    canvas.drawLine(centerX, centerY,  centerX + (tan((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat(), centerY - element.radius / 2f * getRatio() , radarLinePaint)
                    canvas.drawLine(centerX, centerY,  centerX + (tan((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat(), centerY + element.radius / 2f * getRatio() , radarLinePaint)
                }
                else -> {
                    centerX = (0f + element.length * getRatio()/ 2 + offset.left)
                    centerY = offset.top.toFloat()
                    startAngle = (180f - element.angle) / 2f - 180f
                }
            }
        }

        // onDraw passes false in both of its calls, so the label below appears only for callers
        // that keep the default.
        if (!isShowText){
            return
        }
        val startEndLine = centerX + element.radius * getRatio() * cos((startAngle * PI / 180f).toFloat())
        val startEndLineY = centerY + element.radius * getRatio() * sin((startAngle * PI / 180f).toFloat())

        val endLineX = centerX + element.radius * getRatio() * cos(((element.angle + startAngle) * PI / 180f).toFloat())
        val endLineY = centerY + element.radius * getRatio() * sin(((startAngle + element.angle) * PI / 180f).toFloat())


        val textOX = (startEndLine + endLineX) / 2f
        val textOY = (startEndLineY + endLineY) / 2f
        when (drawDirection) {
            -1 -> {
                canvas.drawText("有效探测区",
                    textOX, textOY, radarTextPaint)
            }
            1 -> {
                canvas.save()
                canvas.rotate(-90f, textOX, textOY)
                canvas.drawText("有效探测区",
                    textOX, textOY, radarTextPaint)
                canvas.restore()
            }
            0 -> {
                canvas.save()
                canvas.rotate(180f, textOX, textOY)
                canvas.drawText("有效探测区",
                    textOX, textOY, radarTextPaint)
                canvas.restore()
            }
            3 -> {
                canvas.save()
                canvas.rotate(90f, textOX, textOY)
                canvas.drawText("有效探测区",
                    textOX, textOY, radarTextPaint)
                canvas.restore()
            }
            else -> {
                canvas.drawText("有效探测区",
                    textOX, textOY, radarTextPaint)
            }
        }
    }

    /**
     * Draws only the area label for one device. For sweeps under 180 degrees the anchor is the
     * chord midpoint between the two ray ends; otherwise it is a fifth of the radius above the
     * area origin. The origin is the top-edge middle of a free device or the wall point of a
     * wall-mounted one, and the text is turned per wall.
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
                        // For a free device radarStartAngle stays 0 and stickDirection -1, so the
                        // label is drawn upright.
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
                                radarStartAngle =
                                    180f + ((180f - element.angle) / 2f - 180f)
                            }

                            1 -> {
                                radarStartX =
                                    roomRight() - 0 * element.thickness * getRatio()
                                radarStartY = offSet.top + element.length * getRatio() / 2
                                radarStartAngle = 270 + ((180f - element.angle) / 2f - 180f)
                            }

                            2 -> {
                                radarStartX = offSet.left + element.length * getRatio() / 2
                                radarStartY =
                                    roomBottom() - 0 * element.thickness * getRatio()
                                radarStartAngle =
                                    (180f - element.angle) / 2f - 180f
                            }

                            3 -> {
                                radarStartX =
                                    roomLeft().toFloat() + 0 * element.thickness * getRatio()
                                radarStartY = offSet.top + element.length * getRatio() / 2

                                radarStartAngle =
                                    90 + ((180f - element.angle) / 2f - 180f)
                            }

                            else -> {
                                radarStartX = offSet.left + element.length * getRatio() / 2
                                radarStartY =
                                    offSet.top + 0 * element.thickness * getRatio()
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
                    // Example: bottom wall, angle 120, radius 100 units at ratio 2. Start -150 and
                    // end -30 degrees put the ray ends near (-173, -100) and (173, -100) from the
                    // origin, so the label sits 100 px above it.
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
                    // A full circle, like any sweep of 180 degrees or more, puts the label a fifth
                    // of the radius above the origin.
                    textOffsetY = radarStartY - element.radius * getRatio() / 5
                } else {
                    textOffsetX = radarStartX
                    textOffsetY = radarStartY - element.radius * getRatio() / 5
                }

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
     * Registers element as the top element parked in the strip at (0, 0), outside the room. Only
     * the first call takes effect unless forceInit is true, and a forced call replaces topElement
     * while leaving the previous one in both maps. An element with a null id still becomes
     * topElement but gets no map entries.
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
     * ACTION_UP always returns true. When the detector does not consume it, as at the end of a
     * drag without a fling, a parked top element still outside the room returns to the strip and
     * the selection is cleared, so an element stays selected only while it is being moved. Other
     * actions return whatever the detector returns, which for ACTION_DOWN depends on onDown.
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
     * Fills a pie slice from startAngle through sweepAngle with a radial gradient from centerColor
     * at the centre to edgeColor at radius; useCenter true closes the slice through the centre.
     * The shader is stored on radarPaint, which radarAreaRectDraw also uses.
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
     * Decodes a resource once and serves later requests from bitmapMap. An id of 0 or less means
     * no image and returns null, which every caller treats as nothing to draw.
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
     * Recycles every cached bitmap and empties the cache, so a later draw decodes the images again
     * through getElementBitmap.
     */
    fun clearBitmap() {
        Logger.d("clearBitmap")
        for (bitmap in bitmapMap.values) {
            bitmap.recycle()
        }
        bitmapMap.clear()
    }

    /**
     * Side of the delete tap square, read from the dp_15 dimension on every call.
     */
    fun getDeleteIconSizePx() = context.resources.getDimensionPixelSize(R.dimen.dp_15)

    // The drawing and position code reads the same scale as the property ratio.
    private val ratio: Float
        @JvmName("ratioValue") get() = getRatio()

    /**
     * Pixels per room unit: the inner view width over actualLength. viewWidth is captured the
     * first time the view has a positive width and kept afterwards, while actualLength follows
     * reset at once. Example: width 1080, wallThickness 60 and room 400 give (1080 - 120) / 400 =
     * 2.4.
     */
    fun getRatio(): Float {
        if (viewWidth <= 0) viewWidth = width.toFloat()
        return (viewWidth - wallThickness * 2) / actualLength
    }

    /**
     * Reports the element's current distances and allowed ranges, in room units, through
     * changeElementPosition. A device's left and bottom distances run to its centre, ranging from
     * half its footprint to the room size minus half; a barrier's run to its left and lower edges,
     * from 0 to the room size minus the footprint. A sticky element reports null for the axis its
     * wall fixes.
     */
    private fun clickElement(element: DiagramElement) {
        actionCallBack?.let { callBack ->
            val ratio = getRatio()
            positionMap[element.id]?.also { position ->
                val deltaRatio = 1 / ratio
                val deltaRotateAngle: Float
                val anchorX: Float
                val anchorY: Float
                // insideLeft is whole pixels: the device branch rounds, the barrier branch
                // subtracts Ints. Example: device left 300, a 40-unit footprint, ratio 2.4 and
                // roomLeft 60 give 300 + 48 - 60 = 288 px, which is 120 units.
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

                // Upper limits are the room size minus the footprint, or minus half of it for a
                // device. Example: room 400 and device xLength 40 give 380.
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

                // Multiplying by 1 / ratio turns pixels back into room units.
                var resultX: Float? = insideLeft * deltaRatio
                var resultY: Float? = insideBottom * deltaRatio


                // The distance to an element's own wall is fixed, so it is nulled: the top and
                // bottom walls drop the bottom distance, the left and right walls the left
                // distance.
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
                // Argument order follows the interface: current left, current bottom, then minimum
                // and maximum left, minimum and maximum bottom.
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
        // Collects distances for every id present in both maps, the parked top element included,
        // using the same rules as clickElement, and passes them all to changeFinish. Nothing is
        // sent while no callback is set.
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
                    // Devices subtract half their yLength, other elements the full yLength.
                    insideBottom = if (this is DiagramDevice)
                        roomBottom() - position.top - yLength(deltaRotateAngle.toInt()) * getRatio() / 2 else
                        roomBottom() - position.top - yLength(deltaRotateAngle.toInt()) * getRatio()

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
        // Returns false for every DiagramDevice, whatever its type, and for elements of type
        // "washer"; every other element may turn.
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
     * Moves an element so its distances from the left and bottom walls match the given room-unit
     * values, the inverse of clickElement. A sticky element ignores the distance its wall fixes; a
     * free element needs both distances or stays put. The new offset is not clamped to the room,
     * and invalidate runs in every case.
     */
    fun changeElementDistance(
        changeElement: DiagramElement,
        leftDistance: Float?,
        bottomDistance: Float?
    ) {
        var changeLeft: Float? = leftDistance
        var changeBottom: Float? = bottomDistance

        // The element stored under the id is used rather than changeElement itself, so an id
        // missing from the map changes nothing.
        elementMap[changeElement.id]?.apply element@{
            var deltaLeft: Float? = changeLeft //距离左边的距离
            var deltBottom: Float? = changeBottom //距离底部的距离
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
                // return@element leaves only this apply block, so invalidate at the end still
                // runs.
                if (deltaLeft == null || deltBottom == null) {
                    return@element
                }
            }
            deltaLeft?.apply {
                if (this@element is DiagramDevice) {
                    positionMap[id]?.also {
                        // A device's left distance runs to its centre, so half its footprint is
                        // taken off before scaling. Example: 120 units, footprint 40, ratio 2.4
                        // and roomLeft 60 give (120 - 20) * 2.4 + 60 = 300.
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
                        // Measured up from roomBottom to the device centre. Example: roomBottom
                        // 1020, 100 units, a footprint height of 30 and ratio 2.4 give 1020 - 240
                        // - 36 = 744.
                        it.top =
                            (roomBottom() - this * getRatio() - yLength(deltaRotateAngle.toInt()) * getRatio() / 2).roundToInt()
                    } else {
                        deltaRotateAngle = if (setupMode == 1) {
                            (it.stickAngle() + defaultAngle).toFloat()
                        } else {
                            (it.rotateAngle + defaultAngle).toFloat()
                        }
                        // A barrier's bottom distance runs to its lower edge, so the full height
                        // is taken off.
                        it.top =
                            (roomBottom() - this * getRatio() - yLength(deltaRotateAngle.toInt()) * getRatio()).roundToInt()
                    }
                }
            }
        }
        invalidate()
    }

    /**
     * Sets the room size and merges elements: known ids take the new length and width and have
     * their offsets pulled back inside the room, new ids are added and placed by originalPosFlag.
     * Elements missing from the list stay, and the view re-measures because its height depends on
     * the room.
     */
    fun reset(roomLength: Int, roomWidth: Int, elements: List<DiagramElement>?) {
        val oldRoomLength = this.actualLength
        val oldRoomWidth = this.actualWidth
        // true when the room size changed
        var initPosition: Boolean = false
        // Sizes are compared as Floats; any change, larger or smaller, marks the room as changed.
        if (this.actualLength != roomLength.toFloat() || this.actualWidth != roomWidth.toFloat()) {
            this.actualLength = roomLength.toFloat()
            this.actualWidth = roomWidth.toFloat()
            initPosition = true
        }
        if (!elements.isNullOrEmpty()) {
            for (element in elements) {
                element.id?.apply {
                    // true when the element size changed
                    var roomChange = false
                    if (elementMap.containsKey(this)) {
                        val oldLength: Float = elementMap[this]?.length ?: 0f
                        val oldWidth: Float = elementMap[this]?.width ?: 0f
                        if (elementMap[this]?.length != element.length || elementMap[this]?.width != element.width) {
                            // The stored element keeps its identity and only its length and width
                            // are copied; other fields of the incoming element, such as setupMode,
                            // are read below but not stored.
                            elementMap[this]?.length = element.length
                            elementMap[this]?.width = element.width
                            roomChange = true
                        }
                        val elementOffset = positionMap[element.id]
                        // stickDirection: 0 top wall, 1 right wall, 2 bottom wall, 3 left wall
                        if (initPosition) {
                            // Room changed and element resized: clamps use roomBottomChange(),
                            // because the view height still belongs to the old room until the
                            // requested layout runs, while roomRight() stays valid since the width
                            // does not depend on the room.
                            if (roomChange) {
                                if (element.setupMode == 1) {
                                    if (elementOffset != null) {
                                        when (elementOffset.stickDirection) {
                                            0 -> {
                                                // Top wall: the element can only overflow on the
                                                // right, and only if the room got shorter or the
                                                // element longer.
                                                if (oldRoomLength > this@NBTC2SetUpPositionDiagramView.actualLength || oldLength < element.length) {
                                                    if (elementOffset.left + element.length * getRatio() > roomRight()) {
                                                        elementOffset.left =
                                                            (roomRight() - element.length * getRatio()).roundToInt()
                                                    }
                                                }
                                            }
                                            1 -> {
                                                // Right wall: left is always re-pinned to the wall,
                                                // and top is pulled up if the element now ends below
                                                // the new bottom.
                                                if (oldRoomWidth > this@NBTC2SetUpPositionDiagramView.actualWidth || oldLength < element.length) {
                                                    elementOffset.left =
                                                        (roomRight() - element.xLength(90) * getRatio()).roundToInt()
                                                    if (elementOffset.top + element.length * getRatio() > roomBottomChange()) {
                                                        elementOffset.top =
                                                            (roomBottomChange() - element.length * getRatio()).roundToInt()
                                                    }
                                                }
                                            }
                                            // Bottom wall: top is always re-pinned to the new
                                            // bottom edge, because a different room height moves
                                            // that wall.
                                            2 -> {
                                                if (oldRoomLength > this@NBTC2SetUpPositionDiagramView.actualLength || oldLength < element.length) {
                                                    if (elementOffset.left + element.length * getRatio() > roomRight()) {
                                                        elementOffset.left =
                                                            (roomRight() - element.length * getRatio()).roundToInt()
                                                    }
                                                }
                                                elementOffset.top =
                                                    (roomBottomChange() - element.yLength(180) * getRatio()).roundToInt()
                                            }
                                            3 -> {
                                                // Left wall: only the bottom end can overflow.
                                                if (oldRoomWidth > this@NBTC2SetUpPositionDiagramView.actualWidth || oldLength < element.length) {
                                                    if (elementOffset.top + element.length * getRatio() > roomBottomChange()) {
                                                        elementOffset.top =
                                                            (roomBottomChange() - element.length * getRatio()).roundToInt()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Free element: clamped on the right and at the bottom using
                                    // its current rotation.
                                    elementOffset?.apply {
                                        if (this.left + element.xLength(this.rotateAngle) * getRatio() > roomRight()) {
                                            this.left =
                                                (this@NBTC2SetUpPositionDiagramView.roomRight() - DiagramElement.xLength(
                                                    this.rotateAngle,
                                                    element.length,
                                                    element.width
                                                ) * this@NBTC2SetUpPositionDiagramView.getRatio()).roundToInt()
                                        }
                                        if (this.top + element.yLength(this.rotateAngle) * getRatio() > roomBottomChange()) {
                                            this.top =
                                                (this@NBTC2SetUpPositionDiagramView.roomBottomChange() - DiagramElement.yLength(
                                                    this.rotateAngle,
                                                    element.length,
                                                    element.width
                                                ) * this@NBTC2SetUpPositionDiagramView.getRatio()).roundToInt()
                                        }
                                    }
                                }
                            } else {
                                // Room changed, element size unchanged: the same clamps, triggered
                                // only when the room shrank along that wall.
                                if (element.setupMode == 1) {
                                    if (elementOffset != null) {
                                        when (elementOffset.stickDirection) {
                                            0 -> {
                                                if (oldRoomLength > this@NBTC2SetUpPositionDiagramView.actualLength) {
                                                    if (elementOffset.left + element.length * getRatio() > roomRight()) {
                                                        elementOffset.left =
                                                            (roomRight() - element.length * getRatio()).roundToInt()
                                                    }
                                                }
                                            }
                                            1 -> {
                                                if (oldRoomWidth > this@NBTC2SetUpPositionDiagramView.actualWidth) {
                                                    elementOffset.left =
                                                        (roomRight() - element.xLength(90) * getRatio()).roundToInt()
                                                    if (elementOffset.top + element.length * getRatio() > roomBottomChange()) {
                                                        elementOffset.top =
                                                            (roomBottomChange() - element.length * getRatio()).roundToInt()
                                                    }
                                                }
                                            }
                                            2 -> {
                                                if (oldRoomLength > this@NBTC2SetUpPositionDiagramView.actualLength) {
                                                    if (elementOffset.left + element.length * getRatio() > roomRight()) {
                                                        elementOffset.left =
                                                            (roomRight() - element.length * getRatio()).roundToInt()
                                                    }
                                                }
                                                elementOffset.top =
                                                    (roomBottomChange() - element.yLength(180) * getRatio()).roundToInt()
                                            }
                                            3 -> {
                                                if (oldRoomWidth > this@NBTC2SetUpPositionDiagramView.actualWidth) {
                                                    if (elementOffset.top + element.length * getRatio() > roomBottomChange()) {
                                                        elementOffset.top =
                                                            (roomBottomChange() - element.length * getRatio()).roundToInt()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // A free element is re-clamped only when either room side
                                    // shrank.
                                    if (oldRoomLength > this@NBTC2SetUpPositionDiagramView.actualLength || oldRoomWidth > this@NBTC2SetUpPositionDiagramView.actualWidth) {
                                        elementOffset?.apply {
                                            if (this.left + element.xLength(this.rotateAngle) * getRatio() > roomRight()) {
                                                this.left =
                                                    (this@NBTC2SetUpPositionDiagramView.roomRight() - DiagramElement.xLength(
                                                        this.rotateAngle,
                                                        element.length,
                                                        element.width
                                                    ) * this@NBTC2SetUpPositionDiagramView.getRatio()).roundToInt()
                                            }
                                            if (this.top + element.yLength(this.rotateAngle) * getRatio() > roomBottomChange()) {
                                                this.top =
                                                    (this@NBTC2SetUpPositionDiagramView.roomBottomChange() - DiagramElement.yLength(
                                                        this.rotateAngle,
                                                        element.length,
                                                        element.width
                                                    ) * this@NBTC2SetUpPositionDiagramView.getRatio()).roundToInt()
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Room unchanged, element resized: the current layout is still valid,
                            // so the clamps use roomBottom().
                            if (roomChange) {
                                if (element.setupMode == 1) {
                                    if (elementOffset != null) {
                                        when (elementOffset.stickDirection) {
                                            0 -> {
                                                if (oldLength < element.length) {
                                                    if (elementOffset.left + element.length * getRatio() > roomRight()) {
                                                        elementOffset.left =
                                                            (roomRight() - element.length * getRatio()).roundToInt()
                                                    }
                                                }
                                            }
                                            1 -> {
                                                if (oldLength < element.length) {
                                                    if (elementOffset.top + element.length * getRatio() > roomBottom()) {
                                                        elementOffset.top =
                                                            (roomBottom() - element.length * getRatio()).roundToInt()
                                                    }
                                                }
                                            }
                                            2 -> {
                                                if (oldLength < element.length) {
                                                    if (elementOffset.left + element.length * getRatio() > roomRight()) {
                                                        elementOffset.left =
                                                            (roomRight() - element.length * getRatio()).roundToInt()
                                                    }
                                                }
                                            }
                                            3 -> {
                                                if (oldLength < element.length) {
                                                    if (elementOffset.top + element.length * getRatio() > roomBottom()) {
                                                        elementOffset.top =
                                                            (roomBottom() - element.length * getRatio()).roundToInt()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (oldLength < element.length || oldWidth < element.width) {
                                        elementOffset?.apply {
                                            if (this.left + element.xLength(this.rotateAngle) * getRatio() > roomRight()) {
                                                this.left =
                                                    (this@NBTC2SetUpPositionDiagramView.roomRight() - DiagramElement.xLength(
                                                        this.rotateAngle,
                                                        element.length,
                                                        element.width
                                                    ) * this@NBTC2SetUpPositionDiagramView.getRatio()).roundToInt()
                                            }
                                            if (this.top + element.yLength(this.rotateAngle) * getRatio() > roomBottom()) {
                                                this.top =
                                                    (this@NBTC2SetUpPositionDiagramView.roomBottom() - DiagramElement.yLength(
                                                        this.rotateAngle,
                                                        element.length,
                                                        element.width
                                                    ) * this@NBTC2SetUpPositionDiagramView.getRatio()).roundToInt()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // New element: stored as given, with a fresh offset chosen by
                        // originalPosFlag.
                        elementMap[this] = element
                        val elementOffset = PositionOffset()
                        when (element.originalPosFlag) {
                            // Bottom wall, centred. Example: roomLeft 60, roomRight 1020 and a
                            // 40-unit footprint at ratio 2.4 give left 540 - 48 = 492, and top is
                            // the new bottom minus the footprint height.
                            2 -> {
                                if (isOutOfRoomBounds(element)) {
                                    // An element larger than the room at angle 0 aborts the whole
                                    // reset with an exception; the new room size and elements
                                    // earlier in the list stay applied.
                                    throw RuntimeException("DeviceSetUpView:物体长宽过大无法绘制")
                                }
                                // roomBottomChange is used because the view height may still
                                // belong to the previous room size.
                                elementOffset.top =
                                    (roomBottomChange() - (element.yLength(0) * getRatio()).roundToInt())
                                elementOffset.left =
                                    ((roomRight() + roomLeft()) / 2f - element.xLength(0) * getRatio() / 2f).roundToInt()
                                elementOffset.stickDirection = 2
                            }
                            1 -> {
                                if (isOutOfRoomBounds(element)) {
                                    throw RuntimeException("DeviceSetUpView:物体长宽过大无法绘制")
                                }
                                // Top wall, centred on one third of roomLeft + roomRight. Example:
                                // 60 and 1020 give 360 minus half the footprint.
                                elementOffset.top = roomTop()
                                val left =
                                    ((roomRight() + roomLeft()) / 3f - element.xLength(0) * getRatio() / 2f).roundToInt()
                                if (left >= 0) {
                                    elementOffset.left = left
                                } else {
                                    elementOffset.left =
                                        ((roomRight() + roomLeft()) / 2f - element.xLength(0) * getRatio() / 2f).roundToInt()
                                }
                                elementOffset.stickDirection = 0
                            }
                            3 -> {
                                if (isOutOfRoomBounds(element)) {
                                    throw RuntimeException("DeviceSetUpView:物体长宽过大无法绘制")
                                }
                                elementOffset.top =
                                    ((roomTop() + roomBottom()) / 2f - element.yLength(0) * getRatio() / 2f).roundToInt()
                                elementOffset.left =
                                    ((roomRight() + roomLeft()) / 2f - element.xLength(0) * getRatio() / 2f).roundToInt()
                                // Centred in the room and placed freely.
                                elementOffset.stickDirection = -1
                            }
                            else -> {
                                // Any other flag, null included: 100 px in from the room's
                                // top-left, free, angle 0.
                                elementOffset.top = roomTop() + 100
                                elementOffset.left = roomLeft() + 100
                            }
                        }
                        positionMap[this] = elementOffset
                    }
                }
            }
        }
        // requestLayout re-runs onMeasure for the new proportions; invalidate redraws with the new
        // offsets.
        requestLayout()
        invalidate()
    }

    /**
     * Places elements from saved positions in the units diagramPositionResult writes: times ten
     * gives room units, times getRatio() gives pixels, plus the wall margin and, for y, the drag
     * strip. Example: x 12.5 at ratio 2.4 with wallThickness 60 gives 125 * 2.4 + 60 = 360. Only
     * ids already in elementMap move, so reset or initTopElement must run first.
     */
    fun initPosition(positionList: ArrayList<RoomDeviceSetupInfo.ElementInfo>?) {
        if (!positionList.isNullOrEmpty()) {
            for (childInfo in positionList) {
                childInfo.id?.apply {
                    if (elementMap.containsKey(this)) {
                        childInfo.positionInfo?.apply {
                            // A saved position for the top element means it has already been
                            // dragged into the room.
                            if (topElement?.id == childInfo.id) {
                                topElementIsInRoom = true
                            }
                            val elementLocationX =
                                (this.x * 10f * getRatio() + wallThickness).roundToInt()
                            val elementLocationY =
                                (this.y * 10f * getRatio() + dragTopBarrierSpaceHeight + wallThickness).roundToInt()
                            positionMap[childInfo.id]?.left = elementLocationX
                            positionMap[childInfo.id]?.top = elementLocationY
                            // Restores either the wall (isStick) or the free rotation from the
                            // saved angle.
                            positionMap[childInfo.id]?.resetDirectionAngle(
                                this.angle,
                                this.isStick
                            )
                        }

                    }
                }
            }
            invalidate()
        }

    }

    /**
     * Without a position: true when the unrotated footprint is larger than the room. With one:
     * true when its top-left lies outside the room, or the unrotated length and width reach past
     * the right or bottom edge.
     */
    private fun isOutOfRoomBounds(
        element: DiagramElement,
        newPosition: PositionOffset? = null
    ): Boolean {
        if (newPosition == null) {
            if (element.xLength(0) > actualLength || element.yLength(0) > actualWidth) {
                return true
            } else {
                return false
            }
        } else {
            if (newPosition.top < roomTop() || newPosition.top > roomBottom() || newPosition.left < roomLeft() || newPosition.left > roomRight()) {
                return true
            }
            if (newPosition.top + element.width * getRatio() > roomBottom()) {
                return true
            }
            if (newPosition.left + element.length * getRatio() > roomRight()) {
                return true
            }
        }
        return false
    }

    /**
     * Room edges in view pixels; the drag strip sits above roomTop.
     */
    fun roomTop(): Int {
        return wallThickness + dragTopBarrierSpaceHeight
    }

    fun roomLeft(): Int {
        return wallThickness
    }

    /**
     * Reads the measured height, so it is meaningful only after layout; reset uses
     * roomBottomChange instead while a new layout is pending.
     */
    fun roomBottom(): Int {
        return height - wallThickness
    }

    fun roomRight(): Int {
        return width - wallThickness
    }

    private fun roomBottomChange(): Int {
        // The bottom edge is worked out from the new room proportions, not from the view height,
        // because the layout requested at the end of reset has not run yet when offsets are
        // re-clamped. Example: wall 10, drag space 30, view width 420 and room 400 by 300 give
        // roomXLength 400 and 10 + 30 + 300 * 400 / 400 = 340.
        return wallThickness + dragTopBarrierSpaceHeight + (actualWidth * roomXLength() / actualLength).roundToInt()
    }

    /**
     * Inner room width in pixels; unlike getRatio, it reads the current width on every call.
     */
    private fun roomXLength(): Int {
        return width - wallThickness * 2
    }

    fun roomYLength(): Int {
        return roomBottom() - roomTop()
    }

    /**
     * The parked top element is never removed: deleting it sends it back to the strip and marks it
     * outside the room. Any other element is removed from both maps. No callback is made.
     */
    fun deleteElement(element: DiagramElement) {
        if (topElement != null && topElement?.id == element.id) {
            positionMap[element.id]?.left = 0
            positionMap[element.id]?.top = 0
            topElementIsInRoom = false
        } else {
            elementMap.remove(element.id)
            positionMap.remove(element.id)
        }
        invalidate()
    }

    /**
     * Builds the upload bean: sizes divided by ten, one ElementInfo for the first DiagramDevice in
     * map order and one per barrier in the room, then the map JSON reparsed by contentToPosition
     * into shield areas. Returns null when there is no device, or when contentToPosition rejects
     * the content, for example when no barrier is inside the room.
     */
    fun diagramPositionResult(): RoomDeviceInfoPostBean? {
        val routerInfo =
            RoomDeviceSetupInfo(actualLength / 10, actualWidth / 10f)
        val elements = arrayListOf<RoomDeviceSetupInfo.ElementInfo>()
        routerInfo.elementInfo = elements
        val elementBarriers = arrayListOf<DiagramElement>()
        var deviceWallDistance = 0f
        var deviceVerticalDistance = 0f
        var deviceWallType = -1
        // HashMap order decides which device is used when several exist; without one the elvis
        // below returns null.
        elementMap.values.firstOrNull { it is DiagramDevice }?.apply {
            val device = this@apply as DiagramDevice
            val deviceInfo = RoomDeviceSetupInfo.ElementInfo(
                device.id,
                device.type,
                device.length / 10f,
                device.width / 10f,
                device.thickness / 10f
            )
            val deviceOffset = positionMap[device.id]
            deviceOffset?.apply {
                // Positions are stored from the room's top-left in exchanged units, pixels /
                // (ratio * 10). Example: left 360, roomLeft 60 and ratio 2.4 give 12.5, which
                // initPosition turns back into 360.
                deviceInfo.positionInfo = RoomDeviceSetupInfo.ElementInfo.ElementPositionInfo(
                    (this.left - roomLeft()) / (getRatio() * 10f),
                    (this.top - roomTop()) / (getRatio() * 10f),
                    (if (device.setupMode == 1) this.stickAngle() else this.rotateAngle).toFloat(),
                    device.setupMode == 1
                )
                elements.add(deviceInfo)
                if (device.setupMode == 0) {
                    // Free device: the wall type and both distances follow the rotation; an angle
                    // that is not a multiple of 90 leaves type -1 and both distances 0.
                    when (this.rotateAngle % 360) {
                        0 -> {
                            deviceWallType = 1
                            // Example at angle 0: top 780, roomBottom 1020 and ratio 2.4 give 10,
                            // minus width 20 / 20 = 1, so 9.
                            deviceWallDistance =
                                (roomBottom() - this.top) / (getRatio() * 10f) - device.width / 20f
                            deviceVerticalDistance =
                                (roomRight() - this.left) / (getRatio() * 10f) - device.length / 20f
                        }
                        90 -> {
                            deviceWallType = 2
                            deviceWallDistance =
                                (this.left - roomLeft()) / (getRatio() * 10f) + device.width / 20f
                            deviceVerticalDistance =
                                (roomBottom() - this.top) / (getRatio() * 10f) - device.length / 20f
                        }
                        180 -> {
                            deviceWallType = 1
                            deviceWallDistance =
                                (this.top - roomTop()) / (getRatio() * 10f) + device.width / 20f
                            deviceVerticalDistance =
                                (this.left - roomLeft()) / (getRatio() * 10f) + device.length / 20f
                        }
                        270 -> {
                            deviceWallType = 2
                            deviceWallDistance =
                                (roomRight() - this.left) / (getRatio() * 10f) - device.width / 20f
                            deviceVerticalDistance =
                                (this.top - roomTop()) / (getRatio() * 10f) + device.length / 20f
                        }
                    }
                } else {
                    // Wall-mounted device: only the distance from the left wall to its centre is
                    // set, and the wall type keeps the bean's own default.
                    deviceWallDistance =
                        (this.left - roomLeft()) / (getRatio() * 10f) + device.length / 20f
                }

            }
        } ?: return null
        elementMap.values.forEach { element ->
            if (element is DiagramBarrier) {
                //物体完全在顶部
                if (topElement != null && topElement?.id == element.id && !topElementIsInRoom) {
                    // A barrier still parked in the strip is left out of the upload.
                    return@forEach
                }
                elementBarriers.add(element)
                val barrierInfo = RoomDeviceSetupInfo.ElementInfo(
                    element.id,
                    element.type,
                    element.length / 10f,
                    element.width / 10f,
                    0f
                )
                val barrierOffset = positionMap[element.id]
                barrierOffset?.apply {
                    barrierInfo.positionInfo =
                        RoomDeviceSetupInfo.ElementInfo.ElementPositionInfo(
                            (this.left - roomLeft()) / (getRatio() * 10f),
                            (this.top - roomTop()) / (getRatio() * 10f),
                            (if (element.setupMode == 1) this.stickAngle() else this.rotateAngle).toFloat(),
                            element.setupMode == 1
                        )
                    elements.add(barrierInfo)
                }
            }
        }
        val routerInfoBean = RoomDeviceInfoPostBean()
        // The map is serialised with Gson and then parsed again by contentToPosition, so the
        // shield areas come from exactly the data that is uploaded.
        routerInfoBean.toiletMapContent = Gson().toJson(routerInfo)
        routerInfoBean.toiletLength = actualLength / 10f
        routerInfoBean.toiletWidth = actualWidth / 10f
        routerInfoBean.deviceWallDistance = deviceWallDistance
        routerInfoBean.deviceVerticalDistance = deviceVerticalDistance
        // Only a free device at a multiple of 90 degrees sets a wall type.
        if (deviceWallType > 0) {
            routerInfoBean.deviceWallType = deviceWallType
        }
        if (contentToPosition(routerInfoBean.toiletMapContent, routerInfoBean)) {
            return routerInfoBean
        }
        return null
    }

    private fun relativePos(
        deviceElement: DiagramDevice,
        nodesJson: List<DiagramElement>,
        roomPosBean: RoomDeviceInfoPostBean
    ): Boolean {
        //设备判定
        val maxRotate: Int
        // Computes shield areas for the given elements relative to a point on the bottom wall
        // under the device's horizontal centre, in room units divided by ten and rounded half away
        // from zero. Each element's top-edge value goes to yStop and its lower-edge value to
        // yStart. Returns false when the device has no position.
        val model = positionMap[deviceElement.id]
        val centerPoint: Pair<Float, Float>
        if (model != null) {
            maxRotate = if (deviceElement.setupMode == 1) {
                model.stickAngle() + deviceElement.defaultAngle
            } else {
                model.rotateAngle + deviceElement.defaultAngle
            }
            // centerPoint is the device's horizontal centre in pixels, paired with the bottom
            // wall's y.
            centerPoint = (model.left + deviceElement.xLength(maxRotate) * ratio / 2) to roomBottom().toFloat()
        } else {
            return false
        }
        //各元素相对设备中心（房间底边）的屏蔽区域，换算后缩小10倍取整
        val safeElementList = nodesJson.mapNotNullTo(ArrayList<RoomDeviceInfoPostBean.ShieldAreaPos>()) { element ->
            positionMap[element.id]?.let { offset ->
                val secondLevelRotate: Int
                if (element.setupMode == 1) {
                    secondLevelRotate = offset.stickAngle() + element.defaultAngle
                } else {
                    secondLevelRotate = offset.rotateAngle + element.defaultAngle
                }
                RoomDeviceInfoPostBean.ShieldAreaPos().apply {
                    // Example: centre x 540, bottom 1020, element at left 420 and top 780 at ratio
                    // 2.4 give xStart -50 and a top edge of 100 units; a 40 by 30 footprint makes
                    // xStop -10 and the lower edge 70, stored as -5, -1, 10 and 7.
                    val xStartV = (offset.left - centerPoint.first) / ratio
                    val yStartV = (centerPoint.second - offset.top) / ratio

                    val xStopV = xStartV +
                            element.xLength(secondLevelRotate)
                    val yStopV = yStartV -
                            element.yLength(secondLevelRotate)

                    this.xStart = if (xStartV >= 0) (xStartV / 10).roundToInt() else -abs(xStartV / 10).roundToInt()
                    Log.e("安装提交数据 relativePos", "xStart: $xStartV ${this.xStart} ")
                    this.yStop = if (yStartV >= 0) (yStartV / 10).roundToInt() else -abs(yStartV / 10).roundToInt()
                    Log.e("安装提交数据 relativePos", "yStop: $yStartV ${this.yStop} ")
                    this.xStop = if (xStopV >= 0) (xStopV / 10).roundToInt() else -abs(xStopV / 10).roundToInt()
                    Log.e("安装提交数据 relativePos", "xStop: $xStopV ${this.xStop} ")
                    this.yStart = if (yStopV >= 0) (yStopV / 10).roundToInt() else -abs(yStopV / 10).roundToInt()
                    Log.e("安装提交数据 relativePos", "yStart: $yStopV ${this.yStart} ")
                }
            }
        }
        // The wall type is set to 1 whatever the device's orientation.
        roomPosBean.deviceWallType = 1
        roomPosBean.shieldAreaList = safeElementList
        return true
    }

    /**
     * 元素及其距房间左边、底边的距离
     */
    class RoomElementInfo(
        var element: DiagramElement? = null,
        var left: Float? = null,
        var bottom: Float? = null
    )

    /**
     * @property rotateAngle 旋转角度，stickDirection 为 DIRECTION_NULL 时使用
     * @property stickDirection 四个正向之一，DIRECTION_NULL 表示按旋转角度定义方向
     */
    class PositionOffset (
            var top: Int = 0,
            var left: Int = 0,
            var stickDirection: Int = DIRECTION_NULL, // Direction
            var rotateAngle: Int = 0 // Angle
    ) {
        companion object {
            const val DIRECTION_NULL = -1
            const val DIRECTION_TOP = 0  // direction 为 Top 时默认朝上
            const val DIRECTION_RIGHT = 1
            const val DIRECTION_BOTTOM = 2
            const val DIRECTION_LEFT = 3
        }

        /**
         * isStick 为 true 时按 angle（取模 360 后为 0/90/180/270）设置方向并清零旋转角；
         * 否则清除方向，旋转角取 angle 的整数部分
         */
        fun resetDirectionAngle(angle: Float, isStick: Boolean = true) {
            // An angle that is not a multiple of 90 after % 360, or a negative one such as -90,
            // leaves stickDirection as it was, while rotateAngle is still zeroed.
            if (isStick) {
                when (angle % 360) {
                    0f -> stickDirection = DIRECTION_TOP
                    90f -> stickDirection = DIRECTION_RIGHT
                    180f -> stickDirection = DIRECTION_BOTTOM
                    270f -> stickDirection = DIRECTION_LEFT
                }
                rotateAngle = 0
            } else {
                stickDirection = DIRECTION_NULL
                // toInt truncates, so 89.9 becomes 89.
                rotateAngle = angle.toInt()
            }
        }

        /**
         * Angle used for footprint sizes: the wall's fixed angle for a sticky offset, the free
         * rotation otherwise; an unknown direction value falls back to rotateAngle.
         */
        val displayAngle: Float
            get() = when (stickDirection) {
                DIRECTION_NULL -> rotateAngle.toFloat()
                DIRECTION_TOP -> 0f
                DIRECTION_RIGHT -> 90f
                DIRECTION_BOTTOM -> 180f
                DIRECTION_LEFT -> 270f
                else -> rotateAngle.toFloat()
            }

        fun hasStickDirection(): Boolean {
            return stickDirection != DIRECTION_NULL
        }

        /**
         * Unlike displayAngle, an unknown direction value gives 0 here, not rotateAngle.
         */
        fun stickAngle(): Int {
            return when (stickDirection) {
                DIRECTION_RIGHT -> 90
                DIRECTION_BOTTOM -> 180
                DIRECTION_LEFT -> 270
                DIRECTION_TOP, DIRECTION_NULL -> 0
                else -> 0
            }
        }

        fun rotateAngleAdd(addAngle: Int = 90) {
            // Keeps the angle within one turn: 270 + 90 gives 0, not 360.
            rotateAngle = (rotateAngle + addAngle) % 360
        }

        fun displayAngleAdd(addAngle: Int = 90) {
            // For a sticky offset the angle counts in whole quarter turns: 90 moves top to right,
            // 180 top to bottom, and 135 counts as one step.
            val angle = addAngle % 360
            if (stickDirection == DIRECTION_NULL) {
                rotateAngle = (rotateAngle + angle) % 360
            } else {
                stickDirection = (stickDirection + angle / 90) % 4
            }
        }

        fun move(length: Float, width: Float, xDis: Float, yDis: Float,
                 roomRight: Float, roomBottom: Float, isDealBorder: Boolean = true) {

        }
    }

    /**
     * xLength / yLength：按旋转角度换算后在 X 轴（左右）、Y 轴（上下）上占用的长度，
     * 角度为 90° 或 270° 时长宽互换
     */
    open class DiagramElement (
            var id: String? = null,
            var name: String? = null,
            var length: Float = 0f,
            var width: Float = 0f,
            var type: String? = null,
            var canDelete: Boolean = true,
            var canDrag: Boolean = true,
            var imgResId: Int = 0,
            var originalPosFlag: Int? = null,
            var setupMode: Int = MODE_SETUP_FREE,
            var defaultAngle: Int = 0
    ) {
        companion object {
            const val POS_FLAG_TOP_ONE_THIRD = 1
            const val POS_FLAG_BOTTOM_HALF = 2
            const val POS_FLAG_CENTER = 3

            const val MODE_SETUP_FREE = 0 // 自由摆放
            const val MODE_SETUP_STICK = 1 // 按四个正向贴边摆放

            /**
             * Swaps length and width when angle % 180 is 90, as for 90, 270 or 450; a null angle,
             * 0, 180 or a negative angle such as -90 keeps length along x.
             */
            fun xLength(angle: Int? = null, lengthA: Float, widthA: Float): Float {
                return if (angle != null && angle % 180 == 90) widthA else lengthA
            }

            /**
             * The counterpart of xLength: the same angles that swap x also swap y.
             */
            fun yLength(angle: Int? = null, lengthA: Float, widthA: Float): Float {
                return if (angle != null && angle % 180 == 90) lengthA else widthA
            }
        }

        open fun xLength(angle: Int? = null): Float {
            return Companion.xLength(angle, length, width)
        }

        open fun yLength(angle: Int? = null): Float {
            return Companion.yLength(angle, length, width)
        }
    }

    class DiagramDevice (
            var thickness: Float = 0f, // 厚度计入宽度方向
            var angle: Float = 0f,
            var radius: Float = 0f,
            var stickImgResId: Int = 0
    ) : DiagramElement() {

        /**
         * The device's thickness is added to its width, so the footprint includes the stick band.
         * Example: length 40, width 20 and thickness 10 give 40 by 30 at 0 degrees and 30 by 40 at
         * 90.
         */
        override fun xLength(angle: Int?): Float {
            return DiagramElement.Companion.xLength(angle, length, width + thickness)
        }

        override fun yLength(angle: Int?): Float {
            return DiagramElement.Companion.yLength(angle, length, width + thickness)
        }
    }

    /**
     * Adds nothing to DiagramElement. elementAreaDraw uses the type to pick barrier handling:
     * delete icon and edge-based distances. Barriers are drawn before radar areas and devices, so
     * those cover them. onDown's barrier pass matches this type, after all DiagramDevice elements
     * have been tried.
     */
    class DiagramBarrier : DiagramElement()
}
