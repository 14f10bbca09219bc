/*
 * Checks the first-run region setup, which has two steps: a country list, then a location step.
 * The setup then records that it is done and hands over to the home screen. Each test opens the
 * screen through the helper, which sets the SIM country first so that India is chosen in advance.
 * The tests then tap rows, the next and previous buttons, the location checkbox or back, and check
 * the visible panels, the started activity and the saved flag.
 */
package com.lorsaria.rainalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.rainalert.activities.MainActivity;
import com.lorsaria.rainalert.activities.RegionActivity;
import com.module.activitys.ExitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 2: region setup. */
@RunWith(RobolectricTestRunner.class)
public class RegionTest extends AppTestBase {

    /**
     * The SIM country must be set before setup because the screen reads it while building its
     * list. Idling then lets the list scroll and bind its rows.
     */
    private static RegionActivity open() {
        TelephonyManager telephony = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimCountryIso("IN");
        RegionActivity region = Robolectric.buildActivity(RegionActivity.class).setup().get();
        idle();
        return region;
    }

    /**
     * This works only for a position whose row is bound, so callers use positions taken from
     * visible children.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tvCountryName)).getText().toString();
    }

    @Test
    public void regionSetupMarksTheSimCountryTakesATapAndGoesOnToHome() {
        RegionActivity region = open();
        RecyclerView list = region.findViewById(R.id.rvCountry);
        assertEquals("India", text(region, R.id.tvCountryName));
        // It starts at -1 so that the assertion fails if no visible row shows India.
        int india = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name(list.getChildAt(i)).equals("India")) {
                india = list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        assertTrue("India is scrolled to", india >= 0);
        assertEquals(View.VISIBLE, row(list, india).findViewById(R.id.ivSelect).getVisibility());

        // Picks the first visible row, or the second one if the first is India, so that the tap
        // always lands on a different country.
        int other = list.getChildAdapterPosition(list.getChildAt(india == list.getChildAdapterPosition(list.getChildAt(0)) ? 1 : 0));
        row(list, other).performClick();
        idle();
        // The header takes the tapped row's name, and only that row's tick stays visible.
        assertEquals(name(row(list, other)), text(region, R.id.tvCountryName));
        assertEquals(View.VISIBLE, row(list, other).findViewById(R.id.ivSelect).getVisibility());
        assertEquals(View.GONE, row(list, india).findViewById(R.id.ivSelect).getVisibility());

        // The first next tap moves from the region panel to the location panel, and the previous
        // tap returns to the region panel. The two next taps that follow reach the location panel
        // again and then finish the setup.
        region.findViewById(R.id.tvNext).performClick();
        idle();
        assertEquals(View.VISIBLE, region.findViewById(R.id.clLocation).getVisibility());
        assertEquals(View.GONE, region.findViewById(R.id.clRegion).getVisibility());
        region.findViewById(R.id.tvPrevious).performClick();
        idle();
        assertEquals(View.VISIBLE, region.findViewById(R.id.clRegion).getVisibility());
        region.findViewById(R.id.tvNext).performClick();
        idle();
        region.findViewById(R.id.tvNext).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(region).getNextStartedActivity().getComponent().getClassName());
        // This flag is what the splash screen reads to skip setup on later starts.
        assertTrue(pref().getValue("FIRST_TIME_SHOW_REGION", false));
        assertTrue("setup closes", region.isFinishing());
    }

    @Test
    public void checkedLocationBoxAsksForLocationAndAnyAnswerGoesOn() {
        RegionActivity region = open();
        region.findViewById(R.id.tvNext).performClick();
        idle();
        ((CheckBox) region.findViewById(R.id.cbLocation)).setChecked(true);
        region.findViewById(R.id.tvNext).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(region).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        // Passing two denials shows that the screen still goes on to home after a refusal. The
        // test does not depend on how many permissions were asked for.
        region.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(MainActivity.class.getName(), shadowOf(region).getNextStartedActivity().getComponent().getClassName());
        assertTrue(region.isFinishing());
    }

    @Test
    public void backOpensExitWhichClosesTheApp() {
        RegionActivity region = open();
        region.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(region).getNextStartedActivity().getComponent().getClassName());
        // The exit screen finishes itself as soon as it is set up, which is how back on setup
        // closes the app.
        assertTrue(Robolectric.buildActivity(ExitActivity.class).setup().get().isFinishing());
    }
}
