package com.valrovex.business

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.valrovex.appbase.tools.util.GsonUtil
import kotlin.math.abs
import kotlin.math.roundToInt

class NBTC2SetUpPositionDiagramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var positionMap = HashMap<String, PositionOffset>()

    private fun relativePos(
        deviceElement: DiagramDevice,
        nodesJson: List<DiagramElement>,
        roomPosBean: RoomDeviceInfoPostBean
    ): Boolean {
        //设备判定
        val maxRotate: Int
        val model = positionMap[deviceElement.id]
        val centerPoint: Pair<Float, Float>
        if (model != null) {
            // Devices with setupMode 1 take their angle from stickAngle(), and all others from
            // rotateAngle.
            maxRotate = if (deviceElement.setupMode == 1) {
                model.stickAngle() + deviceElement.defaultAngle
            } else {
                model.rotateAngle + deviceElement.defaultAngle
            }
            // The centre sits halfway along the device's rotated x extent, on the room's bottom
            // edge.
            centerPoint = (model.left + deviceElement.xLength(maxRotate) * ratio / 2) to roomBottom().toFloat()
        } else {
            // If the device has no drawn offset, nothing is computed and roomPosBean is left
            // unchanged.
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
                    // Dividing by ratio turns view pixels into diagram units, and the later
                    // division by 10 scales them for the server. The offset is measured from the
                    // device centre, so elements to its left come out negative.
                    val xStartV = (offset.left - centerPoint.first) / ratio
                    // Screen y grows downwards, so this is flipped to make the height above the
                    // room bottom positive.
                    val yStartV = (centerPoint.second - offset.top) / ratio

                    val xStopV = xStartV +
                            element.xLength(secondLevelRotate)
                    val yStopV = yStartV -
                            element.yLength(secondLevelRotate)

                    // Negative values are rounded by their magnitude, so halves round away from
                    // zero: -25 gives -3 where plain roundToInt would give -2. The yStop and
                    // yStart fields are fed crosswise because yStartV, the top edge, is the larger
                    // value.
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
        roomPosBean.deviceWallType = 1
        roomPosBean.shieldAreaList = safeElementList
        return true
    }

    class RoomElementInfo constructor(var element: DiagramElement? = null, var left: Float? = null, var bottom: Float? = null)

    companion object{

        //解析服务器所需的数据结构
        fun contentToPosition(content: String?, postInfo: RoomDeviceInfoPostBean) : Boolean {
            val roomDeviceInfo = GsonUtil().fromJsonWithDefaultValue(content, RoomDeviceSetupInfo::class.java)
            roomDeviceInfo?.apply {
                // The first element whose type starts with "device" is the main device. An element
                // with a null type fails both filters, so it is neither main nor shielded.
                val mainElement = elementInfo?.filter { it.type?.startsWith("device") == true }?.takeIf {
                    it.isNotEmpty()
                }?.get(0)
                val otherElement = elementInfo?.filter { it.type?.startsWith("device") == false }

                // This returns false, leaving postInfo untouched, unless there is a main device
                // and at least one other element.
                if (mainElement != null && !otherElement.isNullOrEmpty()){
                    // % keeps the sign, so -90 stays -90 and falls into the zero box below.
                    val angleRemain = (mainElement.positionInfo?.angle ?: 0f) % 360
                    val redirect = angleRemain % 180 == 0f
                    val mid = (mainElement.positionInfo?.x ?: 0f) to (mainElement.positionInfo?.y ?: 0f)
                    // The pivot is the centre of the main device's box. For example, at x=100,
                    // y=200 and angle 90, with length 40 and width 20, it is (110, 220).
                    val pivot = mid.first + ((if (redirect) mainElement.length else mainElement.width) ?: 0f) / 2 to mid.second + ((if (redirect) mainElement.width else mainElement.length) ?: 0f) / 2
                    val positionList = arrayListOf<RoomDeviceInfoPostBean.ShieldAreaPos>()
                    otherElement.forEach {ele ->
                        ele.positionInfo?.let {position ->

                            //取整
                            fun setRound(x: Float): Int {
                                return if (x >= 0) {
                                    x.roundToInt()
                                } else -abs(x).roundToInt()
                            }
                            RoomDeviceInfoPostBean.ShieldAreaPos().apply {
                                val elementAngle = ele.positionInfo?.run {
                                    // Only exactly 90 or 270 swap length and width. An element at
                                    // 450 keeps its unrotated extents.
                                    angle == 90f || angle == 270f
                                }?: false
                                val xStartF: Float
                                val xStopF: Float
                                val yStartF: Float
                                val yStopF: Float
                                //按主设备朝向换算到设备坐标系
                                when (angleRemain) {
                                    0f -> {
                                        xStopF = pivot.second - position.y
                                        xStartF = xStopF - ((if (elementAngle) ele.length else ele.width) ?: 0f)

                                        yStopF = -(position.x - pivot.first)
                                        yStartF = yStopF - ((if (elementAngle) ele.width else ele.length) ?: 0f)
                                    }
                                    90f -> {
                                        xStartF = position.x - pivot.first
                                        xStopF = ((if (elementAngle) ele.width else ele.length) ?: 0f) + xStartF

                                        yStopF = pivot.second - position.y
                                        yStartF = yStopF - ((if (elementAngle) ele.length else ele.width) ?: 0f)
                                    }
                                    180f -> {
                                        xStartF = position.y - pivot.second
                                        xStopF = ((if (elementAngle) ele.length else ele.width) ?: 0f) + xStartF

                                        yStartF = position.x - pivot.first
                                        yStopF = ((if (elementAngle) ele.width else ele.length) ?: 0f) + yStartF
                                    }
                                    270f -> {
                                        yStartF = position.y - pivot.second
                                        yStopF = yStartF + ((if (elementAngle) ele.length else ele.width) ?: 0f)

                                        xStopF = pivot.first - position.x
                                        xStartF = xStopF - ((if (elementAngle) ele.width else ele.length) ?: 0f)
                                    }
                                    else -> {
                                        yStartF = 0f
                                        xStopF = 0f
                                        xStartF = 0f
                                        yStopF = 0f
                                    }
                                }
                                Log.e("安装提交数据", "xDis: ${pivot.first}   yDis:${pivot.second} ")
                                Log.e("安装提交数据", "pos.x: ${position.x}   pos.y:${position.y} ")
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

                    postInfo.shieldAreaList = positionList
                    return true
                }
            }
            return false
        }
    }
}
