package com.valrovex.netTrace

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Times a request to a host for the network diagnosis.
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
            client.newCall(Request.Builder().url(url).head().build()).execute().close()
            (System.currentTimeMillis() - start).coerceAtLeast(1)
        } catch (e: Exception) {
            0L
        }
    }
}
