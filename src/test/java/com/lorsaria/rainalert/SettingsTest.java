/*
 * Checks the settings screen and the weather notifications it controls. Unit and interval spinners
 * are saved as their displayed text in preferences and selected again from that text when the
 * screen reopens. The notification switch stores a flag and starts or stops the notification
 * service. The service, run by hand through a helper, sets or cancels a repeating alarm aimed at
 * the notification receiver. Firing that alarm posts a notification built from the weather
 * server's reply in the saved units.
 */
package com.lorsaria.rainalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import com.lorsaria.rainalert.activities.MainActivity;
import com.lorsaria.rainalert.activities.SavedLocationActivity;
import com.lorsaria.rainalert.activities.SettingActivity;
import com.lorsaria.rainalert.service.WeatherNotificationReceiver;
import com.lorsaria.rainalert.service.WeatherNotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;

/** Jobs 9 and 10: settings and the weather notifications. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    /**
     * The three arrays are parallel: index i links a spinner to its entries array and to the
     * preference key that keeps its chosen text.
     */
    private static final int[] SPINNERS = {R.id.spinnerTemperature, R.id.spinnerWind, R.id.spinnerRain, R.id.spinnerPressure, R.id.spinnerNotification};
    private static final int[] ARRAYS = {R.array.array_temperature, R.array.array_wind, R.array.array_rain, R.array.array_pressure, R.array.array_interval};
    private static final String[] KEYS = {"TEMPERATURE_UNIT", "WIND_UNIT", "RAIN_UNIT", "PRESSURE_UNIT", "NOTIFICATION_INTERVAL"};

    /**
     * Each call builds a new activity, so a second call shows what the screen restores from
     * preferences.
     */
    private static SettingActivity open() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        return settings;
    }

    private static Spinner spinner(SettingActivity settings, int id) {
        return settings.findViewById(id);
    }

    /** The weather alarm, as the alarm manager holds it, or null. */
    private static ShadowAlarmManager.ScheduledAlarm weatherAlarm() {
        // Only the first alarm whose pending intent targets the weather receiver is returned, so
        // other alarms the app sets do not count.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(WeatherNotificationReceiver.class.getName())) {
                return alarm;
            }
        }
        return null;
    }

    /** The host's part: runs the service that the screen started. */
    private static ServiceController<WeatherNotificationService> runStartedService() {
        // Robolectric only records a start request, so the test builds the service from that exact
        // intent. It then runs onCreate and onStartCommand with flags 0 and start id 1. The
        // assertion fails if the next recorded start was for another component.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(WeatherNotificationService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(WeatherNotificationService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void unitSpinnersSaveTheChoiceAndShowItAgainAndTheRowOpensSavedLocations() {
        SettingActivity settings = open();
        // Only the first four spinners are set, because the interval spinner is tested separately.
        // The positions pick entries from each array, for example position 1 of the temperature
        // array is saved as "F°".
        int[] choices = {1, 3, 1, 2};
        for (int i = 0; i < choices.length; i++) {
            spinner(settings, SPINNERS[i]).setSelection(choices[i]);
        }
        idle();
        // The preference holds the entry text, not its position.
        assertEquals("F°", pref().getValue("TEMPERATURE_UNIT", ""));
        assertEquals("bft", pref().getValue("WIND_UNIT", ""));
        assertEquals("in", pref().getValue("RAIN_UNIT", ""));
        assertEquals("mm Hg", pref().getValue("PRESSURE_UNIT", ""));

        SettingActivity again = open();
        for (int i = 0; i < choices.length; i++) {
            assertEquals(choices[i], spinner(again, SPINNERS[i]).getSelectedItemPosition());
        }
        again.findViewById(R.id.clLocation).performClick();
        assertEquals(SavedLocationActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everySavedUnitTextComesBackAtItsPosition() {
        for (int s = 0; s < SPINNERS.length; s++) {
            String[] texts = app().getResources().getStringArray(ARRAYS[s]);
            for (int i = 0; i < texts.length; i++) {
                // Every entry of every array is saved in turn, and a new screen must select the
                // same index, so any text that fails to map back to its entry breaks the test.
                pref().setValue(KEYS[s], texts[i]);
                assertEquals(KEYS[s] + " " + texts[i], i, spinner(open(), SPINNERS[s]).getSelectedItemPosition());
            }
        }
    }

    @Test
    public void switchOnSetsTheAlarmWhoseWeatherNotificationOpensHome() throws Exception {
        // In the notification title below, 268.4 shows as 23 in Fahrenheit: 268.4 − 273.15 =
        // −4.75, and −4.75 × 9/5 + 32 = 23.45, rounded to 23. The unit text follows it.
        currentJson = current(268.4, "light rain", "10d");
        startWeatherServer();
        pref().setValue("TEMPERATURE_UNIT", "F°");
        pref().setValue("WIND_UNIT", "kph");
        pref().setValue("PRESSURE_UNIT", "kPa");
        SettingActivity settings = open();
        // Clears any starts from opening the screen, so that the helper picks up the start the
        // switch makes.
        shadowOf(app()).clearStartedServices();
        ((SwitchCompat) settings.findViewById(R.id.swNotification)).setChecked(true);
        assertTrue(pref().getValue("NOTIFICATION_ENABLE", false));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.spinnerNotification).getVisibility());
        runStartedService();
        // With no saved interval, the alarm repeats every 15 minutes: 15 × 60 × 1000 = 900000 ms.
        assertEquals(15 * 60 * 1000L, weatherAlarm().interval);

        shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).fireAlarm(weatherAlarm());
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is built after a network reply, so the test polls until notification id
        // 123 appears.
        waitUntil(() -> shadowOf(notifications).getNotification(123) != null);
        Notification notification = shadowOf(notifications).getNotification(123);
        assertEquals("23°F°  light rain", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Pressure 1012 hPa shows as 101.2 kPa, divided by 10, matching the saved pressure unit.
        assertEquals("Wind: 12.5 kph  Humidity: 81%  Pressure: 101.2 kPa  Cloudiness: 40%",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aNewIntervalReschedulesAndOffStopsTheNotifications() {
        pref().setValue("NOTIFICATION_ENABLE", true);
        // Makes the activity manager report the notification service as running while the screen
        // opens.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app(), WeatherNotificationService.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        SettingActivity settings = open();
        runStartedService();
        assertEquals(15 * 60 * 1000L, weatherAlarm().interval);

        // Position 3 of the interval array is saved as "3 hours", and the screen starts the
        // service again so that it can reschedule.
        spinner(settings, R.id.spinnerNotification).setSelection(3);
        idle();
        assertEquals("3 hours", pref().getValue("NOTIFICATION_INTERVAL", ""));
        ServiceController<WeatherNotificationService> service = runStartedService();
        // Three hours is 3 × 60 × 60 × 1000 = 10800000 ms.
        assertEquals(3 * 60 * 60 * 1000L, weatherAlarm().interval);

        // A separate instance destroyed while the flag is still on stands for the system stopping
        // the service, and it must leave the alarm in place.
        Robolectric.buildService(WeatherNotificationService.class).create().destroy();
        assertNotNull("Android stopping the service keeps the alarm", weatherAlarm());
        ((SwitchCompat) settings.findViewById(R.id.swNotification)).setChecked(false);
        assertFalse(pref().getValue("NOTIFICATION_ENABLE", true));
        assertEquals(WeatherNotificationService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        // Destroying the service after the switch cleared the flag is what cancels the alarm. The
        // flag, not the destroy alone, decides.
        service.destroy();
        assertNull("stopping with the switch off cancels the alarm", weatherAlarm());

        // A start with the flag on sets the alarm, and a start with it off cancels the alarm, so
        // the service checks the flag each time it starts.
        pref().setValue("NOTIFICATION_ENABLE", true);
        Robolectric.buildService(WeatherNotificationService.class).create().startCommand(0, 1);
        assertNotNull(weatherAlarm());
        pref().setValue("NOTIFICATION_ENABLE", false);
        shadowOf(app()).clearStartedServices();
        open();
        assertNull("settings start no service while off", shadowOf(app()).getNextStartedService());
        Robolectric.buildService(WeatherNotificationService.class).create().startCommand(0, 1);
        assertNull("starting disabled cancels the alarm", weatherAlarm());
    }
}
