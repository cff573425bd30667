/*
 * Configures Glide to load GlideUrl images through an OkHttp client that registerComponents builds
 * when Glide calls it. The client uses a TLSv1.2 context backed by PlatformTrustManager and checks
 * host names with the platform's default verifier. It follows both HTTP and HTTPS redirects. The
 * built client is also stored in a public field for other code to reuse.
 */
package com.dradeto.cloud;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import kotlin.collections.CollectionsKt;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule{
    /**
     * The same single instance is given both to SSLContext.init and to sslSocketFactory, so the
     * socket factory and OkHttp's certificate handling rely on one trust manager.
     */
    public final PlatformTrustManager[] trustManagers = new PlatformTrustManager[]{new PlatformTrustManager()};

    /**
     * Null until registerComponents has run.
     */
    public OkHttpClient okHttpClient;

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        try {
            SSLContext sslCtx = SSLContext.getInstance("TLSv1.2");
            sslCtx.init(null,trustManagers,new SecureRandom());

            SSLSocketFactory sslSocketFactory = sslCtx.getSocketFactory();

            // MODERN_TLS, COMPATIBLE_TLS and CLEARTEXT are all listed, so both https and plain
            // http image URLs can connect.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectionSpecs(CollectionsKt.listOf(new ConnectionSpec[]{ConnectionSpec.MODERN_TLS,ConnectionSpec.COMPATIBLE_TLS,ConnectionSpec.CLEARTEXT}))
                    .hostnameVerifier((s, sslSession) -> verifyHostname(s,sslSession));

            OkHttpClient client = builder.sslSocketFactory(sslSocketFactory,trustManagers[0])
                    .followRedirects(true).followSslRedirects(true).build();
            okHttpClient = client;
            // Replacing the GlideUrl to InputStream loader routes Glide's network image loads
            // through this client instead of Glide's default loader.
            registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        } catch (GeneralSecurityException e) {
            // Rethrows the checked exception unchanged; the RuntimeException return type only lets
            // this be written as a throw statement.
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
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, sslSession);
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
