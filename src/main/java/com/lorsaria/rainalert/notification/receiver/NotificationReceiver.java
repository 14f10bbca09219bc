/*
 * Posts the app's standard notification when the network is up and otherwise defers it. While
 * offline it registers a ConnectionReceiver on the application context for connectivity and Wi-Fi
 * state broadcasts, and that receiver posts the same notification once a connection returns. The
 * connectionReceiver field ties the two paths together, so only one listener is registered. When
 * the notification is sent directly, any pending listener is dropped.
 */
package com.lorsaria.rainalert.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorsaria.rainalert.R;
import com.lorsaria.rainalert.application.BaseApplication;
import com.lorsaria.rainalert.helper.Utils;

public class NotificationReceiver extends BroadcastReceiver {

    String channelId = null;
    public ConnectionReceiver connectionReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean isConnected = ((BaseApplication) context.getApplicationContext()).isNetworkAvailable();


        if (isConnected) {

            // Same channel ID as ConnectionReceiver builds, so both paths pass one channel to
            // Utils.showNotification.
            channelId = context.getPackageName().concat("ANDROID");

            //send splash
            Intent notifyIntent = Utils.createSplashIntent(context);

            String title = context.getResources().getString(R.string.app_name);
            String message = context.getResources().getString(R.string.notification_description);

            Utils.showNotification(context,channelId, ((BaseApplication) context.getApplicationContext()).getNotificationId(),title
                    , message, notifyIntent);

            if (connectionReceiver != null) {
                context.unregisterReceiver(connectionReceiver);
                connectionReceiver = null;
            }

        } else {

            // The null check stops a second listener being added while one is already waiting.
            if (connectionReceiver == null) {
                connectionReceiver = new ConnectionReceiver();
                final IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                context.getApplicationContext().registerReceiver(connectionReceiver, filter);
            }

        }
    }

}
