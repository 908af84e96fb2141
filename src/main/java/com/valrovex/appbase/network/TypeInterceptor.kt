/*
 * Logs each HTTP call: the request URL, the time from sending to receiving, and at BODY level both
 * bodies. A response body can be read only once, so it is read fully into a string. A new body is
 * built from that string and put into the returned response, so later consumers can still read it.
 */
package com.valrovex.appbase.network

import com.orhanobut.logger.Logger
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import java.io.IOException

/**
 * 统一打印日志的输出
 */
class TypeInterceptor(val level: HttpLoggingInterceptor.Level) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val startTime = System.currentTimeMillis()
        val request = chain.request()
        Logger.d(" request url  " + request.url + " ")
        val response = chain.proceed(request)
        // When the response has no body, this placeholder text is logged and becomes the body of
        // the rebuilt response.
        val responseBody = response.body?.string() ?: "response.body is null"
        val rebuiltBody = responseBody.toResponseBody(response.body?.contentType())
        val endTime = System.currentTimeMillis()
        if (level == HttpLoggingInterceptor.Level.BODY) {
            Logger.d("request body " + bodyToString(request.body) + " received body " + responseBody + " ")
        }
        Logger.d("received  time " + (endTime - startTime) + " ms ")
        return response.newBuilder().body(rebuiltBody).build()
    }

    /**
     * Copies the request body into an okio Buffer and reads it as UTF-8. A missing body gives an
     * empty string, and a failed write gives "did not work".
     */
    private fun bodyToString(request: RequestBody?): String {
        var result = "did not work"
        try {
            val buffer = Buffer()
            if (request == null) return ""
            request.writeTo(buffer)
            result = buffer.readUtf8()
        } catch (e: IOException) {
        }
        return result
    }
}
