package com.valrovex.base.util;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.valrovex.base.bean.NetBean;

/**
 * The ethernet setters stage values, and saveConfig() applies them. The wifi methods act on the
 * WifiConfiguration they are given.
 */
interface IEthernet {
    /**
     * Return codes of getWifiMode(). They are also reused as the mode names by the wifi setters.
     */
    int STATIC = 0;
    int DHCP = 1;
    int UNKNOWN = 2;

    /**
     * 设置网卡是否可用
     */
    boolean setEthernetEnabled(boolean enable);

    /**
     * 新旧版本适配
     * @param nkVersion true 使用EthernetDeviceInfo接口
     */
    void setNkVersion(boolean nkVersion);

    /**
     * 设置IP地址
     */
    void setIPAddress(String ipAddress);

    /**
     * 设置子网掩码
     */
    void setNetmask(String netmask);

    /**
     * 设置网关
     */
    void setGateway(String gateway);

    /**
     * 设置DNS
     */
    void setDNS(String dns);

    /**
     * 保存配置
     */
    void saveConfig(boolean nkVersion);


    /**
     * 获取IP地址
     */
    String getIPAddress();

    /**
     *获取网关
     */
    String getGateway();

    /**
     * 获取子网掩码
     */
    String getNetmask();

    /**
     * 获取DNS
     */
    String getDNS();


    /**
     * 设置静态无线网络
     * @param wifiConfiguration null->set失败
     */
    boolean setStaticWifiNet(WifiManager wifiManager, WifiConfiguration wifiConfiguration, String ip, int segmentNet, String gateway, String dns1, String dns2);


    /**
     * 设置动态dhcp无线网络
     * @param wifiConfiguration null->set失败
     */
    boolean setDHCPWifiNet(WifiManager wifiManager, WifiConfiguration wifiConfiguration);

    /**
     * 获取当前无线网络模式
     * @param wifiManager 必传
     * @param wifiConfiguration 可空
     * @return STATIC DHCP UNKNOWN
     */
    int getWifiMode(WifiManager wifiManager, WifiConfiguration wifiConfiguration);

    /**
     * 获取当前无线网络值
     * @param wifiManager 必传
     * @param wifiConfiguration 可空
     */
    NetBean getWifiNetInfo(WifiManager wifiManager, WifiConfiguration wifiConfiguration);

}
