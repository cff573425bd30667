package app.aws;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The addresses of the servers the app talks to, one setting each. A setting's default is the
 * address the code names; set points it elsewhere (a run here points them all at the stand-in
 * server in stubs/). The interceptor sends each request whose URL starts with a default address
 * to the address set for it, so every client that carries it follows the settings: ApiClient's,
 * TsvManager's and CorsWebResource's.
 */
public final class ServerSettings {
    /** Base of UserService, CommonService and ProductService. */
    public static final String API = "https://api.example/api/";
    /** Base that TsvManager builds TsvService on. */
    public static final String CONTENT_API = "https://testweb.example/api/";
    /** The content zip that TsvManager checks with HEAD and downloads with GET. */
    public static final String CONTENT_ZIP = "https://artwork.example/update-android.zip";
    /** Base of AwsService (dev/signed-url, cn_signedurl). */
    public static final String SIGNED_URL = "https://signed-url.example/";
    /** The ECPay order gateway of PaymentService. */
    public static final String PAYMENT = "https://payment-gateway.example/default/ECPay";

    private static final Map<String, String> addresses = new ConcurrentHashMap<>();

    public static final Interceptor INTERCEPTOR = chain -> {
        Request request = chain.request();
        String url = request.url().toString();
        for (Map.Entry<String, String> entry : addresses.entrySet()) {
            if (url.startsWith(entry.getKey())) {
                HttpUrl target = HttpUrl.get(entry.getValue() + url.substring(entry.getKey().length()));
                return chain.proceed(request.newBuilder().url(target).build());
            }
        }
        return chain.proceed(request);
    };

    private ServerSettings() {
    }

    public static void set(@NonNull String setting, @NonNull String address) {
        addresses.put(setting, address);
    }
}
