/*
 * Provides an IEthernet that can only read Ethernet settings: every setter does nothing, and the
 * Wi-Fi methods return fixed defaults. Each of the IP, gateway and netmask getters rescans the
 * network interfaces and takes the first IPv4 address on an up, non-loopback interface whose
 * display name contains eth0. It derives the netmask from that address's prefix length and asks
 * ConnectivityManager for the interface's default route to get the gateway. Results sit in static
 * fields that the getters return.
 */
package com.valrovex.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.valrovex.base.bean.NetBean;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.List;

public class EthernetCommon implements IEthernet {

    /**
     * Created once by get; the first context passed is the one used, and later ones are ignored.
     */
    private static EthernetCommon instance;

    /**
     * These keep the last values found; when no matching interface or IPv4 address turns up, a
     * rescan leaves them unchanged, so getters return the previous results or, before any match,
     * empty strings.
     */
    private static String ipv4Address = "";
    private static String gateWay = "";
    private static String subMask = "";
    private static ConnectivityManager connectivityManager;

    /**
     * The context is used only for the connectivity service, whose routes give the gateway.
     */
    private EthernetCommon(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static EthernetCommon get(Context context) {
        if (instance == null) {
            instance = new EthernetCommon(context);
        }
        return instance;
    }

    @Override
    public boolean setEthernetEnabled(boolean enabled) {
        // Enabling is not supported here; the call changes nothing and reports false.
        return false;
    }

    @Override
    public void setIPAddress(String ipAddress) {

    }

    @Override
    public void setNetmask(String Netmask) {

    }

    @Override
    public void setGateway(String gate) {

    }

    @Override
    public void setDNS(String dns) {

    }

    @Override
    public void saveConfig(boolean enabled) {

    }

    @Override
    public int getWifiMode(WifiManager wifiManager, WifiConfiguration configuration) {
        return 0;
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
    public boolean setStaticWifiNet(WifiManager wifiManager, WifiConfiguration configuration, String gateway, int prefixLength, String dns, String ipAddr, String netMask) {
        return false;
    }

    @Override
    public String getIPAddress() {
        getNetWorkInfo();
        return ipv4Address;
    }

    @Override
    public String getGateway() {
        getNetWorkInfo();
        return gateWay;
    }

    @Override
    public String getNetmask() {
        getNetWorkInfo();
        return subMask;
    }

    @Override
    public String getDNS() {
        // DNS is not read in this implementation and is always empty.
        return "";
    }

    private static void getNetWorkInfo() {
        Enumeration<NetworkInterface> netInterfaces;
        try {
            netInterfaces = NetworkInterface.getNetworkInterfaces();
            while (netInterfaces.hasMoreElements()) {
                NetworkInterface ni = netInterfaces.nextElement();
                if (ni.isUp() && !ni.isLoopback() && ni.getDisplayName().contains("eth0")) {
                    List<InterfaceAddress> ipAddrs = ni.getInterfaceAddresses();
                    for (InterfaceAddress interfaceAddress : ipAddrs) {
                        InetAddress inetAddress = interfaceAddress.getAddress();
                        if (!inetAddress.isLoopbackAddress()) {
                            String ip = inetAddress.getHostAddress();
                            // Textual IPv6 addresses contain colons, so a colon-free address is
                            // taken as IPv4.
                            boolean isIpv4 = ip.indexOf(':') < 0;
                            if (isIpv4) {
                                ipv4Address = ip;
                                subMask = calcMaskByPrefixLength(interfaceAddress.getNetworkPrefixLength());
                                String gateway = findDefaultGateway(connectivityManager, ni.getName());
                                gateWay = gateway != null ? gateway : "";
                                // Stops at the first IPv4 address, so an interface with several
                                // keeps only the first one listed.
                                return;
                            }
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * The IPv4 gateway of the default route on the named interface, or null when it has none.
     */
    public static String findDefaultGateway(ConnectivityManager cm, String ifaceName) {
        // getAllNetworks needs API 21, so older systems get no gateway.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || ifaceName == null) {
            return null;
        }
        for (Network network : cm.getAllNetworks()) {
            LinkProperties lp = cm.getLinkProperties(network);
            if (lp == null || !ifaceName.equals(lp.getInterfaceName())) {
                continue;
            }
            for (RouteInfo route : lp.getRoutes()) {
                InetAddress gw = route.getGateway();
                // A route qualifies only if it is the default route, its gateway is IPv4, and that
                // gateway is not the unspecified address 0.0.0.0.
                if (route.isDefaultRoute() && gw instanceof Inet4Address && !gw.isAnyLocalAddress()) {
                    return gw.getHostAddress();
                }
            }
        }
        return null;
    }

    private static String calcMaskByPrefixLength(int maskLen) {
        // Example: prefix 24 gives -1 << 8, that is 24 one bits then 8 zero bits, which the loop
        // splits into 255.255.255.0.
        int mask = -1 << (32 - maskLen);
        int partsNum = 4;
        int bitsOfPart = 8;
        int[] maskParts = new int[partsNum];
        int selector = 0x000000ff;

        for (int i = 0; i < maskParts.length; i++) {
            int pos = maskParts.length - 1 - i;
            // i = 0 takes the lowest byte into the last slot, so the parts end up most significant
            // first.
            maskParts[pos] = (mask >> (i * bitsOfPart)) & selector;
        }

        String result = "";
        result = result + maskParts[0];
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

            byte[] ipRaw = ipAddr.getAddress();
            byte[] maskRaw = maskAddr.getAddress();

            int unsignedByteFilter = 0x000000ff;
            int[] resultRaw = new int[ipRaw.length];
            for (int i = 0; i < resultRaw.length; i++) {
                resultRaw[i] = (ipRaw[i] & maskRaw[i] & unsignedByteFilter);
            }
            result = result + resultRaw[0];
            for (int i = 1; i < resultRaw.length; i++) {
                result = result + "." + resultRaw[i];
            }
        } catch (UnknownHostException ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
