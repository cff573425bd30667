/*
 * Wraps the platform's default X509 trust manager and forwards all three X509TrustManager calls to
 * it unchanged, so client checks, server checks and accepted issuers match the system behaviour.
 */
package com.dradeto.cloud;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// 使用系统默认信任库校验证书
public final class PlatformTrustManager implements X509TrustManager{
    /**
     * Looked up once per instance during construction; a failed lookup makes the constructor throw
     * IllegalStateException.
     */
    private final X509TrustManager platform = findPlatformTrustManager();

    /**
     * Initialising the factory with a null KeyStore loads the system default trust store. The
     * first X509TrustManager the factory returns is used. If the factory fails, or returns no
     * X509TrustManager, an IllegalStateException is thrown.
     */
    private static X509TrustManager findPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
