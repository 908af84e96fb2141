/*
 * Resolves an alarm record type, plus an optional device iteration string, to the drawable shown
 * in an alarm list and the one shown in an alarm dialog. Each constant binds a record type to a
 * description and two image resource ids, with the description taken either from string resources
 * or from literal text. getRecordImage first finds the first constant whose recordType equals the
 * index and then lets a few type and iteration pairs replace its image. getRecordImageDialog tests
 * those pairs before any matching. A type that no constant carries returns app_ic_launcher from
 * both.
 */
package com.valrovex.business.base.bean.enumpac

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.business.R

/**
 * 告警
 */
enum class AlarmAndTotalByRecordTypeEnum(var recordType: Int,
                                         var recordTypeDesc: String,
                                         val imageResourse: Int,
                                         val imageResourseDialog: Int) {
    /**
     * Descriptions built with getString are resolved once, during class initialization. They
     * therefore reflect the locale active at that moment, and the BaseApplication context must
     * exist before any member of this enum is touched. A null result makes requireNonNull throw a
     * NullPointerException, and the class then fails to initialize.
     */
    ALARM_AND_TOTAL_ENUM2(2, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_toliet_stay), "getContext().getString(R.string.alarm_toliet_stay) must not be null"), R.mipmap.img_alarmi_toliet, R.mipmap.img_alarm_toliet_dialog),
    ALARM_AND_TOTAL_ENUM3(3, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_not_move_in_bed), "getContext().getString(\n\u2026ot_move_in_bed,\n        ) must not be null"), R.mipmap.img_alarm_bed, R.mipmap.img_alarm_bed_dialog),
    ALARM_AND_TOTAL_ENUM4(4, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_abnormal_heart_rate), "getContext().getString(\n\u2026mal_heart_rate,\n        ) must not be null"), R.mipmap.img_alarm_heartrate, R.mipmap.img_alarm_heartrate_dialog),
    ALARM_AND_TOTAL_ENUM5(5, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_danger_zone), "getContext().getString(\n\u2026rm_danger_zone,\n        ) must not be null"), R.mipmap.img_alarmimage_dangerarea, R.mipmap.img_alarmimage_dangerarea_dialog),
    ALARM_AND_TOTAL_ENUM6(6, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sedentary_reminder), "getContext().getString(\n\u2026ntary_reminder,\n        ) must not be null"), R.mipmap.img_alarm_notactivite, R.mipmap.img_alarm_notactivite_dialog),
    ALARM_AND_TOTAL_ENUM7(7, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_inanimate_activity_in_the_residence), "getContext().getString(\n\u2026_the_residence,\n        ) must not be null"), R.mipmap.img_alarm_nanimate, R.mipmap.img_alarm_nanimate_dialog),
    ALARM_AND_TOTAL_ENUM8(8, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_fail), "getContext().getString(\n\u2026ing.alarm_fail,\n        ) must not be null"), R.mipmap.img_alarmimage_dialog, R.mipmap.img_alarmimage_dialog_double),
    /**
     * Lookups match on the first constructor argument, not on the digits in the constant name.
     * This constant answers record type 30, and ENUM21 below answers 22.
     */
    ALARM_AND_TOTAL_ENUM81(30, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_fail), "getContext().getString(\n\u2026ing.alarm_fail,\n        ) must not be null"), R.mipmap.img_fall_device_hand, R.mipmap.img_fall_device_hand_dialog),
    /**
     * Both image fields use img_alarm_notactivite, so the list and the dialog show the same
     * picture for type 9.
     */
    ALARM_AND_TOTAL_ENUM9(9, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_not_move_for_along_time), "getContext().getString(\n\u2026for_along_time,\n        ) must not be null"), R.mipmap.img_alarm_notactivite, R.mipmap.img_alarm_notactivite),
    ALARM_AND_TOTAL_ENUM10(10, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_entrance_and_exit), "getContext().getString(\n\u2026rance_and_exit,\n        ) must not be null"), R.mipmap.img_alarmimage_doublee, R.mipmap.img_alarmimage_doublee_dialog),
    ALARM_AND_TOTAL_ENUM11(11, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_not_go_to_bed_on_time), "getContext().getString(R\u2026rm_not_go_to_bed_on_time) must not be null"), R.mipmap.img_alarmimage, R.mipmap.img_alarmimage),
    ALARM_AND_TOTAL_ENUM12(12, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_not_at_home), "getContext().getString(\n\u2026rm_not_at_home,\n        ) must not be null"), R.mipmap.img_alarmimage_notinhouse, R.mipmap.img_alarmimage_notinhouse_dialog),
    ALARM_AND_TOTAL_ENUM13(13, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_not_move_in_toilet), "getContext().getString(\n\u2026move_in_toilet,\n        ) must not be null"), R.mipmap.img_alarmi_toliet_not_move, R.mipmap.img_alarmi_toliet_not_move_dialog),
    /**
     * Literal descriptions like this one are fixed text and do not follow the resource locale,
     * unlike the ones read through getString.
     */
    ALARM_AND_TOTAL_ENUM21(22, "监护手表 低电量报警", R.mipmap.img_alarm_watch_lower_dialog, R.mipmap.img_alarm_watch_lower_dialog),
    ALARM_AND_TOTAL_ENUM22(29, "呼吸异常报警", R.mipmap.img_breath_sos, R.mipmap.img_breath_sos_dialog),
    ALARM_AND_TOTAL_ENUM28(28, "离床报警", R.mipmap.img_alarm_leave_bed, R.mipmap.img_dialog_leave_bed),

    ALARM_AND_TOTAL_ENUM31(31, "无线对讲分机 SOS报警", R.mipmap.img_fall_device_hand, R.mipmap.img_fall_device_hand_dialog),
    ALARM_AND_TOTAL_ENUM32(32, "呼吸暂停报警", R.mipmap.img_breath_sos, R.mipmap.img_breath_sos_dialog),

    //燃气报警
    ALARM_AND_TOTAL_ENUM_GAS_DETECTORS(19, "SOS报警", R.mipmap.img_alarm_gas_detector, R.mipmap.img_alarm_gas_detector_dialog),

    //烟雾报警
    ALARM_AND_TOTAL_ENUM_SMOKE_DETECTORS(20, "SOS报警", R.mipmap.img_alarm_somke_detector, R.mipmap.img_alarm_somke_detector_dialog),
    //离开电子围栏
    ALARM_AND_TOTAL_ENUM_MAP_FENCE(69, "离开电子围栏报警", R.mipmap.img_alarm_map_fence, R.mipmap.img_alarm_map_fence_dialog),
    ALARM_AND_TOTAL_ENUM_MAP_FENCE_IN(70, "进入电子围栏报警", R.mipmap.img_alarm_map_fence, R.mipmap.img_alarm_map_fence_dialog),

    ALARM_AND_TOTAL_ENUM36(36, "未开门报警", R.mipmap.img_alarm_door_close, R.mipmap.img_alarm_door_close_dialog),
    ALARM_AND_TOTAL_ENUM37(37, "未关门报警", R.mipmap.img_alarm_door_open, R.mipmap.img_alarm_door_open_dialog),

    /**
     * Record type 41 is declared both here and at SOS_BUTTON_41 further down. Both lookups stop at
     * the first match in declaration order, so 41 always resolves to this constant's sound-alarm
     * images, and the later entry is never returned by them.
     */
    ALARM_AND_TOTAL_ENUM41(41, "喊话报警", R.mipmap.img_sos_sound_alarm, R.mipmap.img_sos_sound_alarm_dialog),
    ALARM_AND_TOTAL_ENUM_SMOKE_DETECTORS_TAMPER(25, "烟雾探测器 防拆报警", R.mipmap.img_smog_detector_tamper, R.mipmap.smog_detector_tamper_dialog),
    /**
     * When the iteration is "3", both lookups override this type. In getRecordImage the override
     * yields the same img_alarm_sos given here, while getRecordImageDialog switches to
     * img_alarm_phone_watch_dialog.
     */
    ALARM_AND_TOTAL_ENUM100001(100001, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(R.string.alarm_sos) must not be null"), R.mipmap.img_alarm_sos, R.mipmap.img_alarm_sos_dialog),//电话手表
    /**
     * Record types 1, 21, 23, 26 and 31 also have iteration-specific overrides in the companion
     * lookups. The images declared on these constants are used only for other iteration values or
     * for null.
     */
    ALARM_AND_TOTAL_ENUM1(1, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(\n\u2026ring.alarm_sos,\n        ) must not be null"), R.mipmap.img_alarm_sos, R.mipmap.img_alarm_sos_dialog),//电话手表
    ALARM_AND_TOTAL_ENUM_WATCH(0, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(\n\u2026ring.alarm_sos,\n        ) must not be null"), R.mipmap.img_alarm_sos, R.mipmap.img_alarm_sos_dialog),//电话手表
    ALARM_AND_TOTAL_ENUM16(16, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(\n\u2026ring.alarm_sos,\n        ) must not be null"), R.mipmap.img_alarm_sos_btn, R.mipmap.img_alarm_sos_btn_dialog),//定位按钮
    ALARM_AND_TOTAL_ENUM23(23, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(\n\u2026ring.alarm_sos,\n        ) must not be null"), R.mipmap.img_pointer_sos_btn, R.mipmap.img_pointer_sos_dialog),//定位按钮

    ALARM_AND_TOTAL_ENUM24(24, "求救定位器低电量报警", R.mipmap.img_pointer_lowpower_btn, R.mipmap.img_pointer_lowpower_dialog),//定位按钮

    ALARM_AND_TOTAL_ENUM_SOS_BUTTON_40(40, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(\n\u2026ring.alarm_sos,\n        ) must not be null"), R.mipmap.img_alarm_sos_btn, R.mipmap.img_alarm_sos_btn_dialog),//sos按钮
    ALARM_AND_TOTAL_ENUM_SOS_BUTTON_41(41, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(\n\u2026ring.alarm_sos,\n        ) must not be null"), R.mipmap.img_alarm_sos_btn, R.mipmap.img_alarm_sos_btn_dialog),//sos按钮
    ALARM_AND_TOTAL_ENUM_SOS_BUTTON_42(42, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(\n\u2026ring.alarm_sos,\n        ) must not be null"), R.mipmap.img_alarm_sos_btn, R.mipmap.img_alarm_sos_btn_dialog),//sos按钮
    ALARM_AND_TOTAL_ENUM_SOS_BUTTON_62(62, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(\n\u2026ring.alarm_sos,\n        ) must not be null"), R.mipmap.img_alarm_sos_btn, R.mipmap.img_alarm_sos_btn_dialog),//sos按钮
    ALARM_AND_TOTAL_ENUM17(17, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(\n\u2026ring.alarm_sos,\n        ) must not be null"), R.mipmap.img_alarm_terminal, R.mipmap.img_alarm_terminal_dialog),//主机SOS
    ALARM_AND_TOTAL_ENUM_TERMINAL(100, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(\n\u2026ring.alarm_sos,\n        ) must not be null"), R.mipmap.img_alarm_terminal, R.mipmap.img_alarm_terminal_dialog),//主机SOS
    ALARM_AND_TOTAL_ENUM66(67, "接警器低电量报警", R.mipmap.img_pointer_lowpower_btn, R.mipmap.img_pointer_lowpower_dialog),
    ALARM_AND_TOTAL_ENUM71(71, "智能拐杖低电量报警", R.mipmap.img_pointer_lowpower_btn, R.mipmap.img_pointer_lowpower_dialog),//智能拐杖低电量报警
    ALARM_AND_TOATAL_ENUM68(68, "设备故障提示", R.mipmap.img_device_breakdown, R.mipmap.img_device_breakdown),//设备故障提示
    ALARM_AND_TOTAL_ENUM_FLOODING(27, "浸水报警", R.mipmap.img_alarm_flooding, R.mipmap.img_alarm_flooding_dialog),//浸水报警
    ALARM_AND_TOTAL_ENUM_RING_SOS(26, "定位手环SOS报警", R.mipmap.img_alarm_ring_sos, R.mipmap.img_alarm_ring_sos_dialog),//定位手环sos
    ALARM_AND_TOTAL_ENUM_FALLCARD_SOS(35, "求救定位器SOS报警", R.mipmap.img_alarm_fall_card_sos, R.mipmap.img_alarm_fall_card_dialog),//求救定位器sos
    ALARM_CRUTCHES_SOS(33, "智能拐杖SOS报警", R.mipmap.img_alarm_crutch_sos, R.mipmap.img_alarm_crutch_sos_dialog),
    ALARM_AND_TOTAL_ENUM_LIFE_PROBE_BUTTON(21, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(\n\u2026ring.alarm_sos,\n        ) must not be null"), R.mipmap.img_alarm_life_probe_button, R.mipmap.img_alarm_life_probe_button_dialog),//生命体征探测仪 求救按钮

    /**
     * The lone semicolon ends the constant list, which Kotlin requires before the companion object
     * can be declared.
     */
    ;

    companion object {
        fun getRecordImage(index: Int, deviceIterationNumber: String?): Int {
            for (aatbrte in values()) {
                // The override chain runs only after a constant with this record type has been
                // found, so an override never applies to a type absent from the enum. A null
                // deviceIterationNumber equals none of the literals and falls through to the
                // constant's own image. For example, index 21 with "7" gives
                // img_alarm_life_probe_seven_button, with "6" the six-button image, and with null
                // img_alarm_life_probe_button.
                if (aatbrte.recordType == index) {
                    //电话手表的3代
                    if (index == 100001 && deviceIterationNumber == "3") {
                        return R.mipmap.img_alarm_sos
                    } else if (index == 1 && deviceIterationNumber == "-2") {
                        //定位手表 nr1设备
                        return R.mipmap.img_alarm_nr1_sos
                    } else if (index == 21 && deviceIterationNumber == "6") {
                        //生命体征6扣求救按钮
                        return R.mipmap.img_alarm_life_probe_six_button
                    } else if (index == 21 && deviceIterationNumber == "7") {
                        //生命体征7扣求救按钮
                        return R.mipmap.img_alarm_life_probe_seven_button
                    } else if (index == 23 && deviceIterationNumber == "100") {
                        // 一键求救按钮
                        return R.mipmap.img_dialog_sos_device_1
                    } else if (index == 26 && deviceIterationNumber == "-1") {
                        // 定位手环sos
                        return R.mipmap.img_alarm_sos_device_1
                    } else if (index == 31 && deviceIterationNumber == "-1") {
                        // 无线对讲分机sos
                        return R.mipmap.img_alarm_no_line_device
                    } else {
                        // This is the default path. For example, 31 with iteration "2" returns
                        // img_fall_device_hand, and 41 returns img_sos_sound_alarm from the
                        // earlier-declared constant.
                        return aatbrte.imageResourse
                    }
                }
            }
            // Reached only when no constant carries this record type, for example index 15.
            return R.mipmap.app_ic_launcher
        }

        /**
         * 告警弹窗使用
         */
        @JvmStatic
        fun getRecordImageDialog(index: Int, deviceIterationNumber: String?): Int {
            for (aatbrte in values()) {
                // These pairs are tested on the first loop iteration, before any constant is
                // compared, so their result does not depend on finding a matching constant. Every
                // other index falls through to the recordType check below. For example, 26 with
                // "-1" gives img_alarm_band_third_dialog here, whereas getRecordImage gives
                // img_alarm_sos_device_1 for the same pair.
                if (index == 100001 && deviceIterationNumber == "3") {
                    //电话手表的第3代
                    return R.mipmap.img_alarm_phone_watch_dialog
                } else if (index == 1 && deviceIterationNumber == "-2") {
                    //定位手表 nr1设备
                    return R.mipmap.img_alarm_nr1_sos_dialog
                } else if (index == 21 && deviceIterationNumber == "6") {
                    //生命体征6扣求救按钮
                    return R.mipmap.img_alarm_life_probe_six_button_dialog
                } else if (index == 21 && deviceIterationNumber == "7") {
                    //生命体征7扣求救按钮
                    return R.mipmap.img_alarm_life_probe_seven_button_dialog
                } else if (index == 26 && deviceIterationNumber == "-1") {
                    // 定位手环sos
                    return R.mipmap.img_alarm_band_third_dialog
                } else if (index == 23 && deviceIterationNumber == "100") {
                    // 一键求救器
                    return R.mipmap.img_dialog_sos_device_1
                } else if (index == 31 && deviceIterationNumber == "-1") {
                    // 无线对讲分机sos
                    return R.mipmap.img_alarm_no_line_device_dialog
                }
                // The same first-match rule as getRecordImage applies. For example, 41 yields
                // img_sos_sound_alarm_dialog and 8 yields img_alarmimage_dialog_double.
                if (aatbrte.recordType == index) {
                    return aatbrte.imageResourseDialog
                }
            }
            // Unmatched types such as 15 return app_ic_launcher. This is the same fallback as
            // getRecordImage, but not the ic_launcher returned by AlarmAndTotalByDeviceTypeEnum.
            return R.mipmap.app_ic_launcher
        }
    }
}
