package com.dradeto.cloud;

import android.content.Context;

import androidx.annotation.NonNull;

import d.c.a.c_2;
import d.c.a.i_2;
import d.c.a.p.p.g_2;
import d.c.a.r.a;

import i.a0;
import i.l_2;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sets up a TLS 1.2 client with platform trust and hostname checks, registers it with the
 * registry, and keeps it in okHttpClient.
 */
public final class MyAppGlideModule extends a{
    public final PlatformTrustManager[] trustManagers = new PlatformTrustManager[]{new PlatformTrustManager()};

    public a0 okHttpClient;

    @Override
    public void b(@NonNull Context context, @NonNull c_2 glide, @NonNull i_2 registry) {
        try {
            SSLContext sslCtx = SSLContext.getInstance("TLSv1.2");
            // The same trustManagers array feeds both this context and the builder below, so the
            // socket factory and the trust manager always agree.
            sslCtx.init(null,trustManagers,new SecureRandom());

            SSLSocketFactory sslSocketFactory = sslCtx.getSocketFactory();

            a0.a builder = new a0.a()
                    .d(g.t.k_2.i(new l_2[]{l_2.d,l_2.e,l_2.f}))
                    .K((s, sslSession) -> verifyHostname(s,sslSession));

            // trustManagers[0] must be the manager the socket factory was initialised with.
            // Passing a different one would split trust decisions.
            a0 client = builder.N(sslSocketFactory,trustManagers[0])
                    .e(true).f(true).b();
            okHttpClient = client;
            registry.r(g_2.class, InputStream.class, new d.c.a.o.a.c_2.a(client));
        } catch (GeneralSecurityException e) {
            // The checked exception is rethrown unchanged instead of being wrapped, so callers see
            // the original type.
            throw sneakyThrow(e);
        }
    }

    /**
     * 使用系统默认方式校验域名
     * @param hostName
     * @param sslSession
     * @return 域名与证书是否匹配
     */
    public static final boolean verifyHostname(String hostName, SSLSession sslSession) {
        // Delegates to the platform default verifier. A false result means the name does not match
        // the certificate.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, sslSession);
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original exception propagates as is.
        throw (T) thrown;
    }
}
