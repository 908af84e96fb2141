/*
 * Maps device type codes to display names. Each entry pairs a name with a position-side type
 * number and a hardware type code. Both companion lookups scan values() in declaration order and
 * return the first match. They also let an iteration number override the name for a few types, and
 * fall back to "未知设备" when nothing matches. Several entries share a code, so entry order decides
 * which name wins.
 */
package com.valrovex.appbase.tools.util

/**
 * hardDeviceType may be null, and such entries can never be found by getDeviceNameByHard, which
 * compares against a non-null index.
 */
enum class DeviceNewEnum(val deviceName: String, val positionDeviceType: Int, val hardDeviceType: String?) {

    DeviceNewEnum0("监护手表",0,"6"),
    DeviceNewEnum1("求救定位器",1,"10"),
    DeviceNewEnum2("活动探测求救器",2,"3"),
    DeviceNewEnum3("定位手环",3,"17"),
    DeviceNewEnum4("水浸探测器",4,"1"),

    DeviceNewEnum20("定位信标",20,"1"),
    DeviceNewEnum21("定位信标",21,"1"),
    DeviceNewEnum22("定位信标",22,"1"),
    DeviceNewEnum23("定位信标",23,"1"),
    DeviceNewEnum24("定位信标",24,"1"),
    DeviceNewEnum25("定位信标",25,"1"),
    DeviceNewEnum26("定位信标",26,"1"),
    DEVICE_IS_RECEIVER_ALARM("接警器",15,"15"),
    DeviceNewEnum40("求救按钮",40,"2"),
    DeviceNewEnum41("求救按钮",41,"2"),
    DeviceNewEnum42("求救按钮",42,"2"),
    DeviceNewEnum44("求救按钮",44,"2"),
    DeviceNewEnum60("活动探测器",60,"3"),
    DeviceNewEnum61("活动探测器",61,"3"),
    DeviceNewEnum62("求救按钮",62,"2"),
    DeviceNewEnum63("定位信标",63,"1"),
    DeviceNewEnum80("门口门灯",80,"4"),
    DeviceNewEnum100("交互终端",100,"11"),
    DeviceNewEnum90("烟雾探测器", 90,"13"),
    DeviceNewEnum91("燃气探测器", 91,"12"),
    DeviceNewEnum5("跌倒报警器",5,"18"),
    DeviceNewEnum101("心率呼吸监护垫",101,null),
    DeviceNewEnum104("心率呼吸监护垫",104,null),
    DeviceNewEnum103("心率呼吸监护带",103,null),
    DeviceNewEnum55("无线对讲分机",55,"54"),
    DeviceNewEnum56("无线对讲分机",56,"54"),
    DeviceNewEnum57("无线对讲分机",57,"54"),
    DeviceNewEnum58("无线对讲分机",58,"54"),
    DeviceNewEnum105("智能拐杖",110,"54"),

    DeviceNewEnum68("温湿度显示器",68,"9"),
    DeviceNewEnum8("水浸探测器",8,"54"),
    DeviceNewEnum7("智能门磁",7,"9")

    ;

    companion object{
        /**
         * @param deviceType 设备类型（positionDeviceType）
         * @param deviceIterationNumber 设备迭代号，用于区分同类型下的特殊设备
         */
        fun getDisplayDeviceName(deviceType: Int, deviceIterationNumber: String?, isShortName: Boolean = true): String{
            // Iteration overrides are checked before the table scan, so type 2 with iteration "6"
            // or "7" never reaches the entry declared for 2.
            if (deviceType == 2 && (deviceIterationNumber=="7" || deviceIterationNumber=="6")){
                return "活动探测对讲器"
            }
            else if (deviceType == 1 && (deviceIterationNumber=="2" || deviceIterationNumber=="3"
                  )){
                return "跌倒报警胸牌"
            }else{
                // The scan stops at the first entry with that type: for example, 110
                // resolves to DeviceNewEnum105.
                values().forEach {
                    if (it.positionDeviceType==deviceType){
                        return it.deviceName
                    }
                }
                return "未知设备"
            }
    }

        fun getDeviceNameByHard(index:String, deviceIterrationNumber: String): String {

            values().forEach {
                if (it.hardDeviceType == index){
                    // Only the first entry whose code equals index is examined, because every
                    // branch returns. For index "3" that is DeviceNewEnum2, so iteration "9"
                    // yields its name.
                    if (it.hardDeviceType == "3"){ //第一个if

                        when (deviceIterrationNumber) {
                            "7" -> return "活动探测对讲器"
                            "6" -> return "活动探测对讲器"
                            "0" -> return "活动探测器"
                            "2" -> return "活动探测器"
                            "5" -> return "活动探测求救器"
                            "3" -> return "活动探测求救器"
                            else -> return it.deviceName
                        }

                    }else if (it.hardDeviceType == "1"){   //第二个if
                         if (deviceIterrationNumber =="3"){
                             return "水浸探测器"
                         }else{
                             return "定位信标"
                         }
                    }else if (it.hardDeviceType == "10"){
                        if (deviceIterrationNumber =="2" ||deviceIterrationNumber =="3"
                           ){
                            return "跌倒报警胸牌"
                        }else{
                            return it.deviceName
                        }
                    }else{
                        return it.deviceName
                    }

                }

            }
            // Reached only when no entry carries the code, for example index "5".
            return "未知设备"
        }
    }

}
