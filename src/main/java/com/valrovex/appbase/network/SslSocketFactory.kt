/*
 * Sets up an OkHttpClient.Builder to trust only the single X.509 certificate read from
 * inputStream. The certificate goes into an empty in-memory KeyStore. A TrustManagerFactory built
 * on that store supplies the trust manager. A TLS SSLContext set up with that manager produces the
 * socket factory given to the builder.
 */
package com.valrovex.appbase.network

import android.content.Context
import java.io.FileInputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.util.Objects
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient

object SslSocketFactory {
    @JvmStatic
    fun getSSLSocketFactory(context: Context?, builder: OkHttpClient.Builder, inputStream: FileInputStream?) {
        Objects.requireNonNull(context,"context == null")
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        val ks = KeyStore.getInstance(KeyStore.getDefaultType())
        val cerFactory = CertificateFactory.getInstance("X.509")
        // load(null, null) creates an empty keystore; without it, setCertificateEntry throws
        // KeyStoreException.
        ks.load(null, null)
        ks.setCertificateEntry("0",cerFactory.generateCertificate(inputStream))
        trustManagerFactory.init(ks)

        //获取一个SSLContext实例
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null,arrayOf<TrustManager>(trustManagerFactory.trustManagers[0]),SecureRandom())
        //通过上面的配置获得一个SSLSocketFactory
        val sslSocketFactory = sslContext.socketFactory
        // The same first trust manager given to the SSLContext is passed to the builder, so the
        // two stay consistent.
        val trustManager = trustManagerFactory.trustManagers[0]
        builder.sslSocketFactory(sslSocketFactory,trustManager as X509TrustManager)
    }
}
