/*
 * Builds Retrofit service proxies and runs blocking file downloads over OkHttp.
 * createRetrofitService returns null when the device is offline. Otherwise it builds a new client
 * on each call, with timeouts, optional system-trust TLS, a header interceptor and optional body
 * logging, and records the proxy in httpHashMap. getDownRequest uses its own client with 60-second
 * timeouts and SslSocketClient's TLS settings, streams the body to disk, reports changes in the
 * percentage and reports the outcome as 0, 1 or 2.
 */
package com.valrovex.appbase.network

import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.util.NetworkUtils
import com.orhanobut.logger.Logger
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 协程接口用的 Retrofit 工厂（nb_dfu_update.network.RetrofitFactory 的 appbase 版本：
 * 请求头由调用方给出，另有文件下载）
 */
object RetrofitFactory {

    private const val INIT_SIZE = 10

    // Access-ordered cache of created services, keyed by the service class name
    var httpHashMap: LinkedHashMap<String, Any> =
        object : LinkedHashMap<String, Any>(INIT_SIZE, 1f, true) {
            override fun removeEldestEntry(
                eldest: MutableMap.MutableEntry<String, Any>
            ): Boolean {
                // This runs after each put. When an eleventh service goes in, the least recently
                // accessed entry is dropped, so the map keeps at most 10.
                return size > INIT_SIZE
            }
        }

    /**
     * @param needSsl 为 true 时用 SslSocketClient 的证书和主机名校验（系统的校验）
     * @param header 每个请求都带上的请求头，值为 null 时发送空串
     * @param logFormat 为 true 时把请求和返回写入日志
     * @return 没有网络时返回 null
     */
    fun <T> createRetrofitService(
        clazz: Class<T>,
        needSsl: Boolean = false,
        header: Map<String, Any?>? = null,
        connectTimeout: Long = 20,
        readTimeOut: Long = 20,
        writeTimeOut: Long = 20,
        baseUrl: String = BaseApi.MAIN_API,
        logFormat: Boolean = true
    ): T? {
        // The check happens before any client is built. Callers that are offline get null and must
        // handle it instead of a network error.
        if (!NetworkUtils.isConnected(BaseApplication.getContext())) {
            return null
        }
        val okhttpBuilder = OkHttpClient.Builder()
            //连接超时时间
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            //读取超时时间
            .readTimeout(readTimeOut, TimeUnit.SECONDS)
            //写入超时时间
            .writeTimeout(writeTimeOut, TimeUnit.SECONDS)
        if (needSsl) {
            okhttpBuilder.sslSocketFactory(SslSocketClient.getSSLSocketFactory(), SslSocketClient.getX509Manager())
                .hostnameVerifier(SslSocketClient.getHostnameVerifier())
        }
        okhttpBuilder.addInterceptor(Interceptor { chain ->
            val builder = chain.request().newBuilder()
            header?.forEach { (key, value) ->
                builder.addHeader(key, value?.toString() ?: "")
            }
            // header() replaces rather than appends, so a Connection entry passed in the header
            // map is overwritten with close. Other keys go through addHeader, so they sit
            // alongside any header of the same name.
            chain.proceed(builder.header("Connection", "close").build())
        })
        if (logFormat) {
            val logging = HttpLoggingInterceptor { message -> Logger.d("网络请求返回:$message") }
            logging.level = HttpLoggingInterceptor.Level.BODY
            // This keeps the token header value out of the log while bodies are still logged in
            // full.
            logging.redactHeader("token")
            okhttpBuilder.addInterceptor(logging)
        }
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okhttpBuilder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // Each call stores the new proxy under clazz.name, replacing any earlier entry for that
        // class.
        return retrofit.create(clazz).apply {
            httpHashMap[clazz.name] = this as Any
        }
    }

    /**
     * 下载文件到 file，在调用线程上阻塞执行（调用方在 IO 线程调用）。
     * 证书也经这里下载，所以不用下载的证书，只用系统的证书校验（SslSocketClient）。
     *
     * @param progress 每当下载百分比变化时回调（0..100），返回 true 时取消下载
     * @return 1 下载完成，0 下载失败，2 已取消
     */
    fun getDownRequest(url: String?, file: File, progress: (Int) -> Boolean): Int {
        if (url.isNullOrEmpty()) {
            return 0
        }
        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .sslSocketFactory(SslSocketClient.getSSLSocketFactory(), SslSocketClient.getX509Manager())
            .hostnameVerifier(SslSocketClient.getHostnameVerifier())
            .build()
        val request = Request.Builder().url(url).build()
        // The flag is set just before the streams open. An IOException thrown before that point,
        // such as a connect failure, leaves any existing file at the path untouched.
        var opened = false
        try {
        client.newCall(request).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                // A non-2xx response or one with no body returns 0 without touching the file. use
                // still closes the response on this early return.
                return 0
            }
            file.parentFile?.mkdirs()
            // The length is -1 when the server sends none. The percentage then stays 0, so
            // progress runs only once and cancellation is checked only that once.
            val total = body.contentLength()
            var read = 0L
            var lastPercent = -1
            opened = true
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        val len = input.read(buffer)
                        if (len == -1) break
                        output.write(buffer, 0, len)
                        read += len
                        // Example: with a total of 250000, a first read of 8192 bytes gives 819200
                        // / 250000 = 3. Reads that leave this whole-number percentage unchanged
                        // skip the callback.
                        val percent = if (total > 0) (read * 100 / total).toInt() else 0
                        if (percent != lastPercent) {
                            lastPercent = percent
                            if (progress(percent)) {
                                // The stream is closed before the delete so no handle stays open
                                // on the file. The enclosing use closing it again has no effect.
                                output.close()
                                file.delete()
                                return 2
                            }
                        }
                    }
                }
            }
            // A body shorter than the announced length counts as a failure, and the partial file
            // is removed.
            if (total > 0 && read != total) {
                file.delete()
                return 0
            }
            return 1
        }
        } catch (e: IOException) {
            if (opened) file.delete()
            return 0
        }
    }
}
