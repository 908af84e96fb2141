package com.valrovex.business

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.View
import com.orhanobut.logger.Logger
import kotlin.math.roundToInt

class NBTC2SetUpPositionDiagramView(context: Context) : View(context) {
    private lateinit var distanceLinePaint: Paint
    private var distanceLinePadding: Int = 0
    private lateinit var distanceLineTextPaint: Paint
    private var topTagPadding: Float = 0f
    /**
     * Keyed by element id. Drawing writes the clamped top and left of stuck elements back into
     * these entries.
     */
    private var positionMap = HashMap<String, PositionOffset>()
    private lateinit var imgPaint: Paint

    /**
     * 设置是否一直显示两边距离
     */
    var fixShow = false

    private lateinit var arrowPaint: Paint
    private var arrowLength: Int = 0
    private var arrowWidth: Int = 0

    /**
     * maxDistanceTagTextVer is the right-side clearance below which bottom labels move left.
     * maxDistanceTagTextLength is the gap a centred label needs. maxDistanceTagTextHeight offsets
     * labels placed below an element and sets the room-top margin.
     */
    private var maxDistanceTagTextVer: Float = 0f
    private var maxDistanceTagTextLength: Float = 0f
    private var maxDistanceTagTextHeight: Float = 0f

    private var deleteIconSize: Int = 0
    private var deleteIconResId: Int = 0

    /**
     * Adds nothing to DiagramElement. elementAreaDraw uses the type to pick barrier handling:
     * delete icon and edge-based distances.
     */
    class DiagramBarrier : DiagramElement()

