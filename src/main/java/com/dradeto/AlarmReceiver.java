/*
 * Broadcast receiver that logs the extras of each intent it receives and starts AlarmService in
 * response, passing nothing from the broadcast on to the service.
 */
package com.dradeto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmReceiver
  extends BroadcastReceiver
{
  public static final Companion Companion = new Companion(null);
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    Log.d("AlarmReceiver", Intrinsics.stringPlus("onReceive ", intent == null ? null : intent.getExtras()));
    // A null context skips starting the service, but the delivery has already been logged above.
    if (context != null) {
      context.startService(new Intent(context, AlarmService.class));
    }
  }
  
  public static final class Companion
  {
    public Companion() {}
    
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
