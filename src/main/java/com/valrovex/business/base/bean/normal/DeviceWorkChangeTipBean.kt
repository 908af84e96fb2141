/*
 * Maps an integer type code to three fixed, numbered notices joined by "\n", one for each change
 * named by baseToLong, baseToLongLong and longToLongLong. Callers look up an entry through
 * getChangeDesc and read the notice that fits the change.
 */
package com.valrovex.business.base.bean.normal

/**
 * type is the lookup key for getChangeDesc; the three strings hold the notice text.
 */
enum class DeviceWorkChangeTipBean(
val type: Int,
    val baseToLong: String,
    val baseToLongLong: String,
    val longToLongLong: String){

    /**
     * Entries with codes 1, 2 and 5 carry identical text.
     */
    DeviceWorkChangeTipBean0(
        1,
        "1、无法监测到长者心率异常、洗手间滞留、居所无生命活动等自动报警。\n" +
                "2、无法监测长者心率数据、大解记录、夜尿记录、在床记录、离家记录。",
        "1、子女无法实时查找长者位置和运动状态。\n" +
                "2、无法监测到长者心率异常、长时间不动、洗手间滞留、居所无生命活动等自动报警。\n" +
                "3、无法监测长者心率数据、大解记录、夜尿记录、在床记录、离家记录。",
        "1、子女无法实时查找长者位置和运动状态。\n" +
                "2、无法监测到长者长时间不动报警。\n" +
                "3、无法监测长者睡眠质量。"),

    DeviceWorkChangeTipBean1(
        2,
        "1、无法监测到长者心率异常、洗手间滞留、居所无生命活动等自动报警。\n" +
                "2、无法监测长者心率数据、大解记录、夜尿记录、在床记录、离家记录。",
        "1、子女无法实时查找长者位置和运动状态。\n" +
                "2、无法监测到长者心率异常、长时间不动、洗手间滞留、居所无生命活动等自动报警。\n" +
                "3、无法监测长者心率数据、大解记录、夜尿记录、在床记录、离家记录。",
        "1、子女无法实时查找长者位置和运动状态。\n" +
                "2、无法监测到长者长时间不动报警。\n" +
                "3、无法监测长者睡眠质量。"),

    DeviceWorkChangeTipBean2(
        3,
        "1、无法监测到长者居所无生命活动等自动报警。\n" +
                "2、无法监测长者离家记录。",
        "1、子女无法实时查找长者位置和运动状态。\n" +
                "2、无法监测到长者跌倒报警、居所无生命活动等自动报警。\n" +
                "3、无法监测长者离家记录。",
        "1、子女无法实时查找长者位置和运动状态。\n" +
                "2、无法监测到长者跌倒报警。"),

    DeviceWorkChangeTipBean3(
        4,
        "1、无法监测到长者居所无生命活动等自动报警。\n" +
                "2、无法监测长者离家记录。",
        "1、子女无法实时查找长者位置和运动状态。\n" +
                "2、无法监测到长者居所无生命活动等自动报警。\n" +
                "3、无法监测长者离家记录。",
        "1、子女无法实时查找长者位置和运动状态。"),

    /**
     * Its code is 6 while the next entry has 5, so entry names do not follow code order; its text
     * matches the code 3 entry.
     */
    DeviceWorkChangeTipBean4(
        6,
        "1、无法监测到长者居所无生命活动等自动报警。\n" +
                "2、无法监测长者离家记录。",
        "1、子女无法实时查找长者位置和运动状态。\n" +
                "2、无法监测到长者跌倒报警、居所无生命活动等自动报警。\n" +
                "3、无法监测长者离家记录。",
        "1、子女无法实时查找长者位置和运动状态。\n" +
                "2、无法监测到长者跌倒报警。"),

    DeviceWorkChangeTipBean5(
        5,
        "1、无法监测到长者心率异常、洗手间滞留、居所无生命活动等自动报警。\n" +
                "2、无法监测长者心率数据、大解记录、夜尿记录、在床记录、离家记录。",
        "1、子女无法实时查找长者位置和运动状态。\n2、无法监测到长者心率异常、长时间不动、洗手间滞留、居所无生命活动等自动报警。\n" +
                "3、无法监测长者心率数据、大解记录、夜尿记录、在床记录、离家记录。",
        "1、子女无法实时查找长者位置和运动状态。\n2、无法监测到长者长时间不动报警。\n" +
                "3、无法监测长者睡眠质量。");


    companion object{

        /**
         * Scans entries in declaration order and returns the first whose type equals tipType; for
         * example, 6 gives DeviceWorkChangeTipBean4.
         */
        fun getChangeDesc(tipType: Int): DeviceWorkChangeTipBean {
            for (tipBean in values()) {
                if (tipBean.type == tipType) {
                    return tipBean
                }
            }
            // Any code with no match, such as 0 or 7, falls back to the code 1 entry.
            return DeviceWorkChangeTipBean0
        }
    }

}
