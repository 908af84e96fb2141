/*
 * Reads the device's connection through three independent calls that keep no state. The connection
 * class comes from the active network info, the DNS servers from the active network's link
 * properties, and a local address from the network interfaces. Each call queries the system
 * afresh.
 */
package com.valrovex.netTrace

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * What the network diagnosis shows about this device's connection.
 */
object NetWorkUtil {

    /**
     * The suppression covers activeNetworkInfo, isConnected, type and subtype, which this method
     * relies on.
     */
    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): NetworkType {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // No active network, or one that is not yet connected, counts as no network before the
        // type is checked.
        if (info == null || !info.isConnected) return NetworkType.NETWORK_NO
        if (info.type == ConnectivityManager.TYPE_WIFI) return NetworkType.NETWORK_WIFI
        // Any type other than Wi-Fi and mobile, such as Ethernet, is reported as unknown.
        if (info.type != ConnectivityManager.TYPE_MOBILE) return NetworkType.NETWORK_UNKNOWN
        // The mobile subtype picks the generation; for example, NETWORK_TYPE_HSPA gives
        // NETWORK_3G. A subtype not listed here, including NETWORK_TYPE_NR, falls to unknown.
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> NetworkType.NETWORK_2G
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B,
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NetworkType.NETWORK_3G
            // IWLAN is counted as 4G here.
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkType.NETWORK_4G
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }

    /**
     * The DNS servers of the active network, comma separated; empty when there is none.
     */
    fun getDnsServers(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetwork ?: return ""
        val properties = manager.getLinkProperties(network) ?: return ""
        // Only each server's address text is written, joined by ", ", so two servers give their
        // two addresses with a comma between them. A server with no address text adds an empty
        // entry.
        return properties.dnsServers.joinToString(", ") { it.hostAddress ?: "" }
    }

    /**
     * The first address of this device that is not a loopback one, IPv4 or IPv6 as asked, or null.
     */
    fun getIPAddress(useIPv4: Boolean): String? {
        // A null interface list ends the search with null. Interfaces and their addresses are
        // walked in enumeration order, so the first match wins.
        for (networkInterface in NetworkInterface.getNetworkInterfaces() ?: return null) {
            for (address in networkInterface.inetAddresses) {
                if (!address.isLoopbackAddress && (address is Inet4Address) == useIPv4) {
                    // IPv6 link-local addresses can carry a zone after '%'; for example,
                    // "fe80::1%wlan0" becomes "fe80::1".
                    return address.hostAddress?.substringBefore('%')
                }
            }
        }
        return null
    }
}
