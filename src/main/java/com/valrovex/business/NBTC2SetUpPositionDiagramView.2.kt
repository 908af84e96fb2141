package com.valrovex.business

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.orhanobut.logger.Logger
import kotlin.math.roundToInt

// A view that draws the room outline, walls, elements, radar areas and distance marks for
// positioning devices.
class NBTC2SetUpPositionDiagramView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Barriers are drawn before radar areas and devices, so those cover them.
     */
    class DiagramBarrier : DiagramElement()

    var actionCallBack: ActionCallback? = null
    var selectElement: DiagramElement? = null
    var topElement: DiagramElement? = null
    var topElementIsInRoom: Boolean = false
    /**
     * The room size is in centimetres, since labels divide it by 100 to show metres. Length and
     * width also set the view's aspect ratio in onMeasure.
     */
    private var actualLength: Float = 400f
    private var actualWidth: Float = 400f
    var colorBg: Int = Color.parseColor("#f8f7f1")
    private var wallPadding: Int = 0
    private var wallThickness: Int = 0
    var textPaint: Paint = Paint()
    private var colorTextWH: Int = 0
    private var textSizeWH: Int = 0
    private var deleteIconSize: Int = 0
    private var deleteIconResId: Int = 0
    private var topAreaBgPaint: Paint = Paint()
    private var dragTopBarrierSpaceHeight: Int = 0
    private var dragTopElementDefaultXLength: Int = 0
    private var dragTopElementDefaultYLength: Int = 0
    private var distanceLinePaint: Paint = Paint()
    private var distanceLineTextPaint: Paint = Paint()
    private var distanceLinePadding: Int = 0
    private var arrowPaint: Paint = Paint()
    private var arrowLength: Int = 0
    private var arrowWidth: Int = 0
    /**
     * Both maps are keyed by element id and are looked up with the same id, so an element needs an
     * entry in each to be positioned.
     */
    var elementMap: HashMap<String, DiagramElement> = HashMap() // String: id
    var positionMap: HashMap<String, PositionOffset> = HashMap() // String: id
    private var imgPaint: Paint = Paint()
    private var maxDistanceTagTextLength: Float = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        when (widthMode) {
            MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> {

                val width = MeasureSpec.getSize(widthMeasureSpec)
                // Height follows the room's aspect ratio. It is the top drag strip, plus two
                // walls, plus the inner width scaled by actualWidth / actualLength. For example,
                // width 1000, walls 20, strip 100, length 800 and width 400 give 100 + 40 + 960 *
                // 0.5 = 620 px.
                val height =
                    (dragTopBarrierSpaceHeight + wallThickness * 2f + (width - wallThickness * 2) * actualWidth / actualLength).roundToInt()
                setMeasuredDimension(width, height)
            }

            MeasureSpec.UNSPECIFIED -> {
                // With no width constraint there is nothing to scale from, so the suggested
                // minimum size is used.
                setMeasuredDimension(suggestedMinimumWidth, suggestedMinimumHeight)
            }
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        background?.draw(canvas)
        roomAreaDraw(canvas)

        //先绘制所有的文字
        elementMap.values.forEach {
            if (it is DiagramDevice) {
                radarAreaTextDraw(canvas, it)
            }
        }

        //墙上的设备要在这里绘制
        elementMap.values.forEach {
            // Two elements are skipped here. The top element is skipped while it waits outside the
            // room, because it is drawn in the top strip. The selected element is skipped because
            // it is drawn last, above everything.
            if (!(it.id == topElement?.id && !topElementIsInRoom) &&
                !(it.id == selectElement?.id) &&
                (it is DiagramBarrier)
            ) {
                elementAreaDraw(canvas, it)
            }
        }

        //雷达
        elementMap.values.forEach {
            // Radar areas of unselected devices go above barriers but below device icons. The
            // selected device's area is drawn near the end instead.
            if (it is DiagramDevice && it != selectElement) {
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

        drawWHText(canvas)

        //待拖动的设备一直在这里绘制（缩放 + 缩放后的文字）
        if (!topElementIsInRoom && topElement != null && topElement?.id != null) {
            // The top element is drawn only if its id has entries in both elementMap and
            // positionMap.
            elementMap[topElement?.id]?.let { topElement ->
                getElementBitmap(topElement.imgResId)?.let {
                    val srcRect = Rect().apply {
                        top = 0
                        left = 0
                        right = it.width
                        bottom = it.height
                    }
                    // Filled in below, depending on whether the element shows in the strip or in
                    // the room.
                    val dstRect = Rect().apply {}
                    positionMap[topElement.id]?.let { position ->
                        if (selectElement == null || selectElement != this@NBTC2SetUpPositionDiagramView.topElement) {
                            //不在选中状态，显示到顶部
                            dstRect.apply {
                                top = position.top
                                left = position.left + wallPadding
                                right = left + dragTopElementDefaultXLength
                                bottom = top + dragTopElementDefaultYLength
                            }
                            canvas.drawBitmap(it, srcRect, dstRect, imgPaint)
                        } else {//选中状态显示到房间内
                            dstRect.apply {
                                top = position.top
                                left = position.left
                                // The room-scale size is the unrotated length times ratio, rounded
                                // to pixels. For example, a length of 60 with ratio 1.5 gives 90
                                // px.
                                right = (left + topElement.xLength(0) * ratio).roundToInt()
                                bottom = (top + topElement.yLength(0) * ratio).roundToInt()
                            }
                            var rotateAngle: Float
                            var rotateMode: Int
                            // Elements with setupMode 1 take their angle from stickAngle() instead
                            // of the free rotateAngle.
                            if (topElement.setupMode == 1) {
                                rotateAngle = position.stickAngle().toFloat()
                                // The quarter-turn index is truncated, so 270 gives 3, 450 gives 1
                                // and 135 gives 1. Mode 0 needs no extra translate.
                                rotateMode = position.stickAngle() / 90 % 4
                            } else {
                                rotateAngle = position.rotateAngle.toFloat()
                                rotateMode = position.rotateAngle / 90 % 4
                            }
                            canvas.save()
                            // Rotation pivots on the element's top-left corner, which swings the
                            // image away from that corner. The translate below is applied in the
                            // rotated frame and uses the element's lengths at that angle to bring
                            // the image back against (position.left, position.top).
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
                            // The canvas is restored before anything else is drawn, so later items
                            // use unrotated coordinates.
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
                                    if (leftLineStartX + maxDistanceTagTextLength < leftLineEndX) {
                                        //左侧距离辅助线文字
                                        val distance =
                                            ((position.left - roomLeft()) / ratio) / 100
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
            // The selected device's radar area is drawn here so it lies above every other element
            // and the dragged element.
            if (it is DiagramDevice && it == selectElement) {
                radarAreaRectDraw(canvas, it, false)
            }
        }
        //选择状态
        selectElement?.apply {
            // The selected element is drawn last unless it is the top element still outside the
            // room, which the top strip already drew.
            if (id != topElement?.id || topElementIsInRoom) {
                elementAreaDraw(canvas, this)
            }
        }

    }

    private fun drawWHText(canvas: Canvas) {
        textPaint.apply {
            // textPaint is public and shared, so it is reset before the label settings are
            // applied.
            reset()
            isAntiAlias = false
            color = colorTextWH
            textSize = textSizeWH.toFloat()
            textAlign = Paint.Align.CENTER
        }
        // The long-wall label sits centred above the room, its baseline half a text height plus 10
        // px above roomTop. For example, 400 cm shows as "长墙 4.0 m".
        canvas.drawText(
            "长墙 ${actualLength / 100} m",
            (roomLeft() + roomRight()) / 2f,
            (-textPaint.textSize / 2f - 10f + roomTop()),
            textPaint
        )

        textPaint.textAlign = Paint.Align.CENTER
        canvas.save()
        // A clockwise 90° turn makes the short-wall label read downward along the right wall,
        // centred on the room's height.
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
}
