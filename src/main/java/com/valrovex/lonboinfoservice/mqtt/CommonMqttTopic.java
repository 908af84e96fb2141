package com.valrovex.lonboinfoservice.mqtt;

/**
 * Description: common topic
 *
 */

public class CommonMqttTopic {
    // 屏幕截图  common/screenShot/sn/{sn}
    public final static String screenShotTopic = "common/screenShot/sn/%s";
    // 修改设备描述   common/updateDesc/area/0/masterNumber/{master}/slaveNumber/{slave}/subscriberType/{subscriberType}
    public final static String updateLocationTopic = "common/updateDesc/area/0/masterNumber/%s/slaveNumber/%s/subscriberType/%s";

    /**
     * 重启设备
     * common/device/reboot/sn/{sn}
     */
    public final static String rebootTopic = "common/device/reboot/sn/%s";

    /**
     * 设备升级
     * common/upgrade/{sn}
     */
    public final static String upgradeTopic = "common/upgrade/%s";

    /**
     * 清空数据库 topic
     */
    public final static String databaseResetTopic = "common/databaseReset";

    /**
     * 修改设备配置
     */
    public final static String updateConfigTopic = "common/sn/%s/subscriberConfig/update";

    /**
     * 修改设备默认配置
     */
    public final static String updateDefaultConfigTopic = "common/subscriberConfig/update";


    /**
     * 住户端清空数据库
     */
    public final static String databaseResetSystemTopic = "common/databaseReset/system/%s";
}
