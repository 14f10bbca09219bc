/*
 * Drives the app under Robolectric the way a device would on launch, and prints what the user
 * would see instead of asserting anything. It resolves the launcher activity from the package
 * manager and builds it, advances the fake clock, and answers any permission request by granting
 * everything. It then builds whatever activity the splash started and lets time pass before
 * walking the view tree.
 */
package com.lorsaria.rainalert;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/**
 * The start (not a test): does the host's part. It starts the launcher activity as the launcher
 * intent would, lets the splash run its clock, grants the permissions it asks for, and prints the
 * visible texts of the screen that follows. Run through the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = startActivity(intent);
        // Sixteen seconds of looper time, enough for any delayed work the splash posts within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            // Granted on the application shadow before the callback, so a permission check made
            // inside the callback sees them as granted.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        // This is null if the splash started nothing, which would end the run with an exception.
        Activity next = startActivity(shadowOf(splash).getNextStartedActivity());
        long deadline = System.currentTimeMillis() + 5000;
        // Real time passes as well, because replies arriving on other threads post to the main
        // looper; each 100 ms round runs what they posted.
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        System.out.println("== " + next.getClass().getSimpleName());
        printTexts(next.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Activity startActivity(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives create, start and resume and makes the window visible, so the views are
        // laid out for printing.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so it and its children are skipped; empty texts
        // are not printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
