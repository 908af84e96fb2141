/*
 * Reads and writes IP settings for a wired interface through EthernetManager and for saved Wi-Fi
 * networks through WifiConfiguration, using reflection to reach several hidden members. One
 * instance, created by get, keeps a single EthernetDeviceInfo as the working copy of the wired
 * settings. The address, mask, gateway and DNS setters change only that copy, and nothing reaches
 * the system until saveConfig hands it back to the manager. setNkVersion chooses where the copy
 * comes from, and saveConfig should be given the same flag so the copy goes back through the
 * matching manager call. The Wi-Fi methods keep no state and take the manager and configuration
 * from the caller.
 */
package com.valrovex.base.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.EthernetDeviceInfo;
import android.net.EthernetManager;
import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.StaticIpConfiguration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.valrovex.base.bean.NetBean;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * lollipop 网络配置
 *
 * 注意：此类内有大量反射操作
 */
class EthernetLollipop implements IEthernet {

    /**
     * Set by the first call to get; later calls return it and ignore the Context they pass.
     */
    private static EthernetLollipop instance;
    private EthernetManager mEthernetManager;
    /**
     * Working copy of the wired settings. The setters write here and the getters read this same
     * object rather than querying the manager again.
     */
    private EthernetDeviceInfo mEthernetDeviceInfo;

    private EthernetLollipop(Context context) {
        mEthernetManager = (EthernetManager) context.getSystemService(Context.ETHERNET_SERVICE);
        // Starts in the non-nk mode, where the working copy wraps the manager's current
        // configuration, as setNkVersion(false) also does.
        mEthernetDeviceInfo = new EthernetDeviceInfo(mEthernetManager.getConfiguration());

    }

    static EthernetLollipop get(Context context) {
        if (instance == null) {
            instance = new EthernetLollipop(context);
        }
        return instance;
    }

    @Override
    public void setNkVersion(boolean nkVersion) {
        // true takes the device info object straight from the manager, and false wraps
        // getConfiguration. Either way the field is replaced, so any values set earlier and not
        // yet saved are dropped.
        if (nkVersion) {
            mEthernetDeviceInfo = mEthernetManager.getEthernetDeviceInfo();
        } else {
            mEthernetDeviceInfo = new EthernetDeviceInfo(mEthernetManager.getConfiguration());
        }
    }

    @Override
    public boolean setEthernetEnabled(boolean enable) {
        // Delegates directly, so the result is whatever the manager reports.
        return mEthernetManager.setEthernetEnabled(enable);
    }

    @Override
    public void setIPAddress(String ipAddress) {
        // Only the working copy changes here and in the other setters; saveConfig applies it.
        mEthernetDeviceInfo.setIPAddress(ipAddress);
    }

    @Override
    public void setNetmask(String netmask) {
        mEthernetDeviceInfo.setNetmask(netmask);
    }

    @Override
    public void setGateway(String gateway) {
        mEthernetDeviceInfo.setGateway(gateway);
    }

    @Override
    public void setDNS(String dns) {
        mEthernetDeviceInfo.setDNS(dns);
    }

    @Override
    public void saveConfig(boolean nkVersion) {
        // The flag picks the write path and should match the one last given to setNkVersion. true
        // hands the device info object to the manager, and false unwraps it to a configuration and
        // sets that.
        if (nkVersion) {
            mEthernetManager.setEthernetDeviceInfo(mEthernetDeviceInfo);
        } else {
            mEthernetManager.setConfiguration(mEthernetDeviceInfo.getConfiguration());

        }
    }

    @Override
    public String getIPAddress() {
        return mEthernetDeviceInfo.getIPAddress();
    }

    @Override
    public String getGateway() {
        return mEthernetDeviceInfo.getGateway();
    }

    @Override
    public String getNetmask() {
        return mEthernetDeviceInfo.getNetmask();
    }

    @Override
    public String getDNS() {
        return mEthernetDeviceInfo.getDNS();
    }


