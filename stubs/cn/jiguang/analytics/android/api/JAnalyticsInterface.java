// Stand-in for JAnalytics' Android SDK (cn.jiguang.analytics.android.api.JAnalyticsInterface), which
// Maven Central does not serve: only the member the app calls. init records the application context; no
// analytics are sent from here.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        Log.d("JAnalyticsInterface", "init " + appContext.getPackageName());
    }
}
