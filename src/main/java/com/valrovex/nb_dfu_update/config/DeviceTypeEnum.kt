/*
 * Maps numeric device type codes to a display name, a short name, a DeviceTypeConfig query value,
 * a charging flag and an advertising-name prefix. Each companion lookup scans values() in
 * declaration order and returns from the first entry whose code matches. All fifteen codes are
 * distinct, so at most one entry can match. The two name lookups let a generation string override
 * the entry's own text, so one code can yield several names.
 */
package com.valrovex.nb_dfu_update.config

/**
 * Only type takes part in lookups; the other arguments are copied into the private fields declared
 * at the bottom of the class.
 */
enum class DeviceTypeEnum(private var type: Int, deviceName: String, softParam: Int, simpleDevName:String, isChargeDev:Boolean){
    DEVICE_TYPE_ENUM_WANCH(0x01, "监护手表", DeviceTypeConfig.SOFT_WATCH,"手表", true),
    DEVICE_TYPE_ENUM_HELP_BUTTON(0x31, "求救按钮", DeviceTypeConfig.SOFT_HELPBUTTON,"按钮", false),
    DEVICE_TYPE_ENUM_POSITION_IBEACON(0x32, "定位信标", DeviceTypeConfig.SOFT_POSITIONBEACON,"信标", false),
    DEVICE_TYPE_ENUM_INFRARED_PROBE(0x33, "活动探测器", DeviceTypeConfig.SOFT_INFRAREDPROBE,"活动探测器", false),
    DEVICE_TYPE_ENUM_DOOR_LAMP(0x34, "门灯", DeviceTypeConfig.SOFT_DOORLAMP,"门灯", false),
    DEVICE_TYPE_ENUM_LAUNCH_BOARD(0xaa, "发射小板", DeviceTypeConfig.SOFT_LAUNCHBOARD,"发射小板", false),
    DEVICE_TYPE_ENUM_TEMP_HUM(0x35, "温湿度显示器", DeviceTypeConfig.SOFT_TEMPHUM,"温湿度显示器", false),
    DEVICE_TYPE_ENUM_SOS_POSITION(0xB0, "求救定位器", DeviceTypeConfig.SOFT_SOSPOSITION,"求救定位器", true),
    DEVICE_TYPE_ENUM_IP_PHONE(0x36, "IP网络床位分机", DeviceTypeConfig.SOFT_IPPHONE,"IP网络床位分机", true),
    DEVICE_TYPE_ENUM_IP_PHONE_SCREEN(0x39, "床位分机", DeviceTypeConfig.SOFT_IPPHONE_SCREEN,"床位分机", true),
    DEVICE_TYPE_ENUM_ALARM_RECEIVER(0xC0, "护工手表", DeviceTypeConfig.SOFT_NURSE_WATCH,"手表", true),
    DEVICE_TYPE_ENUM_FALL_SOS(0x05, "跌倒报警器", DeviceTypeConfig.SOFT_FALL_SOS,"跌倒报警器", true),
    DEVICE_TYPE_ENUM_BED_PAD(0x99, "蓝牙床垫", DeviceTypeConfig.SOFT_BED_PAD,"蓝牙床垫", true),
    DEVICE_TYPE_ENUM_INFUSION(0x38, "输液提示器", DeviceTypeConfig.SOFT_INFUSION,"输液提示器", true),
    DEVICE_TYPE_ENUM_WRISTBAND(0x02, "定位手环", DeviceTypeConfig.SOFT_WRISTBAND,"定位手环", true),
    ;