    // 绘制区域
    private fun elementAreaDraw(
        canvas: Canvas,
        element: DiagramElement,
    ) {
        /**
         * Draws one element with its left and bottom distance lines. Any DiagramElement that is
         * neither a device nor a barrier draws nothing.
         */
        when (element) {
            is DiagramDevice -> {
                val bitmap = getElementBitmap(element.imgResId)

                // An element with no bitmap or no entry in positionMap is skipped entirely, lines
                // and labels included.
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
                        // The main image stops thickness short of yLength. The lower band is left
                        // for the stick image drawn next.
                        disRect.bottom =
                            (po.top + (element.yLength(0) - element.thickness) * ratio).roundToInt()

                        var rotateAngle: Float
                        val orientation: Int
                        if (element.setupMode == 1) {
                            rotateAngle = (stickAngle() + element.defaultAngle).toFloat()
                            orientation =
                                ((stickAngle() + element.defaultAngle) / 90) % 4
                            // 防止停放元素跑到屏幕外面

                            if (this.stickDirection == 2) {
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

                        // save/restore limit the rotation and shift to the bitmaps. The distance
                        // lines and labels after restore are drawn in plain screen coordinates.
                        canvas.save()
                        // Inside po?.apply the bare left and top resolve to the PositionOffset,
                        // not to the View, so the pivot is the element's stored top-left corner on
                        // screen.
                        canvas.rotate(rotateAngle, left.toFloat(), top.toFloat())
                        Logger.d(rotateAngle.toString())

                        // Rotating about the top-left corner swings the image out of its box.
                        // These shifts come after the rotation, so they act along the rotated
                        // axes, and they move the image back so it again starts at po.left/po.top.
                        // Integer division maps a sum of 360 to orientation 0 and 450 to 1. A
                        // negative sum gives a negative orientation, which matches no branch, so
                        // no shift is applied.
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

                        // The stick image is drawn before restore, so it turns and shifts together
                        // with the main image. A missing bitmap simply leaves the band empty.
                        val imageResId = element.stickImgResId
                        val bitmapExt = getElementBitmap(imageResId)
                        if (bitmapExt != null) {
                            srcRect.top = 0
                            srcRect.left = 0
                            srcRect.right = bitmapExt.width
                            srcRect.bottom = bitmapExt.height

                            // The band starts width*ratio below the top and ends at yLength. On
                            // direction 2 it instead fills the last thickness above the room
                            // bottom, matching the pinned main image.
                            disRect.top = (po.top + element.width * ratio).roundToInt()
                            disRect.left = po.left
                            disRect.right = (po.left + element.xLength(0) * ratio).roundToInt()
                            disRect.bottom = (po.top + element.yLength(0) * ratio).roundToInt()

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
                        canvas.restore()

                        // 绘制连接线
                        // 左边距离线
                        val topLineX = roomLeft().toFloat() + distanceLinePadding
                        val topLineY =
                            po.top.toFloat() +
                            (element.yLength(rotateAngle.roundToInt()) * ratio) / 2

                        val topLineX2 = po.left.toFloat() - distanceLinePadding
                        val topLineY2 =
                            po.top + (element.yLength(rotateAngle.roundToInt()) * ratio / 2)

                        // && binds tighter than ||, so this reads fixShow || setupMode != 1 ||
                        // (direction is neither 1 nor 3). A stuck element on direction 1 or 3 gets
                        // no left line unless fixShow is set. The line is also skipped when the
                        // gap is no wider than half the element's xLength at displayAngle.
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
                            // The tip sits at the room-side end and points left. arrowWidth / 2 is
                            // integer division, so an odd width of 7 spreads 3 px each way.
                            path.lineTo(topLineX + arrowLength, topLineY - arrowWidth / 2)
                            path.lineTo(topLineX + arrowLength, topLineY + arrowWidth / 2)
                            path.close()
                            canvas.drawPath(path, arrowPaint)

                            // The label is centred between the room left and the element only when
                            // the gap is wider than the text plus half the element. Otherwise it
                            // is placed next to the element.
                            if (topLineX2 >
                                topLineX + maxDistanceTagTextLength + element.xLength(
                                        po.displayAngle.toInt(),
                                    ) / 2f * ratio
                            ) {
                                // 左右方向切割比较大
                                val distance =
                                    (po.left.toFloat() - roomLeft()) / (ratio * 10f) +
                                        element.xLength(po.displayAngle.toInt()) / 20f
                                // The distance is measured to the element's centre. Pixels are
                                // divided by ratio*10, half of xLength/10 is added, and the result
                                // is rounded to whole tenths. With ratio 0.5, a 200 px gap and
                                // xLength 40 this gives 200/5 + 40/20 = 42, shown as "4.2 m".
                                val distanceText = String.format("%.1f m", distance.roundToInt() / 10f)

                                distanceLineTextPaint.textAlign = Paint.Align.CENTER
                                canvas.drawText(
                                    distanceText,
                                    (po.left + roomLeft()) / 2f,
                                    topLineY - distanceLineTextPaint.textSize / 2,
                                    distanceLineTextPaint,
                                )
                            } else if (element.setupMode == 1) {
                                // Stuck on 0, the label goes below the element. Stuck on 2, where
                                // it is pinned to the bottom, it goes above. Other directions get
                                // no label here.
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
                                // An element within three text heights of the room top gets its
                                // label below instead of above.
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
                        val bottomLineY = roomBottom().toFloat() - distanceLinePadding

                        val bottomLineX2 =
                            po.left +
                                (element.xLength(rotateAngle.roundToInt()) * ratio) / 2
                        val bottomLineY2 =
                            po.top + element.yLength(rotateAngle.roundToInt()) * ratio + distanceLinePadding

                        // Same precedence as the left line: a stuck element on direction 0 or 2
                        // gets no bottom line unless fixShow is set. The line is also skipped when
                        // the element reaches down to the padded room bottom.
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
                            // The tip sits at the room-bottom end and points down. Dividing by 2f
                            // keeps half-pixel widths.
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

                            if (bottomLineY2 < bottomLineY - maxDistanceTagTextLength) {
                                // 上下方向切割比较大
                                val distance =
                                    (
                                        roomBottom() - po.top -
                                            element.yLength(rotateAngle.roundToInt()) *
                                            ratio / 2f
                                    ) /
                                        ratio / 100f

                                // The distance above runs from the room bottom to the element's
                                // vertical centre. With roomBottom 900, top 500, yLength 100 and
                                // ratio 0.5 it is (400 - 25)/0.5/100 = 7.5 m, formatted without
                                // rounding first.
                                distanceLineTextPaint.textAlign = Paint.Align.CENTER
                                canvas.save()
                                // Rotating -90° about the midpoint of the vertical gap makes the
                                // label run along the bottom line. The half-text-size offset in
                                // drawText then moves it beside the line instead of across it.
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
                                // When the space to the right of the element is narrower than
                                // maxDistanceTagTextVer, the label is right-aligned at the
                                // element's left edge. Otherwise it is left-aligned at its right
                                // edge.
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
                            // Barriers use stickAngle() alone. Devices add their defaultAngle.
                            rotateAngle = stickAngle().toFloat()
                            orientation = (stickAngle() / 90) % 4
                            when (po.stickDirection) {
                                1 -> {
                                    // 贴右边时靠到房间右侧
                                    po.left = (roomRight() - element.xLength(90) * ratio).roundToInt()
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
                                    // Pinned to the room bottom and stored back, the same as a
                                    // device on direction 2.
                                    po.top = disRect.top
                                }
                                else -> {}
                            }
                        } else {
                            rotateAngle = po.rotateAngle.toFloat()
                            orientation = (po.rotateAngle / 90) % 4
                        }

                        canvas.save()
                        canvas.rotate(rotateAngle, left.toFloat(), top.toFloat())
                        Logger.d(rotateAngle.toString())

                        // Same correction as for devices: the shift follows the rotation so it is
                        // measured along the rotated axes, and orientation 0 needs none.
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
                            // Without an icon bitmap the barrier is still drawn, just with no
                            // delete mark.
                            val deleteBitmap = getElementBitmap(deleteIconResId)
                            if (deleteBitmap != null) {
                                val deleteSrcRect = Rect()
                                deleteSrcRect.top = 0
                                deleteSrcRect.left = 0
                                deleteSrcRect.right = deleteBitmap.width
                                deleteSrcRect.bottom = deleteBitmap.height

                                val deleteDisRect = Rect()
                                // The icon is drawn after restore, so it is never rotated.
                                // disRect's corner is po.left/po.top. The half size uses integer
                                // division: a size of 25 puts the corner 12 px up and left,
                                // leaving 13 px on the other side.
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

                        // Barriers need only a positive gap for the left line. Devices also
                        // require more than half their width.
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

                            // Barriers only need the gap to be wider than the text, because no
                            // half width is added.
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
                                // Same top-edge test as for devices.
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

                            if (bottomLineY2 < bottomLineY - maxDistanceTagTextLength) {
                                // 上下方向切割比较大
                                val bottomSpace =
                                    roomBottom() - po.top -
                                        element.yLength(rotateAngle.roundToInt()) * ratio
                                // A barrier subtracts its full yLength, so it is measured to its
                                // bottom edge. The same numbers give (400 - 50)/0.5/100 = 7.0 m.
                                val distance = bottomSpace / ratio / 100

                                distanceLineTextPaint.textAlign = Paint.Align.CENTER
                                canvas.save()
                                // Same as for devices, but the midpoint is taken of the space
                                // below the element's bottom edge.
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
                                // Same right-edge flip as for devices. The angle is truncated with
                                // toInt here rather than rounded.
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
}
