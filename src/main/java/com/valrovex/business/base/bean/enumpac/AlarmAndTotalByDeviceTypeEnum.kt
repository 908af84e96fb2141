/*
 * Maps a numeric record type to the list image and dialog image for seven SOS alarm types. Each
 * constant holds a record type, a localized description and two drawable resource ids. Both
 * companion lookups scan the constants in declaration order and compare only recordType, so the
 * constant name plays no part. A type that matches no constant gets the launcher icon instead of
 * an error.
 */
package com.valrovex.business.base.bean.enumpac

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.business.R

/**
 * 分机报警
 */
enum class AlarmAndTotalByDeviceTypeEnum(var recordType: Int, var recordTypeDesc: String, val imageResourse: Int, val imageResourseDialog: Int) {

    /**
     * Each description is read from string resources once, when the enum class is first
     * initialized, so the context from BaseApplication must be reachable by then. If getString
     * returned null, requireNonNull would throw a NullPointerException with the quoted message and
     * class initialization would fail.
     */
    ALARM_AND_TOTAL_ENUM_WATCH(0, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(R.string.alarm_sos) must not be null"), R.mipmap.img_alarm_sos, R.mipmap.img_alarm_sos_dialog),
    ALARM_AND_TOTAL_ENUM1(1, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(R.string.alarm_sos) must not be null"), R.mipmap.img_pointer_sos_btn, R.mipmap.img_pointer_sos_dialog),
    ALARM_AND_TOTAL_ENUM_SOS_BUTTON_40(40, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(R.string.alarm_sos) must not be null"), R.mipmap.img_alarm_sos_btn, R.mipmap.img_alarm_sos_btn_dialog),
    ALARM_AND_TOTAL_ENUM_SOS_BUTTON_41(41, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(R.string.alarm_sos) must not be null"), R.mipmap.img_alarm_sos_btn, R.mipmap.img_alarm_sos_btn_dialog),
    ALARM_AND_TOTAL_ENUM_SOS_BUTTON_42(42, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(R.string.alarm_sos) must not be null"), R.mipmap.img_alarm_sos_btn, R.mipmap.img_alarm_sos_btn_dialog),
    ALARM_AND_TOTAL_ENUM_SOS_BUTTON_62(62, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(R.string.alarm_sos) must not be null"), R.mipmap.img_alarm_sos_btn, R.mipmap.img_alarm_sos_btn_dialog),
    ALARM_AND_TOTAL_ENUM_TERMINAL(100, java.util.Objects.requireNonNull<String>(BaseApplication.getContext().getString(R.string.alarm_sos), "getContext().getString(R.string.alarm_sos) must not be null"), R.mipmap.img_alarm_terminal, R.mipmap.img_alarm_terminal_dialog);


    companion object {
        @JvmStatic
        fun getRecordImage(index: Int): Int {
            // Linear scan over a fresh values() array. For example, 40 matches SOS_BUTTON_40 and
            // yields img_alarm_sos_btn, while 5 matches nothing and yields ic_launcher.
            for (aatbdte in values()) {
                if (aatbdte.recordType == index) {
                    return aatbdte.imageResourse
                }
            }
            return R.mipmap.ic_launcher
        }

        /**
         * 告警弹窗使用
         */
        @JvmStatic
        fun getRecordImageDialog(index: Int): Int {
            // This is the same scan as getRecordImage but returns the dialog resource; for
            // example, 100 gives img_alarm_terminal_dialog.
            for (aatbdte in values()) {
                if (aatbdte.recordType == index) {
                    return aatbdte.imageResourseDialog
                }
            }
            return R.mipmap.ic_launcher
        }
    }
}
