package app.util;

import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

//
// Answers a browser's CORS preflight (an OPTIONS request) at once, with the
//  same permissive headers that CorsWebResource adds to fetched responses.
//
public final class PreflightResponses
{
   //------------------------------------------------------------------
   // preflight
   //------------------------------------------------------------------
   @NonNull
   public static WebResourceResponse preflight()
   {
      final Map<String, String> hdrs = new HashMap<>();
      hdrs.put("Access-Control-Allow-Origin", "*");
      hdrs.put("Access-Control-Allow-Methods", "GET, POST, DELETE, PUT, OPTIONS");
      hdrs.put("Access-Control-Max-Age", "600");
      hdrs.put("Access-Control-Allow-Credentials", "true");
      hdrs.put("Access-Control-Allow-Headers", "accept, authorization, Content-Type");

      // An empty 200 answer: the browser then sends the real request.
      return new WebResourceResponse("text/plain", "utf-8", 200, "OK", hdrs,
         new ByteArrayInputStream(new byte[0]));
   }
}
