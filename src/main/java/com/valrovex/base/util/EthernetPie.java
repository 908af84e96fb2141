/*
 * Manages the static IPv4 settings of one wired interface through hidden EthernetManager methods
 * called by reflection, plus Wi-Fi static/DHCP helpers matching those in EthernetLollipop. The
 * single instance picks the first available interface name and loads that interface's
 * IpConfiguration. It forces that configuration to STATIC and keeps it as a working copy,
 * alongside an EthernetDeviceInfo built from it. Each setter parses its string into the
 * IpConfiguration and also stores the string in the device info, which the getters read.
 * saveConfig then writes the whole IpConfiguration back for that interface. setIPAddress and
 * setNetmask both rebuild one shared LinkAddress, each reading the other's current string from the
 * device info.
 */
package com.valrovex.base.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.EthernetDeviceInfo;
import android.net.EthernetManager;
import android.net.IpConfiguration;
import android.net.LinkAddress;
import android.net.NetworkUtils;
import android.net.StaticIpConfiguration;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.valrovex.base.bean.NetBean;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

class EthernetPie implements IEthernet {
    private static final String TAG = "EthernetPie";
    /**
     * Set by the first call to get; later calls return it and ignore their Context.
     */
    private static EthernetPie instance;
    private EthernetManager mEthernetManager;
    /**
     * Defaults to eth0 and is replaced by loadIFace when the manager lists any interface. Every
     * reflective get or set of the configuration is keyed by this name.
     */
    private String I_FACE = "eth0";
    /**
     * The working copy that saveConfig sends. The constructor makes sure both it and its
     * staticIpConfiguration are non-null, and the setters write into them without checking.
     */
    private IpConfiguration mIpConfiguration;
    /**
     * Holds the strings passed to the setters; all four getters read from here, not from
     * mIpConfiguration.
     */
    private EthernetDeviceInfo mEthernetDeviceInfo;



    private EthernetPie(Context context) {
        mEthernetManager = (EthernetManager) context.getSystemService(Context.ETHERNET_SERVICE);
        // Must run before invokeGetConfiguration, which looks the configuration up by I_FACE.
        loadIFace();
        Log.i("EthernetLollipopNetP", "EthernetLollipopNetP: I_FACE:" + I_FACE);

        mIpConfiguration = invokeGetConfiguration();
        // If the configuration is missing or cannot be read, an empty one is used so the setters
        // still have an object to fill.
        if (mIpConfiguration == null) {
            mIpConfiguration = new IpConfiguration();
        }
        // 需要值 不用默认dhcp
        mIpConfiguration.ipAssignment = IpConfiguration.IpAssignment.STATIC;
        // The setters assign straight into staticIpConfiguration fields, so it must exist even
        // when the loaded configuration had none.
        if (mIpConfiguration.staticIpConfiguration == null) {
            mIpConfiguration.staticIpConfiguration = new StaticIpConfiguration();
        }
        Log.i("EthernetLollipopNetP", "EthernetLollipopNetP: " + mIpConfiguration);

        // Wraps the same configuration object after it has been forced to STATIC.
        mEthernetDeviceInfo = new EthernetDeviceInfo(mIpConfiguration);
    }

    static EthernetPie get(Context context) {
        if (instance == null) {
            instance = new EthernetPie(context);
        }
        return instance;
    }

