/*
 * Finds the device's IPv4 address, netmask and gateway, and answers whether a network is usable.
 * initMobileNet picks its source from the active connection. On a validated Wi-Fi network it reads
 * the Wi-Fi connection and DHCP data. Otherwise it walks the system network interfaces and derives
 * the mask, and if needed the gateway, with calcMaskByPrefixLength and calcSubnetAddress. Results
 * land in three static fields, which the getIp2, getMask2 and getGateway2 getters return after
 * rerunning detection.
 */
package com.valrovex.nbterminal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.base.util.EthernetCommon;
import com.orhanobut.logger.Logger;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class NetUtil {

    /**
     * Returns false both for a null context and when there is no active network; otherwise the
     * result is the active network's isAvailable() flag.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isAvailable();
            } else {
                Logger.e("SIPAPP  network is not available");
                return false;
            }
        } else {
            Logger.e("SIPAPP  isNetworkConnected: context == null");
        }
        return false;
    }


    public static String int2Sip(final int addressInt) {
        return ((addressInt & 0xff) + "." + ((addressInt >> 8) & 0xff) + "." + ((addressInt >> 16) & 0xff) + "." + ((addressInt >> 24) & 0xff));
    }

    /**
     * These are shared results of initMobileNet. They stay null until a detection succeeds, and
     * keep their previous values when a later run finds nothing or throws.
     */
    private static String ip;
    private static String mask;
    private static String gateway;

    public static void initMobileNet() {
        try {
            Context context = BaseApplication.getInstance().getApplicationContext();
            ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = con.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isConnected()) {
                // This branch also covers Wi-Fi that is not validated and any non-Wi-Fi type,
                // because isNetworkOnline is true only for validated Wi-Fi.
                if (networkinfo.getType() == ConnectivityManager.TYPE_MOBILE || !isNetworkOnline(context)) {
                    try {

                        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                        while (networkInterfaces.hasMoreElements()) {
                            NetworkInterface networkInterface = networkInterfaces.nextElement();
                            if (networkInterface.isUp()) {
                                for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                                    InetAddress address = interfaceAddress.getAddress();
                                    // The loop does not stop at the first match, so the last up,
                                    // non-loopback IPv4 address across all interfaces is the one
                                    // kept.
                                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                                        String tmpAddress = address.getHostAddress();
                                        if (tmpAddress.indexOf(":") > 0) {
                                            continue;
                                        }
                                        String tmpMask = calcMaskByPrefixLength(interfaceAddress.getNetworkPrefixLength());
                                        String tmpGateway = EthernetCommon.findDefaultGateway(con, networkInterface.getName());
                                        if (tmpGateway == null) {
                                            tmpGateway = calcSubnetAddress(tmpAddress, tmpMask);
                                        }
                                        ip = tmpAddress;
                                        mask = tmpMask;
                                        gateway = tmpGateway;
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                } else if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // The DHCP netmask and gateway are ints in the same low-byte-first order as
                    // the address, which Formatter.formatIpAddress turns into dotted text.
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                    String ipp = int2Sip(ipAddress);
                    //获得DhcpInfo对象
                    DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                    ip = ipp;
                    mask = Formatter.formatIpAddress(dhcpInfo.netmask);
                    gateway = Formatter.formatIpAddress(dhcpInfo.gateway);
                }
            }
            // These log lines run even when neither branch matched, so they may show values left
            // over from an earlier run or null.
            Logger.i("SIPAPP  address        =   " + ip + "---");
            Logger.i("SIPAPP  mask           =   " + mask);
            Logger.i("SIPAPP  gateway        =   " + gateway);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }



    /**
     * 判断当前网络是否为已验证可上网的WIFI
     */
    public static boolean isNetworkOnline(Context context) {
        // Any failure, including a null context, leaves result false instead of throwing.
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities networkCapabilities = null;
            try {
                // Below API 23 nothing is checked and the method always returns false. From API 23
                // both a validated capability and Wi-Fi transport are required.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                    if (networkCapabilities != null && networkCapabilities
                            .hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                            &&  networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    ) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each getter reruns full detection, so calling all three does the work three times, and the
     * values can differ if the network changes in between.
     */
    public static String getGateway2(){
        initMobileNet();
        return gateway;
    }

    public static String getMask2(){
        initMobileNet();
        return mask;
    }

    public static String getIp2(){
        initMobileNet();
        return ip;
    }

    public static String calcMaskByPrefixLength(int length) {
        // The shift fills the top length bits with ones. For example, a length of 24 gives
        // 0xFFFFFF00.
        int mask = -1 << (32 - length);
        int partsNum = 4;
        int bitsOfPart = 8;
        int maskParts[] = new int[partsNum];
        int selector = 0x000000ff;

        for (int i = 0; i < maskParts.length; i++) {
            int pos = maskParts.length - 1 - i;
            maskParts[pos] = (mask >> (i * bitsOfPart)) & selector;
        }

        String result = "" + maskParts[0];
        for (int i = 1; i < maskParts.length; i++) {
            result = result + "." + maskParts[i];
        }
        return result;
    }

    public static String calcSubnetAddress(String ip, String mask) {
        String result = "";
        try {
            InetAddress ipAddr = InetAddress.getByName(ip);
            InetAddress maskAddr = InetAddress.getByName(mask);

            //address get network ID
            byte[] ipRaw = ipAddr.getAddress();//獲取byte類型的ip或者掩碼的地址，返回byte類型的數組
            byte[] maskRaw = maskAddr.getAddress();

            // Java bytes are signed, so masking with 0xff turns a byte such as 0xC0 into 192
            // rather than -64 before the AND.
            int unsignedByteFilter = 0x000000ff;

            int[] resultRaw = new int[ipRaw.length];
            for (int i = 0; i < resultRaw.length; i++) {
                resultRaw[i] = (unsignedByteFilter & ipRaw[i]) &
                        (unsignedByteFilter & maskRaw[i]);
            }

            result = "" + resultRaw[0];
            for (int i = 1; i < resultRaw.length; i++) {
                result = result + "." + resultRaw[i];
            }

        } catch (UnknownHostException ex) {
            ex.printStackTrace();
        }
        return result;
    }

}
