/*
 * Builds TLS socket factories and a hostname verifier that accept a server either through the
 * platform's trusted roots or through the certificate embedded in LB_SERVER_CER. The custom trust
 * manager tries the system X509TrustManager first and falls back to one backed by an in-memory
 * KeyStore of the embedded certificates. The hostname verifier likewise tries the platform
 * verifier, then compares peer certificates with the embedded ones. initApp installs both as
 * HttpsURLConnection defaults, and the public getters hand out the same objects for connections
 * configured elsewhere. Static fields initialize in textual order, which getLBTrustManager relies
 * on.
 */
package com.valrovex.base.tls;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS 证书 客户端 安全 管理
 */
public class LBTLSUtil {
    private static final String TAG = "LBTLSUtil";
    private static Application sApp;

    /**
     * Changes process-wide defaults, so every HttpsURLConnection opened afterwards uses the custom
     * trust and hostname checks.
     */
    protected static void initApp(Context context) {
        sApp = (Application) context.getApplicationContext();
        setHttpsURLConnectionFactory();
    }

    /**
     * If createSslSocketFactory returned null, setDefaultSSLSocketFactory throws
     * IllegalArgumentException. That exception is swallowed here, so the hostname verifier line is
     * skipped and the earlier defaults stay.
     */
    private static void setHttpsURLConnectionFactory() {
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(createSslSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(lbHostnameVerifier);
        } catch (Exception e) {
        }
    }

