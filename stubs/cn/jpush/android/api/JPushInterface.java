// Stand-in for JPush's Android SDK (cn.jpush.android.api.JPushInterface), which Maven Central does not
// serve: only the member the app calls. init records the application context; no push service runs here.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        Log.d("JPushInterface", "init " + appContext.getPackageName());
    }
}
