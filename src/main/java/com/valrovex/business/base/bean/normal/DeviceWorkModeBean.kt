/*
 * Holds a fixed table of guardian-device work modes. Each row is keyed by a product type number
 * and a phone flag, and carries the Chinese display texts for that mode. getWorkList filters the
 * table by both keys and returns the matching rows in declaration order, so the order of the
 * constants below is the order callers receive. Within each group, rows run from the normal mode
 * to the longer-standby modes.
 */
package com.valrovex.business.base.bean.normal

/**
 * Every property is a constant per entry. The text fields are display strings; "无" marks a
 * category the mode does not offer, and workTime gives the standby time, such as "7天".
 */
enum class DeviceWorkModeBean(
    val deviceType: Int,//产品类型
    val phone: Boolean,//是否带手机功能
    val workModeDes: String,
    val handSosDes: String,
    val autoSos: String,
    val statistics: String,
    val findElder: String,
    val heartTime: String,
    val workTime: String
) {
    /**
     * Type 0 without phone has three modes. The normal mode pushes position every 2 hours, while
     * both standby modes use 18 hours.
     */
    WATCH_DEVICE(
        0,
        false,
        "正常监护模式",
        "SOS报警定位",
        "心率异常、长时间不动、洗手间滞留、居所内无生命活动报警",
        "① 生活统计报告：报警记录、离家记录、大解记录、心率数据、血压数据、血氧数据、体温数据、手表离手记录、活动计步\n② 睡眠统计报告：睡眠质量、夜尿记录",
        "可实时查找长者位置和运动状态；\n能及时获取长者离家、回家动态",
        "每隔2小时自动推送长者位置和运动状态给子女守护App",
        "7天"
    ),
    WATCH_LONG_DEVICE(
        0,
        false,
        "长待机监护模式",
        "SOS报警定位",
        "长时间不动报警",
        "① 生活统计报告：报警记录、活动计步\n② 睡眠统计报告：睡眠质量",
        "可实时查找长者位置和运动状态",
        "每隔18小时自动推送长者位置和运动状态给子女守护App",
        "15天"
    ),
    WATCH_LONG_LONG_DEVICE(
        0,
        false,
        "超长待机监护模式",
        "SOS报警定位",
        "无",
        "生活统计报告：报警记录、活动计步",
        "无",
        "每隔18小时自动推送长者位置和运动状态给子女守护App",
        "90天"
    ),
    /**
     * Type 0 with phone has only two modes, so getWorkList(0, true) returns WATCH_PHONE_DEVICE
     * then WATCH_PHONE_LONG_DEVICE, with no extra-long mode.
     */
    WATCH_PHONE_DEVICE(
        0,
        true,
        "正常监护模式",
        "SOS报警定位",
        "心率异常、长时间不动、洗手间滞留、居所内无生命活动报警",
        "① 生活统计报告：报警记录、离家记录、大解记录、心率数据、血压数据、血氧数据、体温数据、手表离手记录、活动计步\n② 睡眠统计报告：睡眠质量、夜尿记录",
        "可实时查找长者位置和运动状态；\n能及时获取长者离家、回家动态",
        "每隔2小时自动推送长者位置和运动状态给子女守护App",
        "3天"
    ),
    WATCH_PHONE_LONG_DEVICE(
        0,
        true,
        "长待机监护模式",
        "SOS报警定位",
        "长时间不动报警",
        "① 生活统计报告：报警记录、活动计步\n② 睡眠统计报告：睡眠质量",
        "可实时查找长者位置和运动状态",
        "每隔18小时自动推送长者位置和运动状态给子女守护App",
        "4天"
    ),
    /**
     * Type 1 has only phone-less entries, so getWorkList(1, true) yields an empty list.
     */
    HELP_DEVICE(
        1,
        false,
        "正常监护模式",
        "SOS报警定位",
        "居所内无生命活动报警",
        "生活统计报告：报警记录、离家记录、活动计步",
        "可实时查找长者位置和运动状态；\n能及时获取长者离家、回家动态",
        "每隔2小时自动推送长者位置和运动状态给子女守护App",
        "10天"
    ),
    HELP_LONG_DEVICE(
        1,
        false,
        "长待机监护模式",
        "SOS报警定位",
        "无",
        "生活统计报告：报警记录、活动计步",
        "可实时查找长者位置和运动状态",
        "每隔18小时自动推送长者位置和运动状态给子女守护App",
        "18天"
    ),
    HELP_LONG_LONG_DEVICE(
        1,
        false,
        "超长待机监护模式",
        "SOS报警定位",
        "无",
        "生活统计报告：报警记录、活动计步",
        "无",
        "每隔18小时自动推送长者位置和运动状态给子女守护App",
        "90天"
    ),
    FALL_DEVICE(
        2,
        false,
        "正常监护模式",
        "SOS报警定位",
        "跌倒报警、居所内无生命活动报警",
        "生活统计报告：报警记录、离家记录、活动计步",
        "可实时查找长者位置和运动状态；\n能及时获取长者离家、回家动态",
        "每隔2小时自动推送长者位置和运动状态给子女守护App",
        "7天"
    ),
    FALL_LONG_DEVICE(
        2,
        false,
        "长待机监护模式",
        "SOS报警定位",
        "跌倒报警",
        "生活统计报告：报警记录、活动计步",
        "可实时查找长者位置和运动状态",
        "每隔18小时自动推送长者位置和运动状态给子女守护App",
        "15天"
    ),
    FALL_LONG_LONG_DEVICE(
        2,
        false,
        "超长待机监护模式",
        "SOS报警定位",
        "无",
        "生活统计报告：报警记录、活动计步",
        "无",
        "每隔18小时自动推送长者位置和运动状态给子女守护App",
        "90天"
    ),
    /**
     * Type 2 has entries under both phone flags: getWorkList(2, false) gives the three FALL
     * entries above, and getWorkList(2, true) gives these two.
     */
    FALL_PHONE_DEVICE(
        2,
        true,
        "正常监护模式",
        "SOS报警定位",
        "跌倒报警、居所内无生命活动报警",
        "生活统计报告：报警记录、离家记录、活动计步",
        "可实时查找长者位置和运动状态；\n能及时获取长者离家、回家动态",
        "每隔2小时自动推送长者位置和运动状态给子女守护App",
        "3天"
    ),
    FALL_PHONE_LONG_DEVICE(
        2,
        true,
        "长待机监护模式",
        "SOS报警定位",
        "跌倒报警",
        "生活统计报告：报警记录、活动计步",
        "可实时查找长者位置和运动状态",
        "每隔18小时自动推送长者位置和运动状态给子女守护App",
        "5天"
    ),
    /**
     * Type 3's normal mode matches type 0's except that the statistics text drops the
     * body-temperature item.
     */
    WATCH0_DEVICE(
        3,
        false,
        "正常监护模式",
        "SOS报警定位",
        "心率异常、长时间不动、洗手间滞留、居所内无生命活动报警",
        "① 生活统计报告：报警记录、离家记录、大解记录、心率数据、血压数据、血氧数据、手表离手记录、活动计步\n② 睡眠统计报告：睡眠质量、夜尿记录",
        "可实时查找长者位置和运动状态；\n能及时获取长者离家、回家动态",
        "每隔2小时自动推送长者位置和运动状态给子女守护App",
        "7天"
    ),
    WATCH0_LONG_DEVICE(
        3,
        false,
        "长待机监护模式",
        "SOS报警定位",
        "长时间不动报警",
        "① 生活统计报告：报警记录、活动计步\n② 睡眠统计报告：睡眠质量",
        "可实时查找长者位置和运动状态",
        "每隔18小时自动推送长者位置和运动状态给子女守护App",
        "15天"
    ),
    WATCH0_LONG_LONG_DEVICE(
        3,
        false,
        "超长待机监护模式",
        "SOS报警定位",
        "无",
        "生活统计报告：报警记录、活动计步",
        "无",
        "每隔18小时自动推送长者位置和运动状态给子女守护App",
        "90天"
    ),
    /**
     * Type 4 entries put the mode suffix after DEVICE in their names; the filter ignores names, so
     * this does not affect lookup.
     */
    BAND3_DEVICE(
        4,
        false,
        "正常监护模式",
        "SOS报警定位",
        "无",
        "① 生活统计报告：报警记录、离家记录",
        "可实时查找长者位置和运动状态；\n能及时获取长者离家、回家动态",
        "每隔2小时自动推送长者位置和运动状态给子女守护App",
        "4天"
    ),
    BAND3_DEVICE_LONG(
        4,
        false,
        "长待机监护模式",
        "SOS报警定位",
        "无",
        "① 生活统计报告：报警记录",
        "可实时查找长者位置",
        "每隔18小时自动推送长者位置和运动状态给子女守护App",
        "6天"
    ),
    BAND3_DEVICE_LONG_LONG(
        4,
        false,
        "超长待机监护模式",
        "SOS报警定位",
        "无",
        "生活统计报告：报警记录、活动计步",
        "无",
        "每隔18小时自动推送长者位置和运动状态给子女守护App",
        "30天"
    );

    companion object {
        /**
         * Scans values() linearly, keeping rows whose phone flag and deviceType both match. A
         * combination with no rows, such as an unknown type, returns an empty list rather than
         * failing.
         */
        fun getWorkList(deviceType: Int, phone: Boolean): List<DeviceWorkModeBean> {
            val workModeList: MutableList<DeviceWorkModeBean> = ArrayList()
            for (item in values()) {
                // Both conditions must hold; matching on deviceType alone would mix the phone and
                // non-phone modes of type 0 or type 2.
                if (item.phone == phone && item.deviceType == deviceType) {
                    workModeList.add(item)
                }
            }
            // A new list is built on each call, so changes a caller makes to it do not affect
            // later calls.
            return workModeList
        }
    }
}
