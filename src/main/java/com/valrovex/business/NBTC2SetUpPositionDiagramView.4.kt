package com.valrovex.business

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.orhanobut.logger.Logger
import java.util.HashMap
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

/**
 * Draws a room outline with walls, dashed centre lines, and the detection area of each device
 * placed through positionMap.
 */
class NBTC2SetUpPositionDiagramView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attrs, defStyleAttr){

    private var paintWall = Paint()

    private var colorWall = Color.parseColor("#dcdcdc")

    private var wallPadding = 0

    private var wallThickness = 0

    private lateinit var textPaint: Paint

    private var colorDashedLine = 0
    private var dashedLineWidth = 0

    private lateinit var radarPaint: Paint

    private lateinit var radarLinePaint: Paint

    private lateinit var radarTextPaint: Paint

    private var radarWidth = 0f
    private var radarHeight = 0f

    /**
     * The map is keyed by device id. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private  lateinit var  positionMap: HashMap<String, PositionOffset>

    private fun roomAreaDraw(canvas: Canvas){
        // The dash pattern is 15 px drawn then 25 px skipped, starting at phase 0.
        val pathEffect = DashPathEffect(floatArrayOf(15f, 25f), 0f)
        // textPaint is shared, and reset clears any state left from earlier drawing, so every
        // property used here must be set again after it.
        textPaint.reset()
        textPaint.isAntiAlias = true
        textPaint.color = (colorDashedLine)
        textPaint.strokeWidth = dashedLineWidth.toFloat()
        textPaint.style = Paint.Style.STROKE
        textPaint.pathEffect = pathEffect
        // The dashed lines cross at the centre of the room, one horizontal and one vertical.
        canvas.drawLine(0f + wallThickness, (roomTop() + roomBottom()) / 2f,
            roomRight().toFloat(), (roomTop() + roomBottom()) / 2f , textPaint)


        canvas.drawLine((roomLeft() + roomRight()) / 2f, roomTop().toFloat(),
            (roomLeft() + roomRight()) / 2f, roomBottom().toFloat() , textPaint)
    }

    private fun wallAreaDraw(canvas: Canvas){
        paintWall.isAntiAlias = false
        paintWall.color = colorWall
        paintWall.strokeWidth = wallThickness.toFloat()

        // Strokes are centred on their line, so moving each wall half a thickness outward puts the
        // whole band outside the room edge. The top wall covers roomTop - wallThickness..roomTop.
        // Each wall runs one extra thickness past the room so the corners are filled.
        canvas.drawLine(0f, roomTop() - wallThickness /2f,
            roomRight() + wallThickness.toFloat(), roomTop() - wallThickness/2f, paintWall)


        canvas.drawLine(roomRight()+ wallThickness / 2f, roomTop() - wallThickness.toFloat(),
            roomRight()+ wallThickness / 2f, roomBottom() + wallThickness.toFloat(), paintWall)


        canvas.drawLine(roomRight() + wallThickness.toFloat(),roomBottom()+ wallThickness/2f,
            0f, roomBottom() + wallThickness /2f, paintWall)


        // The left wall spans x 0..wallThickness, so the room's inner left edge is taken to be at
        // wallThickness, matching where the dashed horizontal line starts.
        canvas.drawLine(0f + wallThickness / 2f, roomBottom() + wallThickness.toFloat(),
            0f + wallThickness /2f, roomTop() - wallThickness.toFloat(), paintWall)

        paintWall.isAntiAlias = false
        paintWall.color = Color.parseColor("#ffffff")
        paintWall.strokeWidth = wallPadding.toFloat()

        // Each white stroke of width wallPadding covers the outer edge of its gray wall, so only
        // wallThickness - wallPadding of gray shows on the room side. For thickness 20 and padding
        // 5, the outer 5 px turn white and 15 px stay gray. It has to be drawn after the gray
        // walls, or the gray would cover it again.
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

    fun radarAreaDraw(canvas: Canvas, element: DiagramDevice){

        val bitmap = getElementBitmap(element.imgResId)
        // Both the device bitmap and its positionMap entry must exist, or nothing is drawn for
        // this element.
        if (null == bitmap){
            return
        }
        val offset = positionMap.get(element.id) ?: return
        var startAngle = 0f
        var centerX = 0f
        var centerY = 0f
        // -1 marks a device that is not wall-mounted. Only setupMode 1 moves the centre. Other
        // modes keep (0,0), a start angle of 0 and unrotated text.
        var drawDirection = -1
        if (element.setupMode == 1){
            drawDirection = offset.stickDirection
            // 贴墙方向：0-上 1-右 2-下 3-左
            when(offset.stickDirection){
                0 -> {
                    centerX = (0f + element.length * getRatio()/ 2 + offset.left)
                    // The centre is moved half the device thickness in from the wall, and half its
                    // length along the wall from its offset.
                    centerY = 0f + element.thickness * getRatio() * 0.5f + roomTop()
                    // The sector spans angle degrees and is centred on the direction pointing away
                    // from the wall, with Android's y axis pointing down. For angle 120: top wall
                    // gives 30..150 (centre 90, down), bottom gives -150..-30 (centre -90, up),
                    // right gives 120..240 (centre 180, left), left gives -60..60 (centre 0,
                    // right).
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
                    centerY = offset.left.toFloat()
                    startAngle = (180f - element.angle) / 2f - 180f
                }
            }

        }
        drawRadar(canvas, centerX, centerY, startAngle,element.angle, element.radius * getRatio(), Color.parseColor("#118bc3db"),
            Color.parseColor("#448bc3db"), radarPaint)
        Logger.d("OX:${centerX} OY:${centerY} radius:${element.radius.toFloat()} " +
                "cos:${cos(startAngle.toDouble()).toFloat()} sin:${sin(startAngle.toDouble()).toFloat()}")
        // Angles are in degrees and are converted to radians here. These are the far ends of the
        // sector's two straight edges.
        val startEndLine = centerX + element.radius * getRatio() * cos((startAngle * PI / 180f).toFloat())
         val startEndLineY = centerY + element.radius * getRatio() * sin((startAngle * PI / 180f).toFloat())

        val endLineX = centerX + element.radius * getRatio() * cos(((startAngle + element.angle) * PI / 180f).toFloat())
        val endLineY = centerY + element.radius * getRatio() * sin(((startAngle + element.angle) * PI / 180f).toFloat())


        canvas.drawLine(centerX, centerY, startEndLine, startEndLineY, radarLinePaint)
        canvas.drawLine(centerX, centerY, endLineX, endLineY, radarLinePaint)


        // The label sits at the middle of the chord joining the two edge endpoints, which lies
        // inside the sector.
        val textOX = (startEndLine + endLineX) / 2f
        val textOY = (startEndLineY + endLineY) / 2f
        when (drawDirection) {
            -1 -> {
                canvas.drawText("有效探测区",
                    textOX, textOY, radarTextPaint)
            }
            1 -> {
                canvas.save()
                // The label is rotated about its own anchor so its top points away from its wall:
                // -90 for the right wall, 180 for the top and 90 for the left. The bottom wall and
                // non-wall modes need no rotation. save and restore keep the rotation from
                // affecting later drawing.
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
            // The ellipse is centred on the middle of the device footprint. xLength and yLength
            // are scaled by the same ratio.
            centerX = (offset.left + element.xLength() * getRatio() / 2f)
            centerY = (offset.top + element.yLength() * getRatio() / 2f)
            val radarWidth = radarWidth * getRatio()
            val radarHeight = radarHeight * getRatio()
            val rotateAngle = positionMap.get(element.id)?.apply {
                this.rotateAngle
            }
            // The gradient radius is radarHeight. With CLAMP, everything past that radius keeps
            // the outer color.
            val rectRadialGradient =RadialGradient(centerX, centerY, radarHeight,
                Color.parseColor("#8bc3db"), Color.parseColor("#448bc3db"),
                Shader.TileMode.CLAMP);
            radarPaint.shader = rectRadialGradient
            // Any rotateAngle that is not a multiple of 180 swaps the ellipse axes. 90 and 270 are
            // both treated the same way.
            if (offset.rotateAngle % 180 == 0){
                val rectF = RectF(centerX - radarHeight , centerY - radarWidth, centerX + radarHeight , centerY + radarWidth )

                // The shape is filled first and then outlined, so the outline stays on top.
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
                    centerX = (offset.left ) + (element.length * getRatio()/ 2f)
                    // The multiplier 0f puts the centre on the wall line itself, unlike
                    // radarAreaDraw, which moves it half a thickness inward.
                    centerY = ( roomTop() + element.thickness * getRatio()* 0f)
                    startAngle = ((180f - element.angle) / 2f - 180f) + 180

                    var shapePath = Path()
                    shapePath.moveTo( centerX,  centerY);
                    // The slanted edges follow the sector's edges for half the radius sideways,
                    // then run straight to a depth of one radius. For angle 120 and a scaled
                    // radius of 100: (180-120)/2 = 30°, tan 30° ≈ 0.577, so the slant ends at ±50
                    // across and 28.9 deep. At angle 180 the tan term is 0 and the shape is a
                    // plain rectangle; as angle nears 0 the tan term grows without bound.
                    shapePath.lineTo(centerX + element.radius / 2f * getRatio(), centerY + (tan((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat());

                    shapePath.lineTo(centerX + element.radius / 2f * getRatio(), centerY + element.radius * getRatio());
                    shapePath.lineTo(centerX - element.radius / 2f * getRatio(), centerY + element.radius * getRatio());
                    shapePath.lineTo(centerX - element.radius / 2f * getRatio(), centerY + (tan((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat());

                    shapePath.close();
                    canvas.drawPath(shapePath, radarPaint)
                    canvas.drawLine(centerX, centerY,
                        (centerX - element.radius / 2f * getRatio()) ,
                        centerY + (tan ((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat() , radarLinePaint)
                    canvas.drawLine(centerX, centerY,
                        (centerX + element.radius / 2f * getRatio())  ,
                        centerY + (tan ((180f - element.angle) / 2f * PI / 180f) * (element.radius / 2f) * getRatio()).toFloat() , radarLinePaint)
                }
                2 -> {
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
                    centerY = offset.left.toFloat()
                    startAngle = (180f - element.angle) / 2f - 180f
                }
            }
        }

        // With isShowText false, only the shapes are drawn and the label is skipped.
        if (!isShowText){
            return
        }
        // These are the same sector edge endpoints as in radarAreaDraw, so the label is placed in
        // the same spot for the same device.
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


}
