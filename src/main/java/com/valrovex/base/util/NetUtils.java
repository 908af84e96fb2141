/*
 * Process-wide singleton for the device's network settings. Wifi on/off goes straight to
 * WifiManager, while ethernet values and wifi address handling go through an IEthernet adapter
 * obtained once from EthernetCommon.get. The wifi address methods first find the configuration of
 * the currently connected network and hand it, with the WifiManager, to the adapter. Ethernet
 * changes take two steps: setEthernetConfig stages the values and saveEthernetConfig applies them.
 * The apply step uses the nkVersion flag, which stays false until setNkVersion is called.
 */
package com.valrovex.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.valrovex.base.bean.NetBean;

import java.util.List;

/**
 * Network settings of the device: wifi through WifiManager, ethernet through an IEthernet adapter.
 * The adapter is EthernetCommon, which reads eth0 from the interfaces; the other adapters of this
 * package need the ethernet framework classes of the company's own terminals.
 */
public class NetUtils {
    private static final String TAG = "NetUtils";
    /**
     * Created on the first getInstance call; later calls ignore their context.
     */
    private static NetUtils instance;

    private final Context mContext;
    private final WifiManager mWifiManager;
    private final IEthernet mEthernet;
    private boolean nkVersion;

    private NetUtils(Context context) {
        Context app = context.getApplicationContext();
        // Prefers the application context, so the singleton never holds on to an activity.
        mContext = app != null ? app : context;
        // May be null on devices without wifi; every wifi method checks for that.
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mEthernet = EthernetCommon.get(mContext);
    }

    /**
     * synchronized so that two threads calling for the first time cannot create two instances.
     */
    public static synchronized NetUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NetUtils(context);
        }
        return instance;
    }

    /**
     * E.g. 24 gives "255.255.255.0" and 20 gives "255.255.240.0".
     */
    public static String prefixToIPV4Netmask(int prefixLength) {
        long mask = prefixLength <= 0 ? 0 : (0xFFFFFFFFL << (32 - Math.min(prefixLength, 32))) & 0xFFFFFFFFL;
        // Emits the four bytes from high to low, so 0xFFFFF000 reads 255.255.240.0.
        return ((mask >> 24) & 0xFF) + "." + ((mask >> 16) & 0xFF) + "." + ((mask >> 8) & 0xFF) + "." + (mask & 0xFF);
    }

    /**
     * A non-empty NK version means the newer ethernet interface.
     */
    public void setNkVersion(String nkVersion) {
        // Stored for saveEthernetConfig and passed to the adapter immediately; null and "" both
        // count as false.
        this.nkVersion = !TextUtils.isEmpty(nkVersion);
        mEthernet.setNkVersion(this.nkVersion);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, both give false.
        return info != null && info.isConnected();
    }

    public boolean isWifiOpen() {
        return mWifiManager != null && mWifiManager.isWifiEnabled();
    }

    public boolean openWifi() {
        return mWifiManager != null && mWifiManager.setWifiEnabled(true);
    }

    public boolean closeWifi() {
        return mWifiManager != null && mWifiManager.setWifiEnabled(false);
    }

    public boolean openEthernet() {
        return mEthernet.setEthernetEnabled(true);
    }

    /**
     * The connected wifi network's values, or null when they can't be read.
     */
    public NetBean getWifiNetInfo() {
        // The configuration is null when wifi is missing, not connected or not readable, and it is
        // passed to the adapter as it is.
        return mEthernet.getWifiNetInfo(mWifiManager, getCurrentWifiConfiguration());
    }

    public boolean setStaticWifiNet(String ip, int segmentNet, String gateway, String dns1, String dns2) {
        return mEthernet.setStaticWifiNet(mWifiManager, getCurrentWifiConfiguration(), ip, segmentNet, gateway, dns1, dns2);
    }

    public String getEthernetIP() {
        return mEthernet.getIPAddress();
    }

    public String getEthernetNetMask() {
        return mEthernet.getNetmask();
    }

    public String getEthernetGateWay() {
        return mEthernet.getGateway();
    }

    /**
     * Stages the ethernet values; saveEthernetConfig applies them.
     */
    public void setEthernetConfig(String ip, String netmask, String gateway, String dns) {
        // Only staged here; nothing takes effect until saveEthernetConfig.
        mEthernet.setIPAddress(ip);
        mEthernet.setNetmask(netmask);
        mEthernet.setGateway(gateway);
        mEthernet.setDNS(dns);
    }

    public void saveEthernetConfig() {
        // Uses the flag from setNkVersion, which is false if that method was never called.
        mEthernet.saveConfig(nkVersion);
    }

    private WifiConfiguration getCurrentWifiConfiguration() {
        if (mWifiManager == null) {
            return null;
        }
        try {
            WifiInfo info = mWifiManager.getConnectionInfo();
            // Reading the saved networks can throw SecurityException without permission, and the
            // catch below handles it.
            List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
            if (info == null || configs == null) {
                return null;
            }
            for (WifiConfiguration config : configs) {
                // Matches on networkId. When wifi is not connected the info's id is -1, no saved
                // configuration matches, and the result is null.
                if (config.networkId == info.getNetworkId()) {
                    return config;
                }
            }
        } catch (SecurityException e) {
            // Logs the error and falls through to null, so callers treat a permission failure the
            // same as no connection.
            Log.e(TAG, "getCurrentWifiConfiguration: ", e);
        }
        return null;
    }
}
