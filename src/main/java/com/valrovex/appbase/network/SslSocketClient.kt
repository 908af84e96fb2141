/*
 * Provides TLS settings that rely only on the platform's default trust store and OkHttp's standard
 * hostname check.
 */
package com.valrovex.appbase.network

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.jvm.JvmStatic
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * 不用下载的证书时使用的 SSL 配置：系统的证书校验和 OkHttp 默认的主机名校验。
 * 用于还没有证书时下载证书本身（getDownRequest、证书握手失败后的重试）、setIgnoreCertificate(true) 和 needSsl 的请求；
 * 主机名校验也用于 RetrofitServiceBuilder 的所有请求。
 */
object SslSocketClient {

    /**
     * Calling init with a null KeyStore loads the system's default CA set. first() throws when the
     * object is first used if the factory offers no X509 manager.
     */
    private val x509Manager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        .apply { init(null as KeyStore?) }
        .trustManagers.filterIsInstance<X509TrustManager>().first()

    @JvmStatic
    fun getX509Manager(): X509TrustManager = x509Manager

    @JvmStatic
    fun getSSLSocketFactory(): SSLSocketFactory {
        // A new SSLContext is built on every call, but all of them share the single x509Manager
        // that is also passed to OkHttp.
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf<TrustManager>(x509Manager), SecureRandom())
        return sslContext.socketFactory
    }

    @JvmStatic
    fun getHostnameVerifier(): HostnameVerifier = OkHostnameVerifier
}
