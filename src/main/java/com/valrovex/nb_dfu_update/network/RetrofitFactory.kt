/*
 * Builds a Retrofit service per call over a new OkHttp client with its own timeouts and token
 * header, then records it in a capped access-ordered map keyed by class name that is never read
 * here.
 */
package com.valrovex.nb_dfu_update.network

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {

    /**
     * Both the map's initial capacity and its entry cap.
     */
    private const val INIT_SIZE = 10

    // Access-ordered cache of created services, keyed by the service class name
    var httpHashMap: LinkedHashMap<String, Any> =
        object : LinkedHashMap<String, Any>(INIT_SIZE, 1f, true) {
            override fun removeEldestEntry(
                eldest: MutableMap.MutableEntry<String, Any>
            ): Boolean {
                // With access order on, the eleventh insert evicts the least recently accessed
                // service.
                return size > INIT_SIZE
            }
        }

    fun <T> createRetrofitService(
        clazz: Class<T>,
        token: String?,
        specialBaseUrl: String,
        needSsl: Boolean = false,
        connectTimeout: Long = 20,
        readTimeOut: Long = 20,
        writeTimeOut: Long = 20
    ): T {
        val okhttpBuilder = OkHttpClient.Builder()
            //连接超时时间
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            //读取超时时间
            .readTimeout(readTimeOut, TimeUnit.SECONDS)
            //写入超时时间
            .writeTimeout(writeTimeOut, TimeUnit.SECONDS)
        okhttpBuilder.addInterceptor(Interceptor { chain ->
            val request = chain.request()
                .newBuilder()
                .addHeader("token", token ?: "")
                .header("Connection", "close")
                .build()
            chain.proceed(request)
        })
        val okhttpClient: OkHttpClient = okhttpBuilder.build()
        val retrofit = Retrofit.Builder()
            .baseUrl(specialBaseUrl)
            .client(okhttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(clazz).apply {
            // Overwrites any earlier service stored for the same class.
            httpHashMap[clazz.name] = this as Any
        }
    }
}
