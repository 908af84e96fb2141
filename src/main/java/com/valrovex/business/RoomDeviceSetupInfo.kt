/*
 * Plain, non-Parcelable model of a room layout: room length and width plus a list of placed
 * elements, each with its size and position. Element type is a free String that the companion
 * constants name values for, but nothing enforces them.
 */
package com.valrovex.business

class RoomDeviceSetupInfo(var roomLength: Float? = null,
                          var roomWidth: Float? = null,
                          var elementInfo: ArrayList<ElementInfo>? = null) {

    class ElementInfo(var id: String? = null,
                      var type: String? = null,   //物品类型
                      var length: Float? = null, //物品长度
                      var width: Float? = null,  //物品宽度
                      var thickness: Float? = null, //物品厚度
                      var positionInfo: ElementPositionInfo? = null  //物品位置信息
    ) {
        companion object {
            const val ELEMENT_TOILET = "toilet"
            const val ELEMENT_WASHER = "washer"
            const val ELEMENT_DEVICE = "device"
            const val ELEMENT_DEVICE_FALL_SOS = "device_fall_sos"
            const val ELEMENT_DEVICE_FALL_SOS_NBTC2 = "device_fall_sos_tc2"
        }

        /**
         * With the defaults, a position sits at the origin at zero angle and not stuck;
         * positionInfo itself still defaults to null.
         */
        class ElementPositionInfo(var x: Float = 0F,
                                  var y: Float = 0F,
                                  var angle: Float = 0F,// 角度
                                  var isStick: Boolean = false
        )
    }
}
