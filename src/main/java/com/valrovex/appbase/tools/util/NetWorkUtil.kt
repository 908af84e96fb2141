/*
 * Kotlin-only forwarder to NetworkUtils.isConnected, including its false answer for a null
 * context.
 */
package com.valrovex.appbase.tools.util

import android.content.Context

/**
 * 与 NetworkUtils 相同的网络判断
 */
object NetWorkUtil {

    fun isConnected(context: Context?): Boolean = NetworkUtils.isConnected(context)
}