    /**
     * Creates a new TLS context on every call, with LBX509TrustManager, no client key managers and
     * a fresh SecureRandom; returns null if getInstance or init fails.
     */
    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{LBX509TrustManager}, new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sSLSocketFactory;
    }

    private static SSLSocketFactory okSslSocketFactory;

    /**
     * Lazily caches one factory; a null result is not cached, so the next call tries to build it
     * again.
     */
    public static SSLSocketFactory getOKSslSocketFactory() {
        if (okSslSocketFactory == null) {
            okSslSocketFactory = createSslSocketFactory();
        }
        return okSslSocketFactory;
    }

    /**
     * 服务器 证书
     */
    private static final String[] LB_SERVER_CER = {
            "-----BEGIN CERTIFICATE-----\n" +
                    "MIIDUDCCAjgCCQD5+VOWRPu+zjANBgkqhkiG9w0BAQUFADBrMQswCQYDVQQGEwJD\n" +
                    "TjELMAkGA1UECAwCR0QxCzAJBgNVBAcMAlNaMQswCQYDVQQKDAJMQjELMAkGA1UE\n" +
                    "CwwCS0YxDTALBgNVBAMMBHJvb3QxGTAXBgkqhkiG9w0BCQEWCjg4OEBxcS5jb20w\n" +
                    "HhcNMjEwMzI4MDc0MTM1WhcNMjMwMzI4MDc0MTM1WjBpMQswCQYDVQQGEwJDTjEL\n" +
                    "MAkGA1UECAwCR0QxCzAJBgNVBAcMAlNaMQswCQYDVQQKDAJMQjELMAkGA1UECwwC\n" +
                    "S0YxCzAJBgNVBAMMAkxCMRkwFwYJKoZIhvcNAQkBFgo4ODhAcXEuY29tMIIBIjAN\n" +
                    "BgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqbCm+grjHauGCD9h06stNv8fqY6T\n" +
                    "t3Mfn2KecK3psqGoJJ9+3Jac5K8V+WOAkbyi14V4tCf1/KKdiXMkFh+yc1fO34sE\n" +
                    "ZAl3HiW0VomoB2iqi7myPsgqWYJYX2uo/OXm4Yyq2p4Nk7CWWefqlT5PuRgmO6jp\n" +
                    "y5JoiqG8Vfi/DLQ/oWtJ/Ss29EGJ6Tk+a/lUTd6n+EUDRRJthxpk6bOZZqNk+USm\n" +
                    "eSFpgD2TUwt0nNQNtPzpRGyokLbUDmLJw0/90JmvSin6RmcFwKNohUk6UfdUVMOS\n" +
                    "FoI59Xo0n51Qz6WCugButGWoD+IxtOLm1TRfCCTyMRhOJJTCD5kbS3gx1QIDAQAB\n" +
                    "MA0GCSqGSIb3DQEBBQUAA4IBAQBhlSjqDjlt4YZh2A1T6oXi5xBRTWeKiY8EiX6g\n" +
                    "1SNhHuI49nvOLOIUkKSwHPADYFEzrjMYW1M0oyCo4j1/6L010A9r9W5oyjJEtBeT\n" +
                    "kQ8Y3xSQiSnlE0lz/jy7iDh5DJXQt7zcBhCeQMPXMopREL1q2RoocgFAPIMcjeM/\n" +
                    "5PgY2gCjZxY2zLtRhK5y90LaGU8a3vr1xoXuvitqf5mhHzcGpDDhAtoC9lrqWGnx\n" +
                    "yl9WOBj3TASC0m/h4YQeRMODFzjdXKQw6Y6AbDZPRQky32kl3Fo4tAsLroYPbqDr\n" +
                    "umAuMHeOAb9/IArezyOi6v1jIeJFJgT/8m4JHf1etFWxXS5C\n" +
                    "-----END CERTIFICATE-----"
    };

    /**
     * Built once during class initialization; each is null if its construction threw.
     */
    private static X509TrustManager defaultX509TrustManager = getDefaultTrustManager();
    /**
     * getLBTrustManager runs here during class initialization and reads LB_SERVER_CER, so that
     * array must stay declared above this field.
     */
    private static X509TrustManager lbServerTrustManager = getLBTrustManager();

    /**
     * 自定义 证书验证 逻辑
     * 先用系统 根证书 验证, 失败后再用服务器证书 验证
     */
    private static TrustManager LBX509TrustManager = new X509TrustManager() {
        // Client chains are checked only against the system roots.
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaultX509TrustManager.checkClientTrusted(chain, authType);
        }

        // Throws only when both the system roots and the embedded certificates reject the chain;
        // the exception from the embedded-certificate manager is the one that propagates.
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                defaultX509TrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                lbServerTrustManager.checkServerTrusted(chain, authType);
            }
        }

        // Lists only the system issuers, not the embedded certificates.
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return defaultX509TrustManager.getAcceptedIssuers();
        }
    };

    /**
     * 服务器 证书 的 TrustManager
     */
    private static X509TrustManager getLBTrustManager() {
        // A certificate that fails to parse is logged and skipped, so the store may end up with
        // fewer entries than LB_SERVER_CER has; the resulting manager trusts only what loaded.
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            //得到密钥库对象
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());

            // A KeyStore must be loaded before entries can be added; load(null) creates an empty
            // store in memory.
            keyStore.load(null);
            for (int i = 0; i < LB_SERVER_CER.length; i++) {
                InputStream certificate = null;
                try {
                    certificate = new ByteArrayInputStream(LB_SERVER_CER[i].getBytes());
                    Certificate certificate1 = certificateFactory.generateCertificate(certificate);
                    // Aliases are "LB" followed by the array index, e.g. LB0 for the first entry,
                    // so every alias in the store is distinct.
                    keyStore.setCertificateEntry("LB" + i, certificate1);
                } catch (Exception e) {
                    Log.e(TAG, "getLBTrustManager: " + e.getMessage());
                } finally {
                    if (certificate != null) {
                        certificate.close();
                    }
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one X509TrustManager is expected; otherwise the exception is caught below
            // and the method returns null.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 先用系统 根证书 验证, 失败后再用服务器证书 验证
     */
    private static TrustManager trustAllManager = new X509TrustManager() {
        // Client checks do nothing and no issuers are advertised.
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        // Server chains still go through LBX509TrustManager's system-then-embedded check.
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            ((X509TrustManager) LBX509TrustManager).checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /**
     * Same construction as createSslSocketFactory but with trustAllManager; returns null on
     * failure.
     */
    public static SSLSocketFactory createTrustAllSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustAllManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * Captured during class initialization, which completes before initApp's body replaces the
     * default, so lbHostnameVerifier delegates to the platform verifier rather than to itself.
     */
    private static final HostnameVerifier systemHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * 先用系统 域名校验, 失败后再校验是否为服务器证书
     */
    private static HostnameVerifier lbHostnameVerifier = new HostnameVerifier() {
        // Passes either by the platform's hostname rules or, when those fail, when the peer chain
        // contains one of the embedded certificates; the second path compares certificates only.
        @Override
        public boolean verify(String hostname, SSLSession session) {
            if (systemHostnameVerifier != null && systemHostnameVerifier.verify(hostname, session)) {
                return true;
            }
            return isLBServerCertificate(session);
        }
    };

    /**
     * Checks each issuer accepted by the embedded-certificate manager against each peer
     * certificate and returns true on the first equal pair. Returns false when that manager or the
     * session is null, when the peer is unverified, or when nothing matches.
     */
    private static boolean isLBServerCertificate(SSLSession session) {
        if (lbServerTrustManager == null || session == null) {
            return false;
        }
        try {
            Certificate[] peerCertificates = session.getPeerCertificates();
            for (X509Certificate accepted : lbServerTrustManager.getAcceptedIssuers()) {
                for (Certificate peer : peerCertificates) {
                    if (accepted.equals(peer)) {
                        return true;
                    }
                }
            }
        } catch (SSLPeerUnverifiedException e) {
            Log.e(TAG, "isLBServerCertificate: " + e.getMessage());
        }
        return false;
    }

    /**
     * Adds no check of its own; it forwards to lbHostnameVerifier.
     */
    private static HostnameVerifier allVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return lbHostnameVerifier.verify(hostname, session);
        }
    };

    /**
     * Returns the shared static instance rather than a new one on each call.
     */
    public static HostnameVerifier getAllVerifier() {
        return allVerifier;
    }
}