    companion object{

        /**
         * Returns the display name for a code, or null when no entry has it; generation picks a
         * variant name for some codes.
         */
        fun getName(index:Number,generation:String?):String?{
            for (dte in DeviceTypeEnum.values()){
                // Comparing as Float lets any Number type match, so an Int 0x33, a Long 51 or a
                // Double 51.0 all find the same entry.
                if(dte.type.toFloat() == index.toFloat()){
                    val i = index.toInt()
                    // 特定分代的设备名称优先于默认名称
                    when{
                        // These overrides are reached only after the code has matched an entry.
                        // String?.equals is null-safe, so a null generation matches no branch and
                        // falls through to deviceType. For example, 0x33 with generation "6"
                        // returns a generation-specific name instead of the entry's own.
                        i == 0x33 && generation.equals("3") -> return "活动探测求救器"

                        i == 0x33 && generation.equals("5") -> return "活动探测求救器"

                        i == 0x33 && generation.equals("6") -> return "活动探测对讲器"

                        i == 0x33 && generation.equals("7") -> return "活动探测对讲器"
                        i == 0x32 && generation.equals("3") -> return "水浸探测器"
                        i == 0x34 && generation.equals("1") -> return "声光门灯"
                        i == 0x01 && generation.equals("3") -> return "监护手表(通话版)"
                        i == 0x36 && generation.equals("3") -> return "无线对讲分机"
                        i == 0x36 && generation.equals("2") -> return "无线对讲分机"
                        i == 0xB0 && generation.equals("2") -> return "求救定位器"
                        i == 0xB0 && generation.equals("3") -> return "求救定位器(通话版)"
                        i == 0xC0 && generation.equals("2") -> return "员工工牌"
                    }
                    return dte.deviceType
                }
            }
            return null
        }

        /**
         * Returns the entry's softDeviceType, taken from DeviceTypeConfig, or 0 for an unknown
         * code; generation plays no part here.
         */
        fun getQryValue(index:Number):Int{
            for (dte in DeviceTypeEnum.values()){
                if(dte.type.toFloat() == index.toFloat()){
                    return dte.softDeviceType
                }
            }
            return 0
        }




        /**
         * Uses the same override table as getName but falls back to simpleName and returns an
         * empty string, not null, for an unknown code. Here index is already a Float and
         * generation must be non-null. For 0xB0 with generation "3", the two methods return
         * different text.
         */
        fun getSimpleName(index:Float,generation:String):String{
            for (dte in DeviceTypeEnum.values()){
                if(dte.type.toFloat() == index){
                    val i = index.toInt()
                    // 特定分代的设备简称优先于默认简称
                    when{
                        i == 0x33 && generation.equals("3") -> return "活动探测求救器"

                        i == 0x33 && generation.equals("5") -> return "活动探测求救器"

                        i == 0x33 && generation.equals("6") -> return "活动探测对讲器"

                        i == 0x33 && generation.equals("7") -> return "活动探测对讲器"
                        i == 0x32 && generation.equals("3") -> return "水浸探测器"
                        i == 0x34 && generation.equals("1") -> return "声光门灯"
                        i == 0x01 && generation.equals("3") -> return "监护手表(通话版)"
                        i == 0x36 && generation.equals("3") -> return "无线对讲分机"
                        i == 0x36 && generation.equals("2") -> return "无线对讲分机"
                        i == 0xB0 && generation.equals("2") -> return "求救定位器"
                        i == 0xB0 && generation.equals("3") -> return "求救定位器"
                        i == 0xC0 && generation.equals("2") -> return "员工工牌"
                    }
                    return dte.simpleName
                }
            }
            return ""
        }

        /**
         * Reports the entry's charging flag; an unknown code gives false.
         */
        fun isChargeDevice(index:Number):Boolean{
            for (dte in DeviceTypeEnum.values()){
                if(dte.type.toFloat() == index.toFloat()){
                    return dte.isChargeDev
                }
            }
            return false
        }








        /**
         * && binds tighter than ||, so this is true for 0x31 with any generation, or for 0x33 only
         * when generation is "3"; 0x33 with "5" gives false.
         */
        fun isNeedConnect(deviceType:Int,generation:String) : Boolean{
            return deviceType == 0x31 ||
                    deviceType == 0x33 &&
                    generation.equals("3")
        }


        /**默认的蓝牙广播名字前缀*/
        fun getSimpleNamePrefix(devBleType: Int): String {
            // Every code declared in the enum has a case below; any other code keeps this default
            // because the when has no else branch.
            var simpleName = "UNKOWN";
            when(devBleType){
                0x35-> simpleName = "NBAW";
                0x38-> simpleName = "NBG";
                0xB0 -> simpleName = "NBWT";
                0x36 -> simpleName = "NBA";
                0x01 -> simpleName = "NBWR";
                0xc0 -> simpleName = "NBR";
                0x02 -> simpleName = "NBWH";
                0xaa -> simpleName = "NBBTT";
                0x31 -> simpleName = "NBAN";
                0x32 -> simpleName = "NBAX";
                0x33 -> simpleName = "NBT";
                0x39 -> simpleName = "NBAO";
                0x34 -> simpleName = "NBME";
                0x05 -> simpleName = "NBTC";
                0x99 -> simpleName = "NBAC";

            }
            return simpleName
        }

    }

    /**
     * Each field just holds a constructor argument and is read only through the companion lookups.
     */
    private var deviceType:String = deviceName

    private var softDeviceType = softParam

    private var simpleName:String = simpleDevName

    private var isChargeDev = isChargeDev

}
