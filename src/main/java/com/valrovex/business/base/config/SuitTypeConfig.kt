package com.valrovex.business.base.config

/**
 * Terminal types above the first divider are negative; the other devices use positive codes. All
 * codes are distinct, but gaps and jumps such as 299 and 999 mean no range implies a category.
 */
object SuitTypeConfig {
    //lbWatch 儿童手表 类型
    const val SUIT_TYPE_LBWATCH = -1
    //没有屏幕的手表
    const val SUIT_TYPE_NO_SCREEN_WATCH = -2
    //电话手表类型 标准版和经典版 正面类型
    const val SUIT_TYPE_PHONE_WATCH = -3
    // sos 按钮 正面类型
    const val SUIT_TYPE_SOSBTN = -4
    //sos按钮1 反面按钮
    const val SUIT_TYPE_SOSBTN_1 = -11
    //位置口袋卡 正面类型
    const val SUIT_TYPE_POSITION_CARD = -5
    //移动电话卡 正面类型
    const val SUIT_TYPE_PHONE_CARD = -6
    //----------------- 健康终端 -------------------
    //血压仪
    const val SUIT_TYPE_SPHYG = -7
    const val SUIT_TYPE_SPHYG_OML = -8
    //第二个健康终端
    const val SUIT_TYPE_SPHYG_SECOND = -12

    const val SUIT_TYPE_CRUTCHES = -10
    //----------------- 其余配套 -------------------

    // 配套 套装 类型 血糖仪
    const val SUIT_TYPE_SUGAR = 9
    // 配套 套装 类型 床边-地滑-加强版
    const val SUIT_TYPE_FALL_DEVICE = 5
    const val SUIT_TYPE_MAGNET = 7
    //目前只有 床边-地滑-加强版-在室外使用时使用
    const val SUIT_TYPE_FALL_ROOF_DEVICE = 999
    // 床边红外探头
    const val SUIT_TYPE_BED_INFRARED_PROBE = 2
    /**
     * 299 is its own code, not derived from SUIT_TYPE_BED_INFRARED_PROBE, so check both where
     * either applies.
     */
    const val SUIT_TYPE_BED_INFRARED_PROBE_PhONE = 299

    const val SUIT_TYPE_MATTRESS = 20
    const val SUIT_TYPE_MATTRESS_4G = 21
    // 体温
    const val SUIT_TYPE_THERMOMETER = 22
    //室内信标
    const val SUIT_TYPE_ROOM_BEACON = 23
    //其他信标
    const val SUIT_TYPE_OTHERS_BEACON = 63
    //其他按钮
    const val SUIT_TYPE_OTHERS_BUTTON = 62
    //园区按钮
    const val SUIT_TYPE_OTHERS_PRO = 61
    // 室内扩展按钮
    const val SUIT_TYPE_ROOM_BUTTON = 44
    // 卫浴扩展按钮
    const val SUIT_TYPE_WASH_BUTTON = 40
    //地滑
    const val SUIT_TYPE_BED_BUTTON = 41
    //也滑室内
    const val SUIT_TYPE_ROOM_BED_EXTENSION = 55
    //也滑卫浴
    const val SUIT_TYPE_WASH_BED_EXTENSION = 56
    //也滑其他
    const val SUIT_TYPE_OTHER_BED_EXTENSION = 57
    const val SUIT_TYPE_BED_TAPE = 64

    /**
     * Two distinct codes, 4 and 8, carry flood names; match both where flood devices matter.
     */
    const val SUIT_TYPE_OTHERS_FLOOD = 4
    const val SUIT_TYPE_OTHERS_FLOOD2 = 8
    // 套件套装 燃气
    const val SUIT_TYPE_GAS = 91
    // 烟感
    const val SUIT_TYPE_SMOKE = 90
    //义工
    const val SUIT_TYPE_GUARDIAN_CARE = -9
}
