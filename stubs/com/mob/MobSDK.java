// Stand-in for MobSDK (com.mob.MobSDK), the base of ShareSDK, which Maven Central does not serve: only the
// member the app calls. init keeps the application context, as the SDK does for its later calls.
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
        Log.d("MobSDK", "init " + MobSDK.context.getPackageName());
    }
}
