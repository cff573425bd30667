/*
 * Builds Retrofit service proxies on top of one OkHttpClient that is created lazily and kept in a
 * static field. On first use, buildClient gives that client 15-second timeouts and a TLSv1.2
 * context. PlatformTrustManager checks certificates against the platform trust store, the
 * platform's default hostname check is used, and two interceptors are added. Later calls return
 * the stored client. createService always uses that shared client with a fixed base URL, while
 * createServiceWithClient takes any client and base URL. Responses on the shared client pass
 * through ErrorInterceptor, which rewrites status codes and bodies before Retrofit converts them.
 */
package app.aws;

import com.google.gson.JsonObject;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ApiClient {
    /**
     * Cached client. It stays null until the first successful buildClient call stores one, and
     * every later call returns it. The field is public, so any assignment to it changes what
     * createService uses.
     */
    public static OkHttpClient client;
    public static final ApiClient INSTANCE = new ApiClient();
    // Java callers name the object ApiClient.Companion: the same instance
    public static final ApiClient Companion = INSTANCE;
    /**
     * All three timeouts are in seconds, because buildClient passes them with TimeUnit.SECONDS; 15
     * means fifteen seconds for each connect, read or write.
     */
    public static final int CONNECT_TIMEOUT;
    public static final int READ_TIMEOUT;
    public static final int WRITE_TIMEOUT;
    /**
     * Content type that ErrorInterceptor gives to the body it builds in place of a 204 reply.
     */
    public static final MediaType JSON_MEDIA_TYPE;

    static {
        CONNECT_TIMEOUT = 15;
        READ_TIMEOUT = 15;
        WRITE_TIMEOUT = 15;

        JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    }

    public static final MediaType getJsonMediaType() {
        return JSON_MEDIA_TYPE;
    }

    // Default-argument bridge: bit 1 of mask means no client was given, so the shared one is used
    public static Object createServiceWithClientDefault(ApiClient apiClient, OkHttpClient okHttpClient, String baseUrl, Class serviceClazz, int mask, Object marker) {
        return apiClient.createServiceWithClient((mask & 1) != 0 ? apiClient.buildClient() : okHttpClient, baseUrl, serviceClazz);
    }

    /**
     * Hostname check installed on the cached client. It looks up HttpsURLConnection's default
     * verifier on every call, so replacing that default later also changes this client's
     * behaviour.
     */
    public static final boolean verifyHostname(String s, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }

    public static <T> T createService(Class<T> serviceClazz) {
        Intrinsics.checkNotNullParameter(serviceClazz, "serviceClazz");
        // Always goes through buildClient, so it shares the cached client and its interceptor. The
        // base URL written here is the default that ServerSettings.API may send elsewhere.
        return new Retrofit.Builder().client(INSTANCE.buildClient()).baseUrl("https://api.example/api/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(serviceClazz);
    }

    /**
     * Creates a new Retrofit instance and proxy on every call and caches nothing. Unlike
     * createService, it does not touch the shared client unless that client is the one passed in.
     */
    public final <T> T createServiceWithClient(OkHttpClient client, String baseUrl, Class<T> serviceClazz) {
        Intrinsics.checkNotNullParameter(client, "okHttpClient");
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(serviceClazz, "serviceClazz");
        // Unlike createService, this adds a second converter factory, the scalars one.
        return new Retrofit.Builder().client(client).baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).addConverterFactory(ScalarsConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(serviceClazz);
    }

    public final OkHttpClient buildClient() {
        try {
            OkHttpClient client = ApiClient.client;
            // Once a client is stored, this early return skips every step below, so the settings
            // here apply only to the first successful build.
            if (client != null) {
                return client;
            }
            // This single element is also the X509TrustManager passed to sslSocketFactory below,
            // so the SSL context and OkHttp check certificates with the same object.
            TrustManager[] trustManagerArr = new TrustManager[]{new PlatformTrustManager()};
            // An unavailable protocol throws NoSuchAlgorithmException, which is a
            // GeneralSecurityException and is handled by the catch below.
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, trustManagerArr, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Application interceptors run in the order they are added. ServerSettings.INTERCEPTOR
            // sees each request first and gets the response only after ErrorInterceptor has
            // rewritten it.
            OkHttpClient.Builder configured = builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS).readTimeout(READ_TIMEOUT, TimeUnit.SECONDS).writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS).addInterceptor(ServerSettings.INTERCEPTOR).addInterceptor(new ErrorInterceptor());
            // MODERN_TLS and COMPATIBLE_TLS cover TLS connections, and CLEARTEXT also lets this
            // client reach plain http URLs.
            List<ConnectionSpec> asList = Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT);
            Intrinsics.checkNotNullExpressionValue(asList, "asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT)");
            OkHttpClient.Builder withSpecs = configured.connectionSpecs(asList).hostnameVerifier((hostname, session) -> ApiClient.verifyHostname(hostname, session));
            Intrinsics.checkNotNullExpressionValue(socketFactory, "sslSocketFactory");
            // The cast holds because element 0 is the PlatformTrustManager created above.
            OkHttpClient created = withSpecs.sslSocketFactory(socketFactory, (X509TrustManager) trustManagerArr[0]).build();
            // The field is set only after build succeeds, so a failed attempt leaves it null and
            // the next call tries again.
            ApiClient.client = created;
            return created;
        } catch (GeneralSecurityException e) {
            // The checked exception escapes without being wrapped. The throw keyword only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Passes 200 through, turns 204 into a JSON status body and 401 into 200; any other code throws with the body as message. */
    public static final class ErrorInterceptor implements Interceptor {
        /**
         * The body is read into a string once, and each returned response gets a new body made
         * from that string, because string() consumes the original stream. Example: a 500 with
         * body "Bad input" throws an Exception whose message is "Bad input".
         */
        @Override
        public final Response intercept(Interceptor.Chain chain) {
            Intrinsics.checkNotNullParameter(chain, "chain");
            try {
                Response response = chain.proceed(chain.request());
                ResponseBody responseBody = response.body();
                String str;
                // A missing body counts as the empty string, which then becomes the message for an
                // error code.
                if (responseBody == null) {
                    str = "";
                } else {
                    str = responseBody.string();
                }
                int code = response.code();
                if (code == 200) {
                    Response.Builder builder = response.newBuilder();
                    ResponseBody body = response.body();
                    // The old body object is kept only for its content type. A 200 with no body
                    // fails this check, and the catch below rethrows the failure.
                    Intrinsics.checkNotNull(body);
                    return builder.body(ResponseBody.create(str, body.contentType())).build();
                } else if (code == 204) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("status", true);
                    // The code is changed to 200 and the body is built here, because a 204 carries
                    // no content for a converter to read.
                    Response.Builder builder = response.newBuilder().code(200);
                    String jsonString = jsonObject.toString();
                    Intrinsics.checkNotNullExpressionValue(jsonString, "jsonObject.toString()");
                    return builder.body(ResponseBody.create(jsonString, getJsonMediaType())).build();
                } else if (code != 401) {
                    // Every code other than 200, 204 and 401 ends up here, including other 2xx
                    // codes such as 201.
                    throw new Exception(str);
                } else {
                    Response.Builder builder = response.newBuilder();
                    ResponseBody body = response.body();
                    Intrinsics.checkNotNull(body);
                    // The body text and content type are kept but the code is reported as 200, so
                    // a 401 reaches the converter as an ordinary success.
                    return builder.body(ResponseBody.create(str, body.contentType())).code(200).build();
                }
            } catch (Exception e) {
                // Whatever was caught is rethrown unchanged, both IOExceptions from proceed and
                // the Exception raised for error codes.
                throw sneakyThrow(e);
            }
        }
    }

    /** Checks certificates against the platform's default trust store. */
    public static final class PlatformTrustManager implements X509TrustManager {
        /**
         * Taken from the default TrustManagerFactory; every check below delegates to it with the
         * same arguments.
         */
        private final X509TrustManager delegate;

        /**
         * Initialising with a null KeyStore makes the factory load the platform's default trust
         * store. Only the first manager it returns is used, and it is cast to X509TrustManager.
         */
        public PlatformTrustManager() throws GeneralSecurityException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            delegate = (X509TrustManager) factory.getTrustManagers()[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }
}
