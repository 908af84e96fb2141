package com.valrovex.business

import android.content.Context
import android.util.AttributeSet
import android.view.View

class NBTC2SetUpPositionDiagramView @kotlin.jvm.JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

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
        fun changeFinish(list: MutableList<RoomElementInfo>)
        fun delete(element: DiagramElement)
    }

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
            if (isStick) {
                // Float remainder keeps the sign and needs an exact match, so -90 or 45 leaves
                // stickDirection unchanged, though rotateAngle is still cleared.
                when (angle % 360) {
                    0f -> stickDirection = DIRECTION_TOP
                    90f -> stickDirection = DIRECTION_RIGHT
                    180f -> stickDirection = DIRECTION_BOTTOM
                    270f -> stickDirection = DIRECTION_LEFT
                }
                rotateAngle = 0
            } else {
                stickDirection = DIRECTION_NULL
                // toInt truncates toward zero and the angle is not reduced by 360, e.g. 45.7 gives
                // 45 and 450 stays 450.
                rotateAngle = angle.toInt()
            }
        }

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

        fun stickAngle(): Int {
            return when (stickDirection) {
                DIRECTION_RIGHT -> 90
                DIRECTION_BOTTOM -> 180
                DIRECTION_LEFT -> 270
                // Unlike displayAngle, a free (DIRECTION_NULL) element reports 0 here, not its
                // rotateAngle.
                DIRECTION_TOP, DIRECTION_NULL -> 0
                else -> 0
            }
        }

        fun rotateAngleAdd(addAngle: Int = 90) {
            // Only rotateAngle changes, and while a stick direction is set displayAngle ignores
            // it.
            rotateAngle = (rotateAngle + addAngle) % 360
        }

        fun displayAngleAdd(addAngle: Int = 90) {
            val angle = addAngle % 360
            if (stickDirection == DIRECTION_NULL) {
                rotateAngle = (rotateAngle + angle) % 360
            } else {
                // Turns whole quarter steps only, and integer division drops any remainder, e.g.
                // addAngle 450 gives 90, one step, so LEFT (3) becomes TOP (0).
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

            fun xLength(angle: Int? = null, lengthA: Float, widthA: Float): Float {
                // Only a remainder of exactly 90 by 180 swaps, e.g. 90 or 270; null, 0 and 180
                // keep length on X.
                return if (angle != null && angle % 180 == 90) widthA else lengthA
            }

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

        override fun xLength(angle: Int?): Float {
            // Thickness widens the width side, e.g. length 60, width 20, thickness 5 gives X 60
            // and Y 25 at angle 0, and X 25 at angle 90.
            var result = DiagramElement.Companion.xLength(angle, length, width + thickness)
            return result
        }

        override fun yLength(angle: Int?): Float {
            return DiagramElement.Companion.yLength(angle, length, width + thickness)
        }
    }

    class DiagramBarrier : DiagramElement()

    class RoomElementInfo(
            var element: DiagramElement? = null,
            var left: Float? = null,
            var bottom: Float? = null
    )
}
