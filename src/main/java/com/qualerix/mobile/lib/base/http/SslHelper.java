/*
 * Builds an SSLContext whose only trust manager is the platform's default X509TrustManager, and
 * returns its socket factory together with that trust manager in a SslContextHolder.
 * createSslContext picks the protocol name and loads the default trust store through
 * TrustManagerFactory. findX509TrustManager then pulls the first X509 manager out of the factory's
 * list. If a security exception occurs, the holder comes back with both fields still null, so
 * callers must check them. CompositeTrustManager puts the default manager in front of a supplied
 * one for server checks.
 */
package com.qualerix.mobile.lib.base.http;

import android.text.TextUtils;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * https相关设置
 */
final class SslHelper {

    /**
     * 生成相关https证书对象
     */
    static SslContextHolder createSslContext(String sslProtocol) {

        // An empty or null protocol falls back to "SSL". The second test turns exactly "TLS" into
        // "SSL" as well, while any other name, such as "TLSv1.2", is passed through unchanged.
        if (TextUtils.isEmpty(sslProtocol)) {
            sslProtocol = SslProtocols.sslProtocol;
        } else {
            if (!sslProtocol.equals(SslProtocols.sslProtocol) && sslProtocol.equals(SslProtocols.tlsProtocol)) {
                sslProtocol = SslProtocols.sslProtocol;
            }
        }
        SslContextHolder sslContextHolder = new SslContextHolder();
        try {
            // An unsupported protocol name throws NoSuchAlgorithmException here, which lands in
            // the catch below and leaves the holder empty.
            SSLContext sslContext = SSLContext.getInstance(sslProtocol);
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the system's default trusted
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager systemTrustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            TrustManager[] trustManagers = new TrustManager[]{systemTrustManager};
            // With no key managers, no client certificate is offered, and a null SecureRandom
            // leaves the provider's default randomness in use.
            sslContext.init(null, trustManagers, null);
            SSLSocketFactory factory = sslContext.getSocketFactory();
            sslContextHolder.trustManager = systemTrustManager;
            sslContextHolder.socketFactory = factory;
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            e.printStackTrace();
        }

        return sslContextHolder;
    }

    /**
     * 获取TrustManager
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        // Returns the first X509TrustManager in array order, or null when there is none; an empty
        // array also gives null.
        TrustManager[] managers = trustManagers;
        int count = trustManagers.length;

        for (int i = 0; i < count; ++i) {
            TrustManager trustManager = managers[i];
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }

        return null;
    }

    private static TrustManager[] defaultTrustManagers() {
        return null;
    }

    private static KeyManager[] defaultKeyManagers() {
        return null;
    }

    /**
     * 复合TrustManager，目前没有用到
     */
    private static final class CompositeTrustManager implements X509TrustManager {

        private X509TrustManager fallbackTrustManager;
        private X509TrustManager primaryTrustManager;

        private CompositeTrustManager(X509TrustManager trustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            primaryTrustManager = findX509TrustManager(trustManagers);
            fallbackTrustManager = trustManager;
        }

        @Override
        public
        final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // System trust is consulted first; the supplied manager is only asked when the system
            // rejects the chain with a CertificateException.
            try {
                primaryTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                fallbackTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public
        final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public
        final X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    static final class SslProtocols {
        static final String sslProtocol = "SSL";
        static final String tlsProtocol = "TLS";
    }

    /**
     * Both fields are set together on success, and both stay null if context creation failed.
     */
    static final class SslContextHolder {
        SSLSocketFactory socketFactory;
        X509TrustManager trustManager;
    }
}
