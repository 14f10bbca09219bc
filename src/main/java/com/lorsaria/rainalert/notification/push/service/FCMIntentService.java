/*
 * Handles incoming Firebase Cloud Messaging messages. onMessageReceived reads the data map, parses
 * an "id" value and picks a notification ID from the clock, then hands the data and message to
 * sendOtherNotification. That method needs a notification payload, builds a tap intent that opens
 * SplashActivity when BaseApplication reports it is ready, and gets as far as the
 * Utils.showNotification call. The fields are overwritten on each message, so they hold the values
 * of the latest one.
 */
package com.lorsaria.rainalert.notification.push.service;

import android.content.Intent;

import com.common.module.storage.AppPref;
import com.lorsaria.rainalert.activities.SplashActivity;
import com.lorsaria.rainalert.application.BaseApplication;
import com.lorsaria.rainalert.helper.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.Map;
import java.util.Random;

public class FCMIntentService extends FirebaseMessagingService {

    public int NOTIFICATION_ID = 0;

    String action = "";
    String channelId = null;
    public long id ;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage == null) {
            return;
        }

        channelId = getPackageName().concat("PUSH");

        Map<String, String> data = remoteMessage.getData();
        action = data.get("action") ;

        try {
            // A missing "id" key makes parseLong get null and throw NumberFormatException, which
            // is caught, so id keeps whatever the previous message set, or 0.
            id = Long.parseLong(data.get("id"));

        } catch (NumberFormatException e) {
             e.printStackTrace();
        }

        try{
            // Seconds since the epoch, kept below Integer.MAX_VALUE; e.g. 1,700,000,000,123 ms
            // gives 1,700,000,000, which fits in an int as is.
            NOTIFICATION_ID = (int) (new Date().getTime() / 1000 % Integer.MAX_VALUE);
        }
        catch(Exception e){
            e.printStackTrace();
            // Fallback IDs lie in the range 10 to 9008.
            NOTIFICATION_ID = new Random().nextInt(8999) + 10;
        }

        sendOtherNotification(data, remoteMessage);


    }

    private void sendOtherNotification(Map<String, String> data, RemoteMessage remoteMessage) {

        // Data-only messages stop here and show nothing.
        if (remoteMessage.getNotification() == null) {
            return;
        }

        // The title is taken from the notification's body text. The message comes from the
        // "description" data key and is null when that key is absent.
        String mTitle = remoteMessage.getNotification().getBody();

        String mMessage = data.get("description");

        Intent notifyIntent = null;
        // Starts as true so that a failure reading the static flag still leads to the
        // SplashActivity intent.
        boolean isAppReady = true;
        try {
            isAppReady = BaseApplication.isAppReady;
        } catch (ExceptionInInitializerError | Exception | NoClassDefFoundError e) {
            e.printStackTrace();
        }
        if (isAppReady) {
            notifyIntent = new Intent(getApplicationContext(), SplashActivity.class);
        }

        if (notifyIntent == null) {
            // An empty intent is the tap target when the app is not ready.
            notifyIntent = new Intent();
        }

        // The ad-free flag is read, but push notifications stay turned off for every user
        AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false);
        boolean isVip = true;
        if (!isVip) {
            Utils.showNotification(this, channelId, NOTIFICATION_ID, mTitle, mMessage, notifyIntent);
        }

    }



}