    /**
     * Builds a new StaticIpConfiguration, so any earlier address, gateway or DNS on the network is
     * replaced. segmentNet is the prefix length, e.g. 24 for 255.255.255.0. Returns false when
     * wifiConfiguration is null or the configuration could not be changed.
     */
    @Override
    public boolean setStaticWifiNet(WifiManager wifiManager, WifiConfiguration wifiConfiguration, String ip, int segmentNet, String gateway, String dns1, String dns2) {
        // A null configuration returns false before any reflection runs.
        if (wifiConfiguration == null) {
            return false;
        }
        try {
            // getIpConfiguration is looked up by reflection. The returned IpConfiguration is
            // edited in place and then stored back through setIpConfiguration.
            Method getIpConfigMethod = WifiConfiguration.class.getMethod("getIpConfiguration");
            getIpConfigMethod.setAccessible(true);
            IpConfiguration ipConfiguration = (IpConfiguration) getIpConfigMethod.invoke(wifiConfiguration);
            ipConfiguration.setIpAssignment(IpConfiguration.IpAssignment.STATIC);
            StaticIpConfiguration staticIpConfiguration = new StaticIpConfiguration();
            Constructor linkAddressCons = LinkAddress.class.getConstructor(new Class[]{InetAddress.class, int.class});
            staticIpConfiguration.ipAddress = (LinkAddress) linkAddressCons.newInstance(new Object[]{InetAddress.getByName(ip), segmentNet});
            staticIpConfiguration.gateway = InetAddress.getByName(gateway);
            // Both dns1 and dns2 are parsed with InetAddress.getByName. A value that cannot be
            // resolved raises UnknownHostException, which the catch below turns into a false
            // return.
            staticIpConfiguration.dnsServers.clear();
            staticIpConfiguration.dnsServers.add(InetAddress.getByName(dns1));
            staticIpConfiguration.dnsServers.add(InetAddress.getByName(dns2));
            ipConfiguration.setStaticIpConfiguration(staticIpConfiguration);
            Method setIpConfigMethod = WifiConfiguration.class.getMethod("setIpConfiguration", IpConfiguration.class);
            getIpConfigMethod.setAccessible(true);
            setIpConfigMethod.invoke(wifiConfiguration, ipConfiguration);
            // Saves the edited configuration with the Wi-Fi manager; true is returned once this
            // call has been made.
            wifiManager.updateNetwork(wifiConfiguration);
            return true;
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean setDHCPWifiNet(WifiManager wifiManager, WifiConfiguration wifiConfiguration) {
        if (wifiConfiguration == null) {
            return false;
        }
        try {
            Method getIpConfigMethod = WifiConfiguration.class.getMethod("getIpConfiguration");
            getIpConfigMethod.setAccessible(true);

            IpConfiguration ipConfiguration = (IpConfiguration) getIpConfigMethod.invoke(wifiConfiguration);
            // Only the assignment mode is switched; this method leaves the static part of the
            // configuration object untouched.
            ipConfiguration.setIpAssignment(IpConfiguration.IpAssignment.DHCP);
            Method setIpConfigMethod = WifiConfiguration.class.getMethod("setIpConfiguration", IpConfiguration.class);
            getIpConfigMethod.setAccessible(true);
            setIpConfigMethod.invoke(wifiConfiguration, ipConfiguration);
            wifiManager.updateNetwork(wifiConfiguration);
            return true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取当前网络模式
     */
    @Override
    public int getWifiMode(WifiManager wifiManager, WifiConfiguration wifiConfiguration) {
        if (wifiConfiguration == null) {
            return UNKNOWN;
        }
        IpConfiguration ipConfiguration = null;
        try {
            Method getIpConfigMethod = WifiConfiguration.class.getMethod("getIpConfiguration");
            getIpConfigMethod.setAccessible(true);

            ipConfiguration = (IpConfiguration) getIpConfigMethod.invoke(wifiConfiguration);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // A null configuration or any reflective failure above gives UNKNOWN (2). Otherwise DHCP
        // maps to DHCP (1), STATIC maps to STATIC (0), and any other assignment maps to UNKNOWN.
        if (ipConfiguration == null) {
            return UNKNOWN;
        }
        if (ipConfiguration.getIpAssignment() == IpConfiguration.IpAssignment.DHCP) {
            return DHCP;
        }
        else if (ipConfiguration.getIpAssignment() == IpConfiguration.IpAssignment.STATIC) {
            return STATIC;
        }
        return UNKNOWN;
    }

    /**
     * 获取当前网络模式的网络值
     */
    @Override
    public NetBean getWifiNetInfo(WifiManager wifiManager, WifiConfiguration wifiConfiguration) {
        if (wifiConfiguration == null) {
            return null;
        }
        IpConfiguration ipConfiguration = null;
        try {
            Method getIpConfigMethod = WifiConfiguration.class.getMethod("getIpConfiguration");
            getIpConfigMethod.setAccessible(true);
            ipConfiguration = (IpConfiguration) getIpConfigMethod.invoke(wifiConfiguration);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        if (ipConfiguration == null) {
            return null;
        }
        if (ipConfiguration.getIpAssignment() == IpConfiguration.IpAssignment.DHCP) {
            // In DHCP mode the values come from wifiManager.getDhcpInfo(), not from the passed
            // configuration.
            DhcpInfo mDHCPInfo = wifiManager.getDhcpInfo();
            if(mDHCPInfo == null) {
                return null;
            }
            return new NetBean(intToIpsS(mDHCPInfo.ipAddress), intToIpsS(mDHCPInfo.netmask), intToIpsS(mDHCPInfo.gateway));
        } else if(ipConfiguration.getIpAssignment() == IpConfiguration.IpAssignment.STATIC) {
            StaticIpConfiguration staticIpConfiguration = ipConfiguration.getStaticIpConfiguration();
            if(staticIpConfiguration == null) {
                return null;
            } else {
                // Both the address and the gateway must be present. The returned NetBean holds
                // only the address, mask and gateway, with no DNS.
                if(staticIpConfiguration.ipAddress != null && staticIpConfiguration.gateway != null) {
                    String address = staticIpConfiguration.ipAddress.getAddress().getHostAddress();
                    String gateway = staticIpConfiguration.gateway.getHostAddress();
                    // The mask string is rebuilt from the stored prefix length by
                    // NetUtils.prefixToIPV4Netmask.
                    String mask = NetUtils.prefixToIPV4Netmask(staticIpConfiguration.ipAddress.getPrefixLength());
                    return new NetBean(address, mask, gateway);
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Octets are read from the lowest byte upward, matching the byte order in which DhcpInfo
     * stores addresses; e.g. 0x0101A8C0 gives 192.168.1.1. The shift binds tighter than &, and the
     * 0xFF mask drops the sign bits that >> carries in.
     */
    private static String intToIpsS(int paramInt) {
        return (paramInt & 0xFF) + "." + (0xFF & paramInt >> 8) + "." + (0xFF & paramInt >> 16) + "."
                + (0xFF & paramInt >> 24);
    }

}
