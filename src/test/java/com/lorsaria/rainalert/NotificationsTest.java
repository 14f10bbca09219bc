/*
 * Checks the reminder notification end to end through the alarm the application schedules, and
 * checks how the push service handles a message. fireReminder finds the next scheduled alarm,
 * checks that it targets NotificationReceiver and repeats daily, fires it and drains the main
 * looper. The tests then read the notification with id 1001, or check that it is absent. When
 * offline, the reminder must register a ConnectionReceiver and post only once a connectivity
 * broadcast finds the network back.
 */
package com.lorsaria.rainalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.firebase.messaging.RemoteMessage;
import com.lorsaria.rainalert.activities.SplashActivity;
import com.lorsaria.rainalert.notification.push.service.FCMIntentService;
import com.lorsaria.rainalert.notification.receiver.ConnectionReceiver;
import com.lorsaria.rainalert.notification.receiver.NotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashMap;
import java.util.Map;

/** Jobs 11 and 12: the reminder notification and push messages. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppTestBase {

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The application's daily alarm fires, as the alarm manager would deliver it. */
    private static void fireReminder() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // Fails with an exception if the application scheduled no alarm.
        ShadowAlarmManager.ScheduledAlarm reminder = alarms.peekNextScheduledAlarm();
        assertEquals(NotificationReceiver.class.getName(), shadowOf(reminder.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(AlarmManager.INTERVAL_DAY, reminder.interval);
        alarms.fireAlarm(reminder);
        idle();
    }

    private static boolean listensForTheNetwork() {
        // Scans the receivers registered at run time for any ConnectionReceiver instance.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof ConnectionReceiver) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theDailyReminderPostsTheNotificationThatOpensTheSplash() {
        fireReminder();
        Notification notification = shadowOf(notifications()).getNotification(1001);
        assertEquals("RainAlert", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The text is compared with the string resource, so changing its wording there does not
        // break the test.
        assertEquals(app().getString(R.string.notification_description), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens SplashActivity with launchedFromNotification set to true.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getBooleanExtra("launchedFromNotification", false));
    }

    @Test
    public void offlineTheReminderWaitsForTheNetworkAndPostsOnceItIsBack() {
        online(false);
        fireReminder();
        assertNull(shadowOf(notifications()).getNotification(1001));
        assertTrue(listensForTheNetwork());

        // A broadcast while still offline must not post. Only after online(true) does the next
        // broadcast post the notification and unregister the receiver.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertNull("still offline", shadowOf(notifications()).getNotification(1001));
        online(true);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("RainAlert", shadowOf(notifications()).getNotification(1001).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue("stops listening", !listensForTheNetwork());
    }

    @Test
    public void aPushMessageIsReadButPostsNoNotification() {
        // setupService creates the service so that onMessageReceived can be called on it directly.
        FCMIntentService service = Robolectric.setupService(FCMIntentService.class);
        Map<String, String> data = new HashMap<>();
        data.put("action", "open");
        data.put("id", "42");
        data.put("description", "Rain from 5 pm");
        service.onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("Rain alert")));
        // The id value "42" from the data is parsed into the service's id field, while nothing is
        // posted to the notification manager.
        assertEquals(42, service.id);
        assertTrue(service.NOTIFICATION_ID > 0);
        assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
    }
}
