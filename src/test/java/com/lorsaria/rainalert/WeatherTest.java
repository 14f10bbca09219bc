/*
 * Checks the current-weather screen and the five-day forecast against the local fake weather
 * server. Before each test the forecast reply is built with three entries: 1 a.m. and 10 p.m.
 * today, and 2 a.m. tomorrow. The current screen lists only today's two entries, and the forecast
 * screen lists all three. Screens load on background threads, so the tests poll with waitUntil
 * before reading views. They then check the displayed values, the units, sharing, the offline
 * dialog, error toasts and the requests the server received.
 */
package com.lorsaria.rainalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.rainalert.activities.SavedLocationActivity;
import com.lorsaria.rainalert.activities.WeatherActivity;
import com.lorsaria.rainalert.activities.WeekForecastActivity;
import com.lorsaria.rainalert.helper.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.mockwebserver.RecordedRequest;

/** Jobs 4 and 5: the current weather and the five-day forecast. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest extends AppTestBase {

    /**
     * Returns the epoch seconds of local midnight today plus the given hours. For example, 26
     * gives 2 a.m. tomorrow, which lies outside today's list.
     */
    private static long todayAt(int hour) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // Dividing by 1000 turns milliseconds into the seconds used by the server's timestamps.
        return midnight.getTimeInMillis() / 1000 + hour * 3600L;
    }

    @Before
    public void serveWeather() throws Exception {
        // The first entry's 288.9 appears as 15.75 in shared text, that is 288.9 − 273.15, and
        // shows rounded as 16°.
        forecastJson = forecast(entry(todayAt(1), 288.9, "light rain", "10d"),
                entry(todayAt(22), 293.15, "clear sky", "01d"),
                entry(todayAt(26), 290.15, "few clouds", "02d"));
        // The server starts after the forecast reply is set, so the first request already gets
        // these entries.
        startWeatherServer();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static WeatherActivity openWeather() throws InterruptedException {
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // Waits for both the temperature text and the today list, because they fill in separately.
        waitUntil(() -> text(weather, R.id.tvCel).length() > 0 && list(weather, R.id.rvTodayWeather).getChildCount() > 0);
        return weather;
    }

    private static String sharedText(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser, so the text sits in the wrapped intent inside it.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void weatherShowsTheServiceValuesAndTodaysEntriesForTheDefaultPlace() throws Exception {
        WeatherActivity weather = openWeather();
        assertEquals("   " + new SimpleDateFormat("EEE, dd MMM").format(new Date()), text(weather, R.id.tvDate));
        // The city name comes from geocoding, which gives nothing on the test host, so the title
        // falls back to "Unknown".
        assertEquals("no geocoder on the host", "Unknown", text(weather, R.id.tvToolbarTitle));
        assertEquals("16°", text(weather, R.id.tvCel));
        assertEquals("light rain", text(weather, R.id.tvMessage));
        assertEquals(R.drawable.ic_cloud_rain, drawableOf(weather.findViewById(R.id.ivCloud)));
        assertEquals("Wind: 3.5 m/s", text(weather, R.id.tvWind));
        assertEquals("Humidity: 81%", text(weather, R.id.tvHumidity));
        assertEquals("Pressure: 1012 hPa", text(weather, R.id.tvPressure));
        assertEquals("Cloudiness: 40%", text(weather, R.id.tvCloudiness));
        assertEquals("Sunrise: " + Utils.formatUnixTime(weather, 1700000000), text(weather, R.id.tvSunrise));
        assertEquals("Sunset: " + Utils.formatUnixTime(weather, 1700040000), text(weather, R.id.tvSunset));
        assertTrue(text(weather, R.id.tvTime).startsWith("Last update: "));
        RecordedRequest request = server.takeRequest();
        // With no saved place, the request uses the default coordinates.
        assertTrue(request.getPath(), request.getPath().contains("lat=23.0225&lon=72.5714&appid="));

        RecyclerView today = list(weather, R.id.rvTodayWeather);
        // Two entries, not three: the 2 a.m. tomorrow entry is left out of today's list.
        assertEquals("only today's entries", 2, today.getAdapter().getItemCount());
        assertEquals(Utils.formatUnixTime(weather, todayAt(1)), rowText(today, 0, R.id.tvTime));
        assertEquals("16°", rowText(today, 0, R.id.tvCel));
        assertEquals("Rain", rowText(today, 0, R.id.tvRain));
        assertEquals(R.drawable.ic_rain_drop, drawableOf(today.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivRainDrop)));
        // The clear-sky entry shows "None" with the no-drop icon, while the light-rain entry shows
        // "Rain" with a drop.
        assertEquals("None", rowText(today, 1, R.id.tvRain));
        assertEquals(R.drawable.ic_rain_no_drop, drawableOf(today.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivRainDrop)));
        assertEquals(R.drawable.ic_only_sun, drawableOf(today.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivCloud)));
    }

    @Test
    public void refreshReloadsShareSendsTheShownValuesAndOfflineShowsTheDialog() throws Exception {
        WeatherActivity weather = openWeather();
        int requests = server.getRequestCount();
        weather.findViewById(R.id.ivRefresh).performClick();
        // Each refresh makes two requests, so the test waits for two beyond the count after
        // opening.
        waitUntil(() -> server.getRequestCount() == requests + 2);

        weather.findViewById(R.id.ivShare).performClick();
        idle();
        String shared = sharedText(weather);
        assertTrue(shared, shared.startsWith("City: Unknown\nTemperature: 16°\nDescription: light rain\nWind: 3.5 m/s\nHumidity: 81%"));

        online(false);
        weather.findViewById(R.id.ivRefresh).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please check your internet connection and try again.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The offline refresh shows the dialog without sending another request.
        assertEquals(requests + 2, server.getRequestCount());
    }

    @Test
    public void titleOpensSavedLocationsAndThePickedPlaceIsStoredAndLoaded() throws Exception {
        WeatherActivity weather = openWeather();
        weather.findViewById(R.id.tvToolbarTitle).performClick();
        idle();
        Intent saved = shadowOf(weather).getNextStartedActivityForResult().intent;
        assertEquals(SavedLocationActivity.class.getName(), saved.getComponent().getClassName());

        shadowOf(weather).receiveResult(saved, Activity.RESULT_OK,
                new Intent().putExtra("keyLatitude", "51.5074").putExtra("keyLongitude", "-0.1278"));
        assertEquals("51.5074", pref().getValue("LOCATION_LATITUDE", ""));
        assertEquals("-0.1278", pref().getValue("LOCATION_LONGITUDE", ""));
        // Four requests: two from opening and two from the reload. The first two are taken so that
        // the third is the reload's first request, which carries the new coordinates.
        waitUntil(() -> server.getRequestCount() == 4);
        server.takeRequest();
        server.takeRequest();
        assertTrue(server.takeRequest().getPath().contains("lat=51.5074&lon=-0.1278"));
    }

    @Test
    public void anErrorFromTheServiceShowsDataNotFoundAndABrokenForecastClosesTheProgress() throws Exception {
        responseCode = 401;
        Robolectric.buildActivity(WeatherActivity.class).setup();
        // A 401 reply shows a "Data Not Found" toast on both screens. The toast is reset in
        // between so that the second wait does not pass on the first toast.
        waitUntil(() -> "Data Not Found".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        Robolectric.buildActivity(WeekForecastActivity.class).setup();
        waitUntil(() -> "Data Not Found".equals(ShadowToast.getTextOfLatestToast()));

        responseCode = 200;
        // An entry with an empty weather list can't be shown, and the test only expects the
        // progress dialog to close.
        forecastJson = forecast("{\"dt\":" + todayAt(1) + ",\"weather\":[]}");
        Robolectric.buildActivity(WeekForecastActivity.class).setup();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theSavedUnitsShowOnTheWeatherScreenAndTheFiveDayForecast() throws Exception {
        pref().setValue("TEMPERATURE_UNIT", "F°");
        pref().setValue("WIND_UNIT", "kph");
        pref().setValue("PRESSURE_UNIT", "kPa");
        WeatherActivity weather = openWeather();
        // 15.75 °C is 15.75 × 9/5 + 32 = 60.35 °F, shown as 60°.
        assertEquals("60°", text(weather, R.id.tvCel));
        assertEquals("Wind: 12.5 kph", text(weather, R.id.tvWind));
        // 1012 hPa divided by 10 gives 101.2 kPa.
        assertEquals("Pressure: 101.2 kPa", text(weather, R.id.tvPressure));
        assertEquals("60°", rowText(list(weather, R.id.rvTodayWeather), 0, R.id.tvCel));

        WeekForecastActivity week = Robolectric.buildActivity(WeekForecastActivity.class).setup().get();
        RecyclerView rows = list(week, R.id.rvWeekWeather);
        // Three rows, one per forecast entry, including tomorrow's.
        waitUntil(() -> rows.getChildCount() == 3);
        assertEquals("60° / 57°", rowText(rows, 0, R.id.tvCel));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Wind: 18.1 kph", ((TextView) sheet.findViewById(R.id.tvWind)).getText().toString());
        assertEquals("Pressure: 100.9 kPa", ((TextView) sheet.findViewById(R.id.tvPressure)).getText().toString());
    }

    @Test
    public void weekForecastShowsEveryEntryAndItsInfoSheetShares() throws Exception {
        WeatherActivity weather = openWeather();
        weather.findViewById(R.id.tvWeekForecast).performClick();
        // The forecast screen is built from the intent the weather screen started, so it gets
        // whatever extras that screen passes.
        Intent intent = shadowOf(weather).getNextStartedActivity();
        // The weather screen's two requests are taken first, so the next request is the forecast
        // screen's.
        server.takeRequest();
        server.takeRequest();
        WeekForecastActivity week = Robolectric.buildActivity(WeekForecastActivity.class, intent).setup().get();
        RecyclerView rows = list(week, R.id.rvWeekWeather);
        waitUntil(() -> rows.getChildCount() == 3);
        assertTrue("the default longitude", server.takeRequest().getPath().contains("lat=23.0225&lon=72.5714&appid="));
        assertEquals(Utils.formatUnixTime(week, todayAt(1)), rowText(rows, 0, R.id.tvTime));
        assertEquals(Utils.formatDayMonth(todayAt(1)), rowText(rows, 0, R.id.tvDate));
        // The row shows two temperatures separated by a slash, the first being the entry's rounded
        // 16°.
        assertEquals("16° / 14°", rowText(rows, 0, R.id.tvCel));
        // The description is shown capitalised, unlike the raw "light rain" on the weather screen.
        assertEquals("Light rain", rowText(rows, 0, R.id.tvMessage));
        assertEquals(R.drawable.ic_cloud_rain, drawableOf(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCloud)));
        // The third entry, "few clouds", shows the no-cloud icon.
        assertEquals(R.drawable.ic_no_cloud, drawableOf(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivCloud)));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Light rain", ((TextView) sheet.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals("Wind: 5.0 m/s", ((TextView) sheet.findViewById(R.id.tvWind)).getText().toString());
        assertEquals("Humidity: 64%", ((TextView) sheet.findViewById(R.id.tvHumidity)).getText().toString());
        assertEquals("Pressure: 1009 hPa", ((TextView) sheet.findViewById(R.id.tvPressure)).getText().toString());
        assertEquals("Cloudiness: 75%", ((TextView) sheet.findViewById(R.id.tvCloudiness)).getText().toString());
        sheet.findViewById(R.id.ivShareInfo).performClick();
        String shared = sharedText(week);
        // The shared text reads the city from the weather screen and gives the unrounded 15.75,
        // not the displayed 16°.
        assertTrue(shared, shared.startsWith("City: " + text(weather, R.id.tvToolbarTitle) + "\nTemperature: 15.75\nDescription: Light rain\nWind: 5.0 m/s\nHumidity: 64%\nPressure: 1009 hPa"));
    }

    @Test
    public void weekForecastOfflineShowsTheDialogWhoseButtonGoesBack() {
        online(false);
        WeekForecastActivity week = Robolectric.buildActivity(WeekForecastActivity.class).setup().get();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // While offline, the dialog's positive button finishes the forecast screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(week.isFinishing());
    }
}
