/*
 * Holds the string codes used to set up the fall/SOS kit: style codes, room-position codes and
 * device iteration numbers. Two companion functions convert between a style code and an iteration
 * number. The annotations let lint restrict String parameters to the listed codes.
 */
package com.valrovex.business.tcSetUp

import androidx.annotation.StringDef

/**
 *描述 设备设置相关配置
 */
class DeviceSetupConfig {

    //套装类型样式
    class Style {
        companion object {
            const val WALL_HANGING = "1"//壁挂式
            const val CEILING = "2"//吸顶式
            /**
             * 根据套装的设备iteration号获取对应的类型样式（壁挂式、吸顶式）
             */
            fun getStyleByDeviceIteration(deviceIteration: String?) =
                when (deviceIteration) {
                    // Iteration "0" maps to style "1" and iteration "2" maps to style "2", so
                    // style codes and iteration numbers are not the same values. Any other input,
                    // including null, returns null.
                    FallSosDeviceIterationNumber.TC -> WALL_HANGING//壁挂式
                    FallSosDeviceIterationNumber.TC2 -> CEILING//吸顶式
                    else -> null//未找到对应样式
                }
        }
    }

    /**
     * Source-only retention means these checks exist only at compile time, so unchecked strings
     * can still reach the code at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @StringDef(Style.WALL_HANGING, Style.CEILING)
    annotation class FallSosIterationType

    //区域位置
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @StringDef(Position.WASHROOM, Position.OTHER_ROOM)
    annotation class PositionType
    class Position {
        companion object {
            const val WASHROOM = "1"//浴室
            const val OTHER_ROOM = "2"//其他房间
        }
    }

    class FallSosDeviceIterationNumber{
        companion object {
            const val TC = "0"
            const val TC2 = "2"
            /**
             * This is the inverse of getStyleByDeviceIteration: "1" gives "0" and "2" gives "2".
             * Both functions must change together if a new style is added.
             */
            fun getDeviceIterationByStyle(style:String?) =
                when (style) {
                    Style.WALL_HANGING -> TC //壁挂式
                    Style.CEILING -> TC2 //吸顶式
                    else -> null//未找到对应样式
                }
        }
    }

}
