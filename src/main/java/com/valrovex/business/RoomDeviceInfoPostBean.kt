/*
 * Parcelable value object describing how a device sits in a room: mounting height, room size,
 * distances from the walls, map content, shielded rectangles and device identity. @Parcelize
 * generates the write/read code from the constructor properties, so instances can travel in a
 * Bundle or Intent. Every field is nullable with a null default, and nothing validates them.
 */
package com.valrovex.business

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class RoomDeviceInfoPostBean(var hight: Int? = null,    //安装高度
                             var toiletId: String? = null,     //卫生间Id
                             var toiletLength: Float? = null,  //长
                             var toiletWidth: Float? = null,   //宽
                             var deviceWallDistance: Float? = null,    //设备与左边墙体的垂直距离
                             var deviceWallType: Int? = null,  //装置与墙体关系
                             var toiletMapContent: String? = null,  //卫生间地图内容
                             var shieldAreaList: List<ShieldAreaPos>? = null,
                             var deviceVerticalDistance: Float? = null,    //设备与底部墙体的垂直距离
                             var installType: Int? = null,  //点位类型
                             var deviceType: String? = null,
                             var deviceIterationNumber: String? = null
                             ) : Parcelable {
    /**
     * Plain Int codes; installType and deviceWallType are ordinary Int? fields, so nothing here
     * limits them to these values.
     */
    companion object {
        const val INSTALL_EMBEDDED = 1
        const val INSTALL_SUCTION_TOP = 2
        const val DEVICE_ON_LENGTH = 1
        const val DEVICE_ON_WIDTH = 2
    }

    /**
     * Rectangle bounds on two axes; nothing checks that start is at most stop.
     */
    @Parcelize
    class ShieldAreaPos(var xStart: Int? = null, var xStop: Int? = null, var yStart: Int? = null, var yStop: Int? = null) :
        Parcelable

    @Parcelize
    class Shield(private var shieldLength: Int? = null, private var shieldWidth: Int? = null, var type: String? = null) :
        Parcelable
}
