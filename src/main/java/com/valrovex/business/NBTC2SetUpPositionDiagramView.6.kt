package com.valrovex.business

import android.view.View
import com.google.gson.Gson
import kotlin.math.roundToInt

/**
 * Element sizes live in elementMap and pixel offsets in positionMap, both keyed by element id.
 * Room and element sizes are held at ten times the values exchanged through RoomDeviceSetupInfo.
 */
class NBTC2SetUpPositionDiagramView : View {
    private var topElement: DiagramElement? = null
    private var topElementIsInRoom: Boolean = false
    private var actualLength: Float = 400f
    private var actualWidth: Float = 400f
    private var wallThickness: Int = 0
    private var dragTopBarrierSpaceHeight: Int = 0

    private var elementMap: HashMap<String, DiagramElement> = hashMapOf()
    private var positionMap: HashMap<String, PositionOffset> = hashMapOf()

    /**
     * Registers new elements and re-clamps existing offsets after a room or element size change.
     * It must run before initPosition.
     */
    fun reset(roomLength: Int, roomWidth: Int, elements: List<DiagramElement>?) {
        val oldRoomLength = this.actualLength
        val oldRoomWidth = this.actualWidth
        // true when the room size changed
        var initPosition: Boolean = false
        if (this.actualLength != roomLength.toFloat() || this.actualWidth != roomWidth.toFloat()) {
            this.actualLength = roomLength.toFloat()
            this.actualWidth = roomWidth.toFloat()
            initPosition = true
        }
        if (!elements.isNullOrEmpty()) {
            for (element in elements) {
                // Inside this block `this` is the id string, so view members are reached through
                // the qualified this. Elements without an id are skipped entirely.
                element.id?.apply {
                    // true when the element size changed
                    var roomChange = false
                    // A known id keeps its first DiagramElement instance. Only the length and
                    // width are copied onto it, and its stored offset is adjusted in place. Ids
                    // missing from the list stay in both maps.
                    if (elementMap.containsKey(this)) {
                        val oldLength: Float = elementMap[this]?.length ?: 0f
                        val oldWidth: Float = elementMap[this]?.width ?: 0f
                        if (elementMap[this]?.length != element.length || elementMap[this]?.width != element.width) {
                            elementMap[this]?.length = element.length
                            elementMap[this]?.width = element.width
                            roomChange = true
                        }
                        val elementOffset = positionMap[element.id]
                        // stickDirection: 0 top wall, 1 right wall, 2 bottom wall, 3 left wall
                        if (initPosition) {
                            if (roomChange) {
                                if (element.setupMode == 1) {
                                    if (elementOffset != null) {
                                        when (elementOffset.stickDirection) {
                                            0 -> {
                                                if (oldRoomLength > this@NBTC2SetUpPositionDiagramView.actualLength || oldLength < element.length) {
                                                    if (elementOffset.left + element.length * getRatio() > roomRight()) {
                                                        elementOffset.left =
                                                            (roomRight() - element.length * getRatio()).roundToInt()
                                                    }
                                                }
                                            }
                                            // The right wall moves with the room, so left is
                                            // always re-snapped to it using the element turned 90
                                            // degrees. The length runs along this wall, so length
                                            // is what gets clamped against the bottom.
                                            1 -> {
                                                if (oldRoomWidth > this@NBTC2SetUpPositionDiagramView.actualWidth || oldLength < element.length) {
                                                    elementOffset.left =
                                                        (roomRight() - element.xLength(90) * getRatio()).roundToInt()
                                                    if (elementOffset.top + element.length * getRatio() > roomBottomChange()) {
                                                        elementOffset.top =
                                                            (roomBottomChange() - element.length * getRatio()).roundToInt()
                                                    }
                                                }
                                            }
                                            2 -> {
                                                if (oldRoomLength > this@NBTC2SetUpPositionDiagramView.actualLength || oldLength < element.length) {
                                                    if (elementOffset.left + element.length * getRatio() > roomRight()) {
                                                        elementOffset.left =
                                                            (roomRight() - element.length * getRatio()).roundToInt()
                                                    }
                                                }
                                                // The bottom wall moves whenever the room size
                                                // changes, so an element stuck to it is re-snapped
                                                // every time, not only when it overflows.
                                                elementOffset.top =
                                                    (roomBottomChange() - element.yLength(180) * getRatio()).roundToInt()
                                            }
                                            3 -> {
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
                                    // Free-standing elements are clamped by their bounding box at
                                    // the current rotateAngle, on both axes.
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
                            // The room size is unchanged here, so the live view height is valid
                            // and roomBottom is used instead of roomBottomChange. Only a larger
                            // element can overflow in this case.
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
                        elementMap[this] = element
                        val elementOffset = PositionOffset()
                        when (element.originalPosFlag) {
                            2 -> {
                                // Uses the unrotated size in room units. For flags 1 to 3, an
                                // element that cannot fit aborts the whole reset with an
                                // exception. Earlier elements in the list stay registered, and
                                // this one is left in elementMap without an offset.
                                if (isOutOfRoomBounds(element)) {
                                    throw RuntimeException("DeviceSetUpView:物体长宽过大无法绘制")
                                }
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
                                elementOffset.top = roomTop()
                                // Placed a third of the way across the top wall, falling back to
                                // centring when that would start left of the view. Example:
                                // roomLeft 10 and roomRight 410 give 140. An element 300 px wide
                                // then yields -10, so it is centred at 60 instead.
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
                                // -1 marks an element centred in the room and stuck to no wall.
                                elementOffset.stickDirection = -1
                            }
                            else -> {
                                // Any other flag starts 100 px in from the top-left corner, with
                                // no size check and no stick side.
                                elementOffset.top = roomTop() + 100
                                elementOffset.left = roomLeft() + 100
                            }
                        }
                        positionMap[this] = elementOffset
                    }
                }
            }
        }
        // The room size may have changed, so a new layout is requested as well as a redraw.
        requestLayout()
        invalidate()
    }

    fun initPosition(positionList: ArrayList<RoomDeviceSetupInfo.ElementInfo>?) {
        if (!positionList.isNullOrEmpty()) {
            for (childInfo in positionList) {
                childInfo.id?.apply {
                    // Only ids already registered by reset are positioned and all others are
                    // ignored, so reset has to run first.
                    if (elementMap.containsKey(this)) {
                        childInfo.positionInfo?.apply {
                            if (topElement?.id == childInfo.id) {
                                topElementIsInRoom = true
                            }
                            // This is the inverse of the conversion in diagramPositionResult.
                            // Stored values are a tenth of the diagram units, and the wall plus
                            // drag space is added back, as in roomTop. Example: x 12.5 becomes 125
                            // units times the ratio, plus wallThickness.
                            val elementLocationX =
                                (this.x * 10f * getRatio() + wallThickness).roundToInt()
                            val elementLocationY =
                                (this.y * 10f * getRatio() + dragTopBarrierSpaceHeight + wallThickness).roundToInt()
                            positionMap[childInfo.id]?.left = elementLocationX
                            positionMap[childInfo.id]?.top = elementLocationY
                            positionMap[childInfo.id]?.resetDirectionAngle(
                                this.angle,
                                this.isStick
                            )
                        }

                    }
                }
            }
            // The room size does not change here, so a redraw is enough without a new layout.
            invalidate()
        }

    }

    private fun isOutOfRoomBounds(
        element: DiagramElement,
        newPosition: PositionOffset? = null
    ): Boolean {
        if (newPosition == null) {
            // Without a position, this compares only the unrotated size in room units with the
            // room, ignoring where the element sits.
            if (element.xLength(0) > actualLength || element.yLength(0) > actualWidth) {
                return true
            } else {
                return false
            }
        } else {
            // Position checks are in view pixels and use the unrotated width and length.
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


    fun roomTop(): Int {
        // The room top sits below both the wall and the drag space. initPosition and
        // diagramPositionResult convert against this same origin.
        return wallThickness + dragTopBarrierSpaceHeight
    }

    fun roomLeft(): Int {
        return wallThickness
    }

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
        // roomXLength 400 and 20 + 30 + 300 * 400 / 400 = 350.
        return wallThickness * 2 + dragTopBarrierSpaceHeight + (actualWidth * roomXLength() / actualLength).roundToInt()
    }

    private fun roomXLength(): Int {
        return width - wallThickness * 2
    }

    fun roomYLength(): Int {
        return roomBottom() - roomTop()
    }

    fun deleteElement(element: DiagramElement) {
        // The top element is never removed from the maps. Its offset goes back to 0,0 and it is
        // marked outside the room, so diagramPositionResult leaves it out while it stays in both
        // maps.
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

    fun diagramPositionResult(): RoomDeviceInfoPostBean? {
        val routerInfo =
            RoomDeviceSetupInfo(actualLength / 10, actualWidth / 10f)
        val elements = arrayListOf<RoomDeviceSetupInfo.ElementInfo>()
        routerInfo.elementInfo = elements
        val elementBarriers = arrayListOf<DiagramElement>()
        var deviceWallDistance = 0f
        var deviceVerticalDistance = 0f
        var deviceWallType = -1
        // Without a DiagramDevice the whole result is null. A device that has no offset is simply
        // left out of the element list.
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
                deviceInfo.positionInfo = RoomDeviceSetupInfo.ElementInfo.ElementPositionInfo(
                    (this.left - roomLeft()) / (getRatio() * 10f),
                    (this.top - roomTop()) / (getRatio() * 10f),
                    if (device.setupMode == 1) this.stickAngle() else this.rotateAngle,
                    device.setupMode == 1
                )
                elements.add(deviceInfo)
                if (device.setupMode == 0) {
                    // Only exact multiples of 90 after % 360 match. Any other angle, negative ones
                    // included, leaves the wall type at -1 and both distances at 0. Sizes divided
                    // by 20 are half the output size, so each distance is measured from the device
                    // centre.
                    when (this.rotateAngle % 360) {
                        // At angle 0 the distances are from the bottom wall and the right wall.
                        0 -> {
                            deviceWallType = 1
                            deviceWallDistance =
                                (roomBottom() - this.top) / (getRatio() * 10f) - device.width / 20f
                            deviceVerticalDistance =
                                (roomRight() - this.left) / (getRatio() * 10f) - device.length / 20f
                        }
                        // At 90 the distances are from the left wall and the bottom wall.
                        90 -> {
                            deviceWallType = 2
                            deviceWallDistance =
                                (this.left - roomLeft()) / (getRatio() * 10f) + device.width / 20f
                            deviceVerticalDistance =
                                (roomBottom() - this.top) / (getRatio() * 10f) - device.length / 20f
                        }
                        // At 180 the distances are from the top wall and the left wall.
                        180 -> {
                            deviceWallType = 1
                            deviceWallDistance =
                                (this.top - roomTop()) / (getRatio() * 10f) + device.width / 20f
                            deviceVerticalDistance =
                                (this.left - roomLeft()) / (getRatio() * 10f) + device.length / 20f
                        }
                        // At 270 the distances are from the right wall and the top wall.
                        270 -> {
                            deviceWallType = 2
                            deviceWallDistance =
                                (roomRight() - this.left) / (getRatio() * 10f) - device.width / 20f
                            deviceVerticalDistance =
                                (this.top - roomTop()) / (getRatio() * 10f) + device.length / 20f
                        }
                    }
                } else {
                    // Wall-stuck devices report only the distance of their centre from the left
                    // wall, along their length. The vertical distance stays 0 and the wall type
                    // stays -1.
                    deviceWallDistance =
                        (this.left - roomLeft()) / (getRatio() * 10f) + device.length / 20f
                }

            }
        } ?: return null
        elementMap.values.forEach { element ->
            if (element is DiagramBarrier) {
                //物体完全在顶部
                if (topElement != null && topElement?.id == element.id && !topElementIsInRoom) {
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
                            if (element.setupMode == 1) this.stickAngle() else this.rotateAngle,
                            element.setupMode == 1
                        )
                    elements.add(barrierInfo)
                }
            }
        }
        val routerInfoBean = RoomDeviceInfoPostBean()
        routerInfoBean.toiletMapContent = Gson().toJson(routerInfo)
        routerInfoBean.toiletLength = actualLength / 10f
        routerInfoBean.toiletWidth = actualWidth / 10f
        routerInfoBean.deviceWallDistance = deviceWallDistance
        routerInfoBean.deviceVerticalDistance = deviceVerticalDistance
        // The wall type is only written when a rotation matched, so otherwise the bean keeps its
        // own default.
        if (deviceWallType > 0) {
            routerInfoBean.deviceWallType = deviceWallType
        }
        // The result is returned only when contentToPosition accepts the serialized map.
        if (contentToPosition(routerInfoBean.toiletMapContent, routerInfoBean)) {
            return routerInfoBean
        }
        return null
    }

    class DiagramBarrier : DiagramElement() {
    }
}