    /**
     *加载网络接口
     */
    public void loadIFace() {
        Class cls = mEthernetManager.getClass();
        try {
            // getAvailableInterfaces is called reflectively and only the first name is used. A
            // null or empty array, or any reflective failure, leaves I_FACE unchanged.
            Method getMethod = cls.getMethod("getAvailableInterfaces");
            String[] strArr = (String[]) getMethod.invoke(mEthernetManager);
            if (strArr != null && strArr.length > 0) {
                I_FACE = strArr[0];
                Log.i("EthernetLollipopNetP", "loadIFace: I_FACE:" + I_FACE);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private IpConfiguration invokeGetConfiguration() {
        IpConfiguration mIpConfiguration = null;
        Class cls = mEthernetManager.getClass();
        try {
            // Calls getConfiguration(String) for the current interface. It returns null if the
            // method is missing or the call fails, which the constructor then handles.
            Method getMethod = cls.getMethod("getConfiguration", new Class[]{String.class});
            mIpConfiguration = (IpConfiguration) getMethod.invoke(mEthernetManager, I_FACE);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return mIpConfiguration;
    }


    @Override
    public boolean setEthernetEnabled(boolean enable) {
        // Returns true without calling the manager; this implementation does not switch the
        // interface on or off.
        return true;
    }

    @Override
    public void setIPAddress(String ipAddress) {
        Inet4Address mInet4Address = null;
        try {
            // A string that does not parse, or parses to a non-IPv4 address, is logged and leaves
            // the address null, and the method carries on with it.
            mInet4Address = (Inet4Address) NetworkUtils.numericToInetAddress(ipAddress);
        } catch (IllegalArgumentException | ClassCastException e) {
            Log.i(TAG, "setIPAddress: e:" + e.toString());
        }

        // The prefix comes from the netmask string held in the device info. A -1 from
        // convertMaskToInt, meaning an invalid or missing mask, falls back to 24.
        int netMask = convertMaskToInt(getNetmask());
        if (netMask < 0) {
            netMask = 24;
        }
        // Address and prefix share one LinkAddress, so this replaces the whole ipAddress while
        // keeping the current prefix.
        mIpConfiguration.staticIpConfiguration.ipAddress = getLinkAddress(mInet4Address, netMask);
        mEthernetDeviceInfo.setIPAddress(ipAddress);
    }

    private LinkAddress getLinkAddress(InetAddress inetAddress, int prefixlength) {
        LinkAddress linkAddress = null;
        try {
            Class cls = LinkAddress.class;
            // LinkAddress(InetAddress, int) is reached by reflection. Any reflective failure,
            // including an exception thrown inside the constructor, makes this return null.
            Constructor cst = cls.getConstructor(InetAddress.class, int.class);
            cst.setAccessible(true);
            linkAddress = (LinkAddress) cst.newInstance(inetAddress, prefixlength);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return linkAddress;
    }

    @Override
    public void setNetmask(String netmask) {
        int netMask = convertMaskToInt(netmask);
        if (netMask < 0) {
            netMask = 24;
        }
        InetAddress inetAddress = null;
        try {
            // The address is taken from the device info string. A missing or unparseable one is
            // logged and leaves it null.
            inetAddress = NetworkUtils.numericToInetAddress(getIPAddress());
        } catch (IllegalArgumentException | NullPointerException e) {
            Log.i(TAG, "setNetmask: e:" + e.toString());
        }
        LinkAddress linkAddress = getLinkAddress(inetAddress, netMask);
        mIpConfiguration.staticIpConfiguration.ipAddress = linkAddress;
        mEthernetDeviceInfo.setNetmask(netmask);
    }

    /**
     * 子网掩码转换为前缀长度，无效时返回-1
     */
    private int convertMaskToInt(String ipAddr) {
        byte[] addr = null;
        try {
            // getByName accepts host names as well as literals. A name that cannot be resolved
            // lands in the catch and returns -1.
            InetAddress inetAddress = InetAddress.getByName(ipAddr);
            addr = inetAddress.getAddress();
            int maskAddr = (addr[0] & 0xff) << 24;
            maskAddr |= (addr[1] & 0xff) << 16;
            maskAddr |= (addr[2] & 0xff) << 8;
            maskAddr |= (addr[3] & 0xff);
            int count = 32;
            int i = 0;
            // The first loop strips trailing zero bits and lowers count by one for each. For
            // 0xFFFFFF00 it stops at i = 8 with count 24.
            for (; i < 32; i++) {
                if ((maskAddr & 1) == 0) {
                    maskAddr >>= 1;
                    count--;
                } else {
                    break;
                }
            }
            // The second loop must then see only one bits through bit 31. Because >>= is an
            // arithmetic shift, a negative value keeps shifting in ones, so a valid mask runs the
            // loop out at i = 32.
            for (; i < 32; i++) {
                if ((maskAddr & 1) == 1) {
                    maskAddr >>= 1;
                } else {
                    break;
                }
            }
            return (i < 32) ? -1 : count;

        } catch (UnknownHostException e) {
        }
        return -1;
    }

    @Override
    public void setGateway(String gateway) {
        // Parse failures from numericToInetAddress are not caught here, unlike in setIPAddress.
        // They reach the caller, and neither field changes.
        mIpConfiguration.staticIpConfiguration.gateway = NetworkUtils.numericToInetAddress(gateway);
        mEthernetDeviceInfo.setGateway(gateway);

    }

    @Override
    public void setDNS(String dns) {
        // Each call appends another server. Entries already loaded with the configuration or added
        // by earlier calls stay in the list.
        mIpConfiguration.staticIpConfiguration.dnsServers.add(NetworkUtils.numericToInetAddress(dns));
        mEthernetDeviceInfo.setDNS(dns);

    }

    @Override
    public void saveConfig(boolean nkVersion) {
        // nkVersion is ignored; the working IpConfiguration is always written for I_FACE.
        saveConfig(mIpConfiguration);
    }

    private void saveConfig(IpConfiguration ipConfiguration) {
        Class cls = mEthernetManager.getClass();
        try {
            Method getMethod = cls.getMethod("setConfiguration", new Class[]{String.class, IpConfiguration.class});
            // Calls the hidden setConfiguration(String, IpConfiguration). Reflective failures are
            // only printed, since this method returns nothing.
            getMethod.invoke(mEthernetManager, I_FACE, ipConfiguration);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    /**
     * Left empty because this implementation has a single configuration path and ignores the flag.
     */
    @Override
    public void setNkVersion(boolean nkVersion) {
    }

    @Override
    public String getIPAddress() {
        // This and the other getters return the strings stored in the device info, not values read
        // back from mIpConfiguration.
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


    @Override
    public boolean setStaticWifiNet(WifiManager wifiManager, WifiConfiguration wifiConfiguration, String ip, int segmentNet, String gateway, String dns1, String dns2) {
        // Builds a new StaticIpConfiguration with the given address at prefix length segmentNet,
        // the gateway, and exactly two DNS servers, replacing any earlier static data. Each caught
        // failure returns false at once. true is returned after updateNetwork has been called.
        if (wifiConfiguration == null) {
            return false;
        }
        try {
            Method getIpConfigMethod = WifiConfiguration.class.getMethod("getIpConfiguration");
            getIpConfigMethod.setAccessible(true);
            // The IpConfiguration obtained by reflection is edited in place and then passed back
            // through setIpConfiguration.
            IpConfiguration ipConfiguration = (IpConfiguration) getIpConfigMethod.invoke(wifiConfiguration);
            ipConfiguration.setIpAssignment(IpConfiguration.IpAssignment.STATIC);
            StaticIpConfiguration staticIpConfiguration = new StaticIpConfiguration();
            Constructor linkAddressCons = LinkAddress.class.getConstructor(new Class[]{InetAddress.class, int.class});
            staticIpConfiguration.ipAddress = (LinkAddress) linkAddressCons.newInstance(new Object[]{InetAddress.getByName(ip), segmentNet});
            staticIpConfiguration.gateway = InetAddress.getByName(gateway);
            staticIpConfiguration.dnsServers.clear();
            staticIpConfiguration.dnsServers.add(InetAddress.getByName(dns1));
            staticIpConfiguration.dnsServers.add(InetAddress.getByName(dns2));
            ipConfiguration.setStaticIpConfiguration(staticIpConfiguration);
            Method setIpConfigMethod = WifiConfiguration.class.getMethod("setIpConfiguration", IpConfiguration.class);
            getIpConfigMethod.setAccessible(true);
            setIpConfigMethod.invoke(wifiConfiguration, ipConfiguration);
            wifiManager.updateNetwork(wifiConfiguration);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return false;
        }
        return true;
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
            // Only the assignment is switched to DHCP; the static data held in the object is left
            // as it was.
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
        // Any failure above leaves ipConfiguration null and reports UNKNOWN (2). Otherwise DHCP
        // maps to 1, STATIC to 0, and anything else to UNKNOWN.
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
            // DHCP values come from wifiManager.getDhcpInfo(), not from wifiConfiguration.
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
                // Needs both the address and the gateway; the returned NetBean carries the
                // address, mask and gateway but no DNS.
                if(staticIpConfiguration.ipAddress != null && staticIpConfiguration.gateway != null) {
                    String address = staticIpConfiguration.ipAddress.getAddress().getHostAddress();
                    String gateway = staticIpConfiguration.gateway.getHostAddress();
                    // The mask string is rebuilt from the prefix length by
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
     * Reads octets from the lowest byte upward, e.g. 0x0A01A8C0 gives 192.168.1.10. The 0xFF mask
     * discards the sign bits carried in by >>.
     */
    private static String intToIpsS(int paramInt) {
        return (paramInt & 0xFF) + "." + (0xFF & paramInt >> 8) + "." + (0xFF & paramInt >> 16) + "."
                + (0xFF & paramInt >> 24);
    }



}
