// Stand-in for JPush's Android SDK (cn.jpush.android.service.JPushMessageReceiver), which Maven Central
// does not serve: the base receiver that the app's PushMessageReceiver extends. The app overrides no
// callback, so a received broadcast is only logged.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("JPushMessageReceiver", "onReceive " + (intent == null ? null : intent.getAction()));
    }
}
