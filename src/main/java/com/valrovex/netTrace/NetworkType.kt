package com.valrovex.netTrace

/**
 * Kinds of connection: Wi-Fi, cellular by generation, unrecognised, or no connection.
 */
enum class NetworkType {
    NETWORK_WIFI,       //wifi网络
    NETWORK_4G,         // 4G网络
    NETWORK_3G,         // 3G网络
    NETWORK_2G,         // 2G网络
    NETWORK_UNKNOWN,    // 未知网络
    NETWORK_NO          // 没有网络
}
