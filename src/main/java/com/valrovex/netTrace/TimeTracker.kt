package com.valrovex.netTrace

import com.valrovex.appbase.basebase.BaseApplication
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Times a request to a host for the network diagnosis. When the app's hosts point at a backend on
 * this machine (BaseApplication.BASE_API on a loopback address, set from -Dcare.backend) every probe
 * goes there.
 */
object TimeTracker {

    private val client = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .build()

    /**
     * Milliseconds (at least 1) until the answer to a HEAD request to url came back, or 0 when
     * none came.
     */
    suspend fun susTrackTimeUsingOkHttp(url: String): Long = withContext(Dispatchers.IO) {
        val start = System.currentTimeMillis()
        try {
            val api = BaseApplication.BASE_API.toHttpUrl()
            val target = if (InetAddress.getByName(api.host).isLoopbackAddress) {
                url.toHttpUrl().newBuilder().scheme(api.scheme).host(api.host).port(api.port).build()
            } else url.toHttpUrl()
            client.newCall(Request.Builder().url(target).head().build()).execute().close()
            (System.currentTimeMillis() - start).coerceAtLeast(1)
        } catch (e: Exception) {
            0L
        }
    }
}
