package com.valrovex.appbase.network

import android.annotation.SuppressLint
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlin.jvm.JvmStatic

/**
 * 忽略证书时使用的 SSL 配置：信任所有证书和主机名。
 * 用于还没有证书时下载证书本身（getDownRequest、证书握手失败后的重试）和 setIgnoreCertificate(true) 的请求。
 */
object SslSocketClient {

    @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
    private val x509Manager = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    @JvmStatic
    fun getX509Manager(): X509TrustManager = x509Manager

    @JvmStatic
    fun getSSLSocketFactory(): SSLSocketFactory {
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf<TrustManager>(x509Manager), SecureRandom())
        return sslContext.socketFactory
    }

    @JvmStatic
    fun getHostnameVerifier(): HostnameVerifier = HostnameVerifier { _, _ -> true }
}
