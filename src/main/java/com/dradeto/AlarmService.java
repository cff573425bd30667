/*
 * Runs briefly for each start. It reads the user's alarm setting, posts the reminder if the alarm
 * is on, and then stops itself. showReminder ensures the channel exists on API 26 and later before
 * posting, and attaches the app's launch intent when the package manager has one.
 */
package com.dradeto;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.repository.UserRepo;

/**
 * Started once a day by the alarm that ProfileViewModel.setAlarm schedules (and by AlarmReceiver):
 * shows the workout reminder, which opens the app, while the alarm is enabled, then stops.
 */
public final class AlarmService extends Service {
    public static final String CHANNEL_ID = "alarm";
    public static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The setting is read at every start, so an alarm turned off silences starts that were
        // already scheduled.
        if (UserRepo.Companion.isAlarmEnabled()) {
            showReminder();
        }
        // Stops only if no later start has arrived since; NOT_STICKY means the system does not
        // restart it if it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public final void showReminder() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist from API 26; creating one with an existing id again leaves that channel
        // in place.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.alarm),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_alarm)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.alarm))
                .setAutoCancel(true);
        // With no launch intent, the notification is posted without a tap action.
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT));
        }
        // With a fixed id, a new reminder replaces one still shown rather than adding a second.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }
}
