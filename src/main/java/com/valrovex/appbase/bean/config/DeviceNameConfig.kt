/*
 * Defines String constants of two kinds: device name values that all begin with "NB-", and
 * iteration numbers that are kept as text.
 */
package com.valrovex.appbase.bean.config

object DeviceNameConfig {
    const val TEMANDHUM_NAME_NEW = "NB-AW"

    /**
     * 求救按钮
     */
    const val HELPBUTTON_NAME_NEW = "NB-AN"

    const val POSITIONBEACON_NAME_NEW = "NB-AX"


    /**
     * 生命探测
     */
    const val INFRAREDPROBE_NAME_NEW = "NB-T"

    /**
     * 定位盒子
     */
    const val HELPLOCATION_NAME = "NB-WT"

    /**
     *  监护手镯
     */
    const val WRISTBAND_NAME = "NB-WH"

    /**
     * 守护者
     */
    const val GUARD_TREASURE_NAME = "NB-R"


    /**
     * Iteration numbers are Strings, so they compare as text, where "100" sorts before "3", and
     * need parsing before any numeric comparison.
     */
    const val ITERATION_NUMBER_IS_SEVEN = "7"

    const val ITERATION_NUMBER_IS_SIX = "6"

    const val ITERATION_NUMBER_IS_THREE = "3"

    const val ITERATION_NUMBER_IS_ONE_HUNDRED = "100"

    //专用的迭代号，直接进行判断的
    const val ITERATION_NUMBER_IS_UNDER_ZERO_ONE = "-1"

    /**
     * "-1" and "-2" are ordinary strings here, not numbers, and are unrelated to
     * DeviceStreamTypeConfig.NO_MEAN.
     */
    const val ITERATION_NUMBER_IS_UNDER_ZERO_TWO = "-2"
}
