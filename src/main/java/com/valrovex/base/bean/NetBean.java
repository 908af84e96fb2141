/*
 * Immutable holder for one network's IPv4 address, netmask and gateway strings.
 * NetUtils.getWifiNetInfo returns it through the ethernet adapter, and toString lists all three
 * values.
 */
package com.valrovex.base.bean;

/**
 * One network's IPv4 address, netmask and gateway, as dotted strings.
 */
public class NetBean {
    /**
     * The constructor never checks its arguments, so any of these fields may be null.
     */
    private final String ip;
    private final String netMask;
    private final String gateWay;

    public NetBean(String ip, String netMask, String gateWay) {
        this.ip = ip;
        this.netMask = netMask;
        this.gateWay = gateWay;
    }

    public String getIp() {
        return ip;
    }

    public String getNetMask() {
        return netMask;
    }

    public String getGateWay() {
        return gateWay;
    }

    @Override
    public String toString() {
        return "NetBean{" +
                "ip='" + ip + '\'' +
                ", netMask='" + netMask + '\'' +
                ", gateWay='" + gateWay + '\'' +
                '}';
    }
}
