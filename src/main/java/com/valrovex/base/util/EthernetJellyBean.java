/*
 * Implements IEthernet on the platform EthernetManager. The saved device configuration is read
 * once when the singleton is built; the IP, netmask, gateway and DNS setters change that in-memory
 * object, and saveConfig hands it back to the manager. The getters read the same object, so they
 * return staged values even before saving. Wi-Fi methods return fixed values.
 */
package com.valrovex.base.util;

import android.content.Context;
import android.net.ethernet.EthernetDevInfo;
import android.net.ethernet.EthernetManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.valrovex.base.bean.NetBean;

class EthernetJellyBean implements IEthernet {

    private static EthernetJellyBean instance;
    private EthernetManager mEthernetManager;
    private EthernetDevInfo mEthernetDeviceInfo;

    private EthernetJellyBean(Context context){
        mEthernetManager = EthernetManager.getInstance();
        // Read once here; changes made to the saved configuration outside this class are not seen
        // by the getters.
        mEthernetDeviceInfo = mEthernetManager.getSavedConfig();
    }

    /**
     * One instance per process; the context is not used.
     */
    static EthernetJellyBean get(Context context) {
        if (instance == null) {
            instance = new EthernetJellyBean(context);
        }
        return instance;
    }

    @Override
    public boolean setEthernetEnabled(boolean enabled){
        mEthernetManager.setEnabled(enabled);

        // Reports true no matter what the manager did with the request.
        return true;
    }

    @Override
    public void setIPAddress(String ipAddress){
        mEthernetDeviceInfo.setIpAddress(ipAddress);
    }

    @Override
    public void setNetmask(String Netmask){
        mEthernetDeviceInfo.setNetMask(Netmask);
    }

    @Override
    public void setGateway(String gate){
        mEthernetDeviceInfo.setGateWay(gate);
    }

    @Override
    public void setDNS(String dns){
        mEthernetDeviceInfo.setDnsAddr(dns);
    }

    @Override
    public void saveConfig(boolean enabled){
        // The enabled flag is ignored; only the staged device settings are sent.
        mEthernetManager.updateDevInfo(mEthernetDeviceInfo);
    }

    @Override
    public String getIPAddress(){
        return mEthernetDeviceInfo.getIpAddress();
    }

    @Override
    public String getGateway(){
        return mEthernetDeviceInfo.getGateWay();
    }

    @Override
    public String getNetmask(){
        return mEthernetDeviceInfo.getNetMask();
    }

    @Override
    public String getDNS(){
        return mEthernetDeviceInfo.getDnsAddr();
    }

    @Override
    public int getWifiMode(WifiManager wifiManager, WifiConfiguration configuration) {
        // Always 2 here, whatever the arguments.
        return 2;
    }

    @Override
    public NetBean getWifiNetInfo(WifiManager wifiManager, WifiConfiguration configuration) {
        return null;
    }

    @Override
    public boolean setDHCPWifiNet(WifiManager wifiManager, WifiConfiguration configuration) {
        return false;
    }

    @Override
    public void setNkVersion(boolean isNk) {

    }

    @Override
    public boolean setStaticWifiNet(WifiManager wifiManager, WifiConfiguration configuration, String gateway, int prefix, String dns, String ipAddr, String netMask) {
        return false;
    }
}
