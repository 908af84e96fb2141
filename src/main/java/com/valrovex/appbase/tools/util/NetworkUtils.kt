/*
 * Connectivity check through the ConnectivityManager, looked up on the application context, so
 * every context passed behaves the same.
 */
package com.valrovex.appbase.tools.util

import android.content.Context
import android.net.ConnectivityManager
import kotlin.jvm.JvmStatic

object NetworkUtils {

    /**
     * 当前是否有可用的网络连接，context 为 null 时视为没有
     */
    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        val manager = context?.applicationContext
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        // True only when an active network exists and reports itself connected.
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
