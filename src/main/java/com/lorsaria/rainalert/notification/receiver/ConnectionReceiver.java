/*
 * Waits for connectivity. Each broadcast it gets checks BaseApplication's network state, and once
 * online it posts the app's standard notification with a tap intent from Utils.createSplashIntent.
 * It then unregisters itself from the application context, so one registration yields at most one
 * notification. While offline it does nothing and stays registered.
 */
package com.lorsaria.rainalert.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorsaria.rainalert.R;
import com.lorsaria.rainalert.application.BaseApplication;
import com.lorsaria.rainalert.helper.Utils;

public class ConnectionReceiver extends BroadcastReceiver {

    String channelId = null;
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;

        boolean isConnected = ((BaseApplication) context.getApplicationContext()).isNetworkAvailable();


        if (isConnected) {

            channelId = context.getPackageName().concat("ANDROID");

            //send splash
            Intent notifyIntent = Utils.createSplashIntent(context);

            String title = context.getResources().getString(R.string.app_name);
            String message = context.getResources().getString(R.string.notification_description);

            Utils.showNotification(context,channelId, ((BaseApplication) context.getApplicationContext()).getNotificationId(),title
                    , message, notifyIntent);

            // NotificationReceiver registers it on the application context, so it is removed from
            // that same context.
            context.getApplicationContext().unregisterReceiver(this);

        }
    }

}
