package app.util;

import android.util.Log;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.aws.ServerSettings;

import kotlin.collections.MapsKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.nio.charset.Charset;
import java.util.Map;

//
// Fetches a url and hands it back as a WebResourceResponse with
//  permissive CORS headers added.
//
public final class CorsWebResource
{
   public static final Companion   Companion = new Companion();

   /**
    * One client shared by every fetch, so all requests go through the same connection pool.
    */
   private static final OkHttpClient     client = new OkHttpClient.Builder().addInterceptor(ServerSettings.INTERCEPTOR).build();
   
   //------------------------------------------------------------------
   // getClient
   //------------------------------------------------------------------
   @NonNull
   public static OkHttpClient getClient()
   {
      return client;
   }
   
   //
   // Static class.
   //
   public static final class Companion
   {
      //------------------------------------------------------------------
      // fetch
      //------------------------------------------------------------------
      @Nullable
      public final WebResourceResponse fetch(@NonNull final String url)
      {
         try
         {
            // Build the request for the url and then make a Call
            //  object from that so the call is actually executed.
            final Request   req = new Request.Builder().url(url).get().build();
            // execute() blocks until the response arrives, so fetch must run off the main thread.
            // On the main thread the platform throws, and fetch returns null.
            final Response resp = getClient().newCall(req).execute();

            // Get the resulting headers out as a mutable map.
            final Map<String, String> hdrs = MapsKt.toMutableMap(MapsKt.toMap(resp.headers()));
            // Add our CORS headers in.
            hdrs.put("Access-Control-Allow-Origin", "*");
            hdrs.put("Access-Control-Allow-Methods", "GET, POST, DELETE, PUT, OPTIONS");
            // Lets browsers cache the preflight result for 600 seconds, which is ten minutes.
            hdrs.put("Access-Control-Max-Age", "600");
            hdrs.put("Access-Control-Allow-Credentials", "true");
            hdrs.put("Access-Control-Allow-Headers", "accept, authorization, Content-Type");
            hdrs.put("Via", "Example GetAllowResponse");

            // The body stream is passed on unread and is not closed here. Whoever reads the
            // WebResourceResponse consumes it.
            final ResponseBody body;
            final Charset charset;

            // Resulting WebResponse from all that work.
            return new WebResourceResponse(
               // From mime type header or text as default
               resp.header("content-type","text/plain"),
               // From the content type's charset or utf-8 as default
               (charset = resp.body() == null || resp.body().contentType() == null ? null
                     : resp.body().contentType().charset()) == null ? "utf-8" : charset.name(),
               // The code value
               resp.code(),
               // The message value; HTTP/2 sends none, and an empty one is refused
               resp.message().isEmpty() ? "OK" : resp.message(),
               // The headers
               hdrs,
               // The actual stream data, if there is a body
               (body = resp.body()) == null ? null : body.byteStream()
            );
         }
         catch (final Exception exc)
         {
            // If anything above failed, return null as indication.
            Log.e("GetAllowResponse", "failure", exc);
            // Only exceptions end up here. An HTTP error status still produces a response that
            // carries that status code.
            return null;
         }
      }
   }
}
