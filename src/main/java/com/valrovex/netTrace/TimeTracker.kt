package com.valrovex.netTrace

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Times a request to a host for the network diagnosis. With -Dcare.backend=http://127.0.0.1:PORT/
 * (the setting that points the app's hosts at a backend on this machine) every probe goes there.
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
            val target = System.getProperty("care.backend")?.toHttpUrl()?.let {
                url.toHttpUrl().newBuilder().scheme(it.scheme).host(it.host).port(it.port).build()
            } ?: url.toHttpUrl()
            client.newCall(Request.Builder().url(target).head().build()).execute().close()
            (System.currentTimeMillis() - start).coerceAtLeast(1)
        } catch (e: Exception) {
            0L
        }
    }
}
