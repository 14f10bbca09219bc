/*
 * Checks the splash screen's routing and the home screen's entries. Each splash test starts from
 * the launcher intent and advances the clock 3 seconds past the splash delay. The splash then
 * resets the saved purchase flags, asks for phone-state permission if it is not held, and opens
 * region setup, home or the demo according to the saved flags and the network. A refusal brings up
 * a dialog whose buttons lead to the system's app settings or on to region setup.
 */
package com.lorsaria.rainalert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorsaria.rainalert.activities.DemoActivity;
import com.lorsaria.rainalert.activities.MainActivity;
import com.lorsaria.rainalert.activities.RadarActivity;
import com.lorsaria.rainalert.activities.RegionActivity;
import com.lorsaria.rainalert.activities.SettingActivity;
import com.lorsaria.rainalert.activities.SplashActivity;
import com.lorsaria.rainalert.activities.WeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1 and 3: the splash and Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    /**
     * Uses the package's launcher intent, so the splash is started the way the launcher starts it.
     */
    private static SplashActivity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static void answerPermission(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // On a grant, the permission is also granted to the app, so that later permission checks
        // agree with the result passed to the callback.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startChecksThePurchaseAsksForThePermissionAndOpensRegionSetup() {
        // Both purchase flags start true so that the test can see the splash clear them after the
        // delay.
        pref().setValue("REMOVE_ADS_KEY", true);
        pref().setValue("IS_PURCHASE_PENDING", true);
        SplashActivity splash = launch();
        assertEquals("Version 1.0.0", text(splash, R.id.tvAppVersion));

        // Both the version label and the permission request depend on the 3-second wait having
        // passed.
        idleFor(3000);
        assertFalse(pref().getValue("REMOVE_ADS_KEY", true));
        assertFalse(pref().getValue("IS_PURCHASE_PENDING", true));
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        answerPermission(splash, PackageManager.PERMISSION_GRANTED);
        assertEquals(RegionActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startOpensHomeAfterSetupAndTheDemoOfflineOnceTheStatusChanged() {
        // Granting the permission first skips the request, so the splash goes straight to a
        // screen.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        pref().setValue("FIRST_TIME_SHOW_REGION", true);
        SplashActivity splash = launch();
        idleFor(3000);
        assertEquals(MainActivity.class.getName(), nextScreen(splash));

        online(false);
        // The demo opens only when the network is down and the saved status-changed flag is true.
        // With setup done, the same launch opens home instead.
        pref().setValue("isStatusChanged", true);
        splash = launch();
        idleFor(3000);
        assertEquals(DemoActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void deniedPermissionShowsTheDialogWhoseRetryOpensSettingsAndCancelGoesOn() {
        SplashActivity splash = launch();
        idleFor(3000);
        answerPermission(splash, PackageManager.PERMISSION_DENIED);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.allow_read_phone_state_permission_text_2),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Retry closes the dialog and opens the system's app-details settings for a result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // Coming back from settings with the permission still missing shows the dialog again, so
        // the latest dialog is a new one.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel skips the permission and goes on to region setup.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(RegionActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void homeOpensTheWeatherRadarAndSettingsScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] entries = {R.id.tvWeather, R.id.tvRadar, R.id.tvSettings};
        Class<?>[] screens = {WeatherActivity.class, RadarActivity.class, SettingActivity.class};
        // Each tap is checked against the next started activity, so every entry must start exactly
        // one screen.
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), nextScreen(home));
        }
    }
}
