/*
 * Checks the radar screen, which loads a bundled map page for the saved coordinates and switches
 * map layers from its bottom bar. The first test reads the page's source from the assets, so that
 * each layer name the screen injects must also be declared in that page. The second test turns the
 * network off and expects the no-internet dialog with no page loaded.
 */
package com.lorsaria.rainalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorsaria.rainalert.activities.RadarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Job 8: the radar. */
@RunWith(RobolectricTestRunner.class)
public class RadarTest extends AppTestBase {

    @Test
    public void radarLoadsThePageForTheSavedPlaceAndTheBarSwitchesLayers() throws Exception {
        // The coordinates are saved as strings before the screen is built, so the screen reads
        // them at setup and copies them unchanged into the page's query string.
        pref().setValue("LOCATION_LATITUDE", "51.5074");
        pref().setValue("LOCATION_LONGITUDE", "-0.1278");
        RadarActivity radar = Robolectric.buildActivity(RadarActivity.class).setup().get();
        WebView page = radar.findViewById(R.id.webView);
        assertEquals("file:///android_asset/map.html?lat=51.5074&lon=-0.1278&appid=YOUR_OPENWEATHERMAP_APP_ID&zoom=4",
                shadowOf(page).getLastLoadedUrl());
        // Before any bar item is picked, the banner image is the clouds picture, the same image
        // the clouds item shows at the end of the loop.
        assertEquals(R.drawable.img_cloud_view, drawableOf(radar.findViewById(R.id.ivView)));

        // The four arrays run in step: index 0 pairs the rain item with the rain image and the
        // layer named rainLayer.
        int[] items = {R.id.map_rain, R.id.map_wind, R.id.map_temperature, R.id.map_clouds};
        int[] images = {R.drawable.img_rain_view, R.drawable.img_wind_view, R.drawable.img_temp_view, R.drawable.img_cloud_view};
        String[] layers = {"rainLayer", "windLayer", "tempLayer", "cloudsLayer"};
        String html;
        // The asset is read once, outside the loop, so each pass only needs a string search.
        try (InputStream in = radar.getAssets().open("map.html")) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        BottomNavigationView bar = radar.findViewById(R.id.navigationBar);
        for (int i = 0; i < items.length; i++) {
            bar.setSelectedItemId(items[i]);
            assertEquals(images[i], drawableOf(radar.findViewById(R.id.ivView)));
            // A layer switch loads a URL ending in a call to map.addLayer with the layer's
            // variable rather than reloading the page.
            assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("map.addLayer(" + layers[i] + ");"));
            // This guards against a name that the screen injects but the page never declares.
            assertTrue("the page defines " + layers[i], html.contains("var " + layers[i] + " = "));
        }
    }

    @Test
    public void radarOfflineShowsTheNoInternetDialog() {
        online(false);
        RadarActivity radar = Robolectric.buildActivity(RadarActivity.class).setup().get();
        // Idling lets the connectivity check run and post its dialog before the assertions.
        idle();
        // A null last-loaded URL means the web view never loaded anything while offline.
        assertNull(shadowOf((WebView) radar.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Please check your internet connection and try again.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
