/*
 * Resends a request after a TLS handshake failure, first refreshing a downloaded certificate file.
 * intercept passes other exceptions through. On SSLHandshakeException it takes a lock shared by
 * all instances, runs getCertificateInfo at most once per 90 seconds of uptime, then calls
 * proceedWithSocketClient. That method swaps the client's SSL fields by reflection for one proceed
 * only. getCertificateInfo fetches resource type 4, downloads the .cer file when it is missing or
 * its MD5 differs, and hands the file to RetrofitServiceBuilder.
 */
package com.valrovex.appbase.network

import android.os.SystemClock
import android.util.Log
import com.valrovex.appbase.api.ResourceApi
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.tools.encryption.Md5Util
import com.valrovex.appbase.tools.util.FileUtil
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.IOException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class CertificateInterceptor(var client: OkHttpClient? = null) : Interceptor {
    /**
     * Uptime in ms when the last refresh finished; it starts at 0, so a failure at uptime 50,000
     * (≤ 0 + 90,000) resends without a refresh.
     */
    private var lastUpdateCertificateTime = 0L
    private val certificateRefreshDuration = 90 * 1000L

    companion object{
        val certificateLock = Object()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try{
            chain.proceed(request)
        }catch (e:Exception){
            if (e is SSLHandshakeException){
                //证书异常
                synchronized(certificateLock) {
                    // Example: last refresh at 100,000 ms and now 150,000 ≤ 190,000, so it resends
                    // without fetching. Threads that were queued on the lock then reuse the fresh
                    // file and do not download it again.
                    if(SystemClock.uptimeMillis() <= (lastUpdateCertificateTime + certificateRefreshDuration)){
                        //certificate refresh time ignore
                        return proceedWithSocketClient(chain, request)
                    }
                    // runBlocking holds this OkHttp thread and the lock until the fetch ends. An
                    // IOException thrown here skips the timestamp update, so the next failure
                    // tries again.
                    runBlocking { getCertificateInfo() }
                    lastUpdateCertificateTime = SystemClock.uptimeMillis()
                    return proceedWithSocketClient(chain, request)
                }
            }else{
                throw e
            }
        }
    }
    /**
     * Sends the request again with SslSocketClient's socket factory and trust manager set on the
     * client, and puts the client's own back afterwards, also when the call fails.
     */
    private fun proceedWithSocketClient(chain: Interceptor.Chain, request: Request): Response {
        // Saved before the swap so the finally block can restore them even when proceed throws.
        val sslFactoryTemp = client?.sslSocketFactory
        val trustManagerTemp = client?.x509TrustManager
        val requestTemporary = request.newBuilder()
            .build()
        if (client != null){
            //反射修改SSlSocket
            var field = client!!.javaClass.getDeclaredField("sslSocketFactoryOrNull")
            field.isAccessible = true
            field[client] = SslSocketClient.getSSLSocketFactory()
            //反射设置证书管理器
            field = client!!.javaClass.getDeclaredField("x509TrustManager")
            field.isAccessible = true
            field[client] = SslSocketClient.getX509Manager()
        }
        val proceed = try {
            chain.proceed(requestTemporary)
        } finally {
            if (client != null){
                //反射修改SSlSocket
                var field = client!!.javaClass.getDeclaredField("sslSocketFactoryOrNull")
                field.isAccessible = true
                field[client] = sslFactoryTemp
                //反射设置证书管理器
                field = client!!.javaClass.getDeclaredField("x509TrustManager")
                field.isAccessible = true
                field[client] = trustManagerTemp
            }
        }
        return proceed
    }
    private suspend fun getCertificateInfo(){
        try {
            Log.e("CertificateInterceptor","synchronized-证书地址信息-证书地址获取开始")
            val apiService = RetrofitServiceBuilder.Builder(ResourceApi::class.java)
                .setIgnoreCertificate(true)
                .create()
                .createService() as ResourceApi?

            val temp = apiService?.getResource("4") //4-证书资源
            if (temp?.status == NetWorkConfig.CODE_200) {
                    //获取服务器最新的版本号和证书密钥md5值
                    val xFileName = temp.body?.resourceList?.get(0)?.versionCode
                    val md5 = temp.body?.resourceList?.get(0)?.mdKey
                    val file = File("${FileUtil.getCertficatePackage()}/$xFileName.cer")
                    withContext(Dispatchers.IO) {
                        // Downloads only when the file is absent or its MD5 differs from the
                        // server's mdKey; the delete removes a stale copy first.
                        if (!file.exists() || Md5Util.MD5File(file) != md5) {
                            file.delete()
                            RetrofitFactory.getDownRequest(
                                temp.body?.resourceList?.get(0)?.url,
                                file, { false }
                            )
                        }
                        MMKV.mmkvWithID("certificateResource").putString("fileName",xFileName)
                        RetrofitServiceBuilder.setFile(file)
                    }
            }else{
                // A non-200 status becomes an exception so the catch reports it as an IOException
                // like every other failure.
                throw Exception("资源下载失败")
            }
        } catch (e: Exception) {
            Log.e("CertificateInterceptor","synchronized-证书地址信息-证书地址获取Exception:$e")
            // OkHttp passes only an IOException to the caller as a failed call; any other
            // exception from an interceptor is rethrown on its thread and ends the app.
            throw if (e is IOException) e else IOException(e)
        }
    }


}
