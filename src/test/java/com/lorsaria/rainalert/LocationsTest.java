/*
 * Exercises the saved-location list and the map picker through their screens, and checks the Room
 * data behind them through LocationDao. Rows are inserted straight into the DAO, the screens are
 * built with Robolectric and their clicks performed. Results come back as the returned intents and
 * the stored rows. Each test first drops the cached database instance. The map tests set location
 * grants and the device's last known GPS fix to decide what the map shows.
 */
package com.lorsaria.rainalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.rainalert.activities.MapActivity;
import com.lorsaria.rainalert.activities.SavedLocationActivity;
import com.lorsaria.rainalert.database.LocationDao;
import com.lorsaria.rainalert.database.LocationDatabase;
import com.lorsaria.rainalert.database.TblLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 and 7: saved locations and picking a place on the map. */
@RunWith(RobolectricTestRunner.class)
public class LocationsTest extends AppTestBase {

    @Before
    public void freshDatabase() {
        // Clears the cached singleton so the next getInstance call cannot hand back the database
        // of an earlier test's application.
        LocationDatabase.instance = null;
    }

    private static LocationDao dao() {
        return LocationDatabase.getInstance(app()).locationDao();
    }

    /**
     * Inserts directly, bypassing any screen; the address is always the city followed by ",
     * India", and createTime alone decides the list order.
     */
    private static void save(String city, double latitude, double longitude, long createTime) {
        TblLocation location = new TblLocation();
        location.setCity(city);
        location.setAddress(city + ", India");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setCreateTime(createTime);
        dao().insert(location);
    }

    private static SavedLocationActivity openSaved() {
        SavedLocationActivity saved = Robolectric.buildActivity(SavedLocationActivity.class).setup().get();
        // Runs the work posted to the main looper, such as loading the rows, before the test reads
        // the list.
        idle();
        return saved;
    }

    @Test
    public void savedPlacesListNewestFirstDeleteRemovesOneAndATapReturnsItsCoordinates() {
        // Create times 1000, 2000 and 3000 put Goa first, Surat second and Pune last.
        save("Pune", 18.52, 73.85, 1000);
        save("Surat", 21.17, 72.83, 2000);
        save("Goa", 15.49, 73.82, 3000);
        SavedLocationActivity saved = openSaved();
        RecyclerView rows = saved.findViewById(R.id.rvLocation);
        assertEquals("Goa", rowText(rows, 0, R.id.tvCity));
        assertEquals("Goa, India", rowText(rows, 0, R.id.tvAddress));
        assertEquals("Surat", rowText(rows, 1, R.id.tvCity));

        // Deleting the top row removes Goa from both the database and the list, leaving Surat and
        // then Pune.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDelete).performClick();
        idle();
        assertEquals(2, dao().getAll().size());
        assertEquals("still newest first", "Surat", rowText(rows, 0, R.id.tvCity));
        assertEquals("Pune", rowText(rows, 1, R.id.tvCity));

        // Tapping a row returns its coordinates as strings under keyLatitude and keyLongitude, and
        // closes the screen.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(saved).getResultCode());
        assertEquals("21.17", shadowOf(saved).getResultIntent().getStringExtra("keyLatitude"));
        assertEquals("72.83", shadowOf(saved).getResultIntent().getStringExtra("keyLongitude"));
        assertTrue(saved.isFinishing());
    }

    @Test
    public void noSavedPlaceShowsTheEmptyTextAndTheListReloadsAfterTheMap() {
        SavedLocationActivity saved = openSaved();
        ViewGroup empty = saved.findViewById(R.id.llEmptyViewMain);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("You Have Not Saved Any Locations\nPlease, Add New Location",
                ((TextView) empty.getChildAt(0)).getText().toString());

        // The add button opens the map for a result. The row is inserted while the map is open,
        // and the OK result makes the list reload and hide the empty view.
        saved.findViewById(R.id.clNext).performClick();
        Intent map = shadowOf(saved).getNextStartedActivityForResult().intent;
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        save("Pune", 18.52, 73.85, 1000);
        shadowOf(saved).receiveResult(map, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("Pune", rowText(saved.findViewById(R.id.rvLocation), 0, R.id.tvCity));
    }

    /** The device's last known location, readable with the location permissions. */
    private static void deviceAt(double latitude, double longitude) {
        // Both location permissions are granted so the map may read the fix, which is stamped with
        // the current time.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void mapShowsTheDeviceLocationAndSaveStoresAndReturnsIt() {
        deviceAt(23.03, 72.58);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        idle();
        // The coordinates appear as the strings 23.03 and 72.58.
        assertEquals("23.03", text(map, R.id.tvLatitude));
        assertEquals("72.58", text(map, R.id.tvLongitude));

        // Saving stores the shown point as a row, returns it as strings under lat and lon, and
        // finishes the screen.
        map.findViewById(R.id.ivSave).performClick();
        TblLocation stored = dao().getAll().get(0);
        assertEquals(23.03, stored.getLatitude(), 0);
        assertEquals(72.58, stored.getLongitude(), 0);
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals("23.03", shadowOf(map).getResultIntent().getStringExtra("lat"));
        assertEquals("72.58", shadowOf(map).getResultIntent().getStringExtra("lon"));
        assertTrue(map.isFinishing());
    }

    @Test
    public void saveWithNoPointAsksToSelectOneAndASearchedPlaceSetsIt() {
        ActivityController<MapActivity> screen = Robolectric.buildActivity(MapActivity.class).setup();
        MapActivity map = screen.get();
        idle();
        // With no permissions and no fix there is no point yet, so save only shows a toast and
        // stores nothing.
        map.findViewById(R.id.ivSave).performClick();
        assertEquals("please select location", ShadowToast.getTextOfLatestToast());
        assertEquals(0, dao().getAll().size());

        // The fix arrives after the screen is already up; the search result below must still
        // replace it.
        deviceAt(23.03, 72.58);
        idle();
        map.findViewById(R.id.tvSearch).performClick();
        // The search screen is started for a result; its reply carries the address as a string and
        // the latitude and longitude as doubles.
        Intent search = shadowOf(map).getNextStartedActivityForResult().intent;
        // The search screen covers the map, which starts again before it gets the result.
        screen.pause().stop().restart();
        // Delivered between restart and resume, in the order Android uses when a covered screen
        // returns to the front.
        shadowOf(map).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("address", "Surat, Gujarat")
                .putExtra("latitude", 21.17).putExtra("longitude", 72.83));
        screen.resume();
        idle();
        assertEquals("Surat, Gujarat", text(map, R.id.tvLocationValue));
        assertEquals("21.17", text(map, R.id.tvLatitude));
        assertEquals("72.83", text(map, R.id.tvLongitude));

        // Runs anything the resume posted, so the save below acts on the searched point and not on
        // the device fix.
        idle();
        map.findViewById(R.id.ivSave).performClick();
        // The stored row takes the searched address, not the device's location.
        assertEquals("Surat, Gujarat", dao().getAll().get(0).getAddress());
        assertEquals(21.17, dao().getAll().get(0).getLatitude(), 0);
    }
}
