/*
 * Runs at process start: it sets a static readiness flag and arms a daily reminder alarm for
 * NotificationReceiver.
 */
package com.lorsaria.rainalert.application;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.lorsaria.rainalert.helper.Utils;
import com.lorsaria.rainalert.notification.receiver.NotificationReceiver;

public class BaseApplication extends Application {

    /**
     * Static, so any class can read it; it is true from the application's onCreate onward.
     */
    public static boolean isAppReady;

    private static final int NOTIFICATION_ID = 1001;

    @Override
    public void onCreate() {
        super.onCreate();
        isAppReady = true;
        scheduleReminder();
    }

    /**
     * NotificationReceiver posts the reminder notification once a day, starting a day from now.
     */
    private void scheduleReminder() {
        // The same request code and intent give a matching PendingIntent, so each process start
        // replaces the earlier alarm and moves its first run to a day after that start.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, NotificationReceiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC does not wake the device; an alarm that falls due while it sleeps goes off at the
        // next wake-up.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public boolean isNetworkAvailable() {
        return Utils.isInternetConnected(this);
    }

    public int getNotificationId() {
        return NOTIFICATION_ID;
    }
}
