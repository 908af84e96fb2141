package com.valrovex.nb_dfu_update.config

class SpConfig {

    /**
     * Each key string equals its constant name. Renaming a constant therefore leaves the stored
     * key unchanged only if the string is kept as it is.
     */
    companion object{
        val SP_SIGNAL_DATA = "SP_SIGNAL_DATA";//信令SP
        val GENERATION = "GENERATION"; // 设备分代
        val UPDATEVERSION = "UPDATEVERSION"; // 升级的版本
        val POWER = "POWER"; // 电量
        val MACADDRESS = "MACADDRESS"; // 当前连接的mac地址
        val DEVICENAME = "DEVICENAME"; // 设备名称
        val ISBOOT = "ISBOOT"; //是否在bootloader模式
        val MACDEFAULT = "MACDEFAULT"; //mac地址(bootloader模式的mac地址 如00:01则个位数会自动+1，变成00:02)
        val DEVTYPE = "DEVTYPE" // 升级设备的类型
        val RESOURCESP = "RESOURCESP" // 升级的资源文件
        val BLECHIPCHANNEL = "BLECHIPCHANNEL" // 设备的蓝牙芯片 false为汇顶，true为华大
    }

}
