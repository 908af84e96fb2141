/*
 * Maps status codes from health and sleep summaries to display descriptions. Each constant pairs a
 * code string with a description and a type, TYPE_HEALTH or TYPE_SLEEP. Codes "0" to "4" appear
 * under both types, so a lookup that ignores the type picks the health entry.
 */
package com.valrovex.business.base.bean.enumpac

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.business.R

const val TYPE_SLEEP = 1 //睡眠
const val TYPE_HEALTH = 0 //健康
enum class TotalDataStatue(var statue:String,var ststueDesc:String, var totalType:Int) {

   TOTAL_DATA_STATUE_OTHER("", "", TYPE_HEALTH),
    /**
     * These descriptions are read from string resources when the enum class initialises, so
     * BaseApplication's context must be ready before first use.
     */
    TOTAL_DATA_STATUE0("0", BaseApplication.getContext().getString(R.string.abnormal),TYPE_HEALTH),
    TOTAL_DATA_STATUE1("1", BaseApplication.getContext().getString(R.string.noraml),TYPE_HEALTH),
    TOTAL_DATA_STATUE2("2", BaseApplication.getContext().getString(R.string.no_data),TYPE_HEALTH),
    TOTAL_DATA_STATUE18("3", "该监护手表不支持" ,TYPE_HEALTH),
    TOTAL_DATA_STATUE22("4", "长者未在床上睡觉" ,TYPE_HEALTH),


    TOTAL_DATA_STATUE3("0", BaseApplication.getContext().getString(R.string.lock_of_sleep),TYPE_SLEEP),
    TOTAL_DATA_STATUE4("1", BaseApplication.getContext().getString(R.string.normal_sleep),TYPE_SLEEP),
    TOTAL_DATA_STATUE5("2", BaseApplication.getContext().getString(R.string.no_data),TYPE_SLEEP),
    TOTAL_DATA_STATUE6("3", BaseApplication.getContext().getString(R.string.sleep_enough),TYPE_SLEEP),
    TOTAL_DATA_STATUE7("4", "长者尚未起床" ,TYPE_SLEEP),
    TOTAL_DATA_STATUE8("5", "长者未佩戴监护手表，无睡眠数据。" ,TYPE_SLEEP),
    TOTAL_DATA_STATUE13("6", "长者未入睡" ,TYPE_SLEEP),
    TOTAL_DATA_STATUE14("7", "监护手表关机" ,TYPE_SLEEP),
    TOTAL_DATA_STATUE16("8", "长者将监护手表卸下" ,TYPE_SLEEP),
    TOTAL_DATA_STATUE17("9", "监护手表没电自动关机" ,TYPE_SLEEP),
    TOTAL_DATA_STATUE19("10", "监护手表硬件故障，无睡眠数据" ,TYPE_SLEEP),
    TOTAL_DATA_STATUE20("11", "监护手表六轴模块故障，无睡眠数据" ,TYPE_SLEEP),
    TOTAL_DATA_STATUE21("12", "监护手表心率模块故障，无睡眠数据" ,TYPE_SLEEP),
    ;
    companion object{
        @JvmStatic
        fun getByStatue(Statue:String):TotalDataStatue{
           for(statue in TotalDataStatue.values()){

                    if(statue.statue == Statue){
                        return statue
                    }


            }
            return TOTAL_DATA_STATUE_OTHER
        }

        @JvmStatic
        fun getStatueDesc(index:String,totalType: Int):String{
            for(statue in TotalDataStatue.values()){
                if(statue.statue == index && statue.totalType == totalType){
                    return  statue.ststueDesc
                }
            }
            return ""
        }
  }

}
