/*
 * Keeps the repeating alarm that broadcasts to WeatherNotificationReceiver in line with the user's
 * settings. Each start command reads NOTIFICATION_ENABLE and NOTIFICATION_INTERVAL from AppPref.
 * It then either sets a repeating RTC alarm whose first run is one interval from now, or cancels
 * the alarm. onDestroy cancels it again when the switch is off.
 */
package com.lorsaria.rainalert.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.common.module.storage.AppPref;
import com.lorsaria.rainalert.helper.Utils;
import com.lorsaria.rainalert.util.log.LogHelper;

public class WeatherNotificationService extends Service {

    AlarmManager alarmManager;

    private void scheduleAlarm() {

        Intent intent = new Intent(WeatherNotificationService.this, WeatherNotificationReceiver.class);
        // Request code 0, no flags and the same explicit intent let onDestroy build a matching
        // PendingIntent, so its cancel reaches this alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast
                (WeatherNotificationService.this, 0, intent, 0);

        // Get the AlarmManager service
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        String timerText = AppPref.getInstance(WeatherNotificationService.this).getValue("NOTIFICATION_INTERVAL","15 minutes");


        // Current time truncated to whole seconds, in milliseconds
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // E.g. 1,234,567 ms becomes "1234" plus "000", which is 1,234,000.
        long triggerTime = Long.parseLong(timeStamp + "000");


        long interval = Utils.intervalToMillis(timerText);
        // The first run comes one full interval after now, not immediately.
        long timeToRefresh = triggerTime + interval;


        boolean isEnable = AppPref.getInstance(WeatherNotificationService.this).getValue("NOTIFICATION_ENABLE",false);

        if(isEnable) {
            // RTC uses wall-clock time and does not wake the device. Setting the alarm again with
            // the same PendingIntent replaces the earlier one.
            alarmManager.setRepeating(AlarmManager.RTC, timeToRefresh, interval, pendingIntent);
        }else{
            // Cancels the repeating alarm, so no further weather notification comes.
            LogHelper.logMessage("WeatherNotificationService","cancel notification");
            alarmManager.cancel(pendingIntent);
        }

    }

    private BroadcastReceiver weatherReceiver;

    private void registerWeatherReceiver() {

        weatherReceiver = new WeatherNotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        registerReceiver(weatherReceiver, intentFilter);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerWeatherReceiver();
    }


    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(weatherReceiver);
        // Android also stops the service on its own; the alarm goes only when the switch is off.
        if (!AppPref.getInstance(this).getValue("NOTIFICATION_ENABLE", false)) {
            ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(this, 0,
                    new Intent(this, WeatherNotificationReceiver.class), 0));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        scheduleAlarm();
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and reschedules the alarm.
        return START_STICKY;
    }


}
