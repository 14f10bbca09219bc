/*
 * Checks the app's stateless helpers directly, without any screen. It covers the unit conversions
 * that read the unit saved in AppPref, date parsing and formatting in DateHelper and Forecast, and
 * the sorting, rain JSON, interval and icon lookups in Utils. The unit helper writes a preference
 * and returns the shared AppPref, so each conversion sees the unit set just before it. A setting
 * stays in force for the rest of that test.
 */
package com.lorsaria.rainalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.module.storage.AppPref;
import com.lorsaria.rainalert.database.TblLocation;
import com.lorsaria.rainalert.helper.DateHelper;
import com.lorsaria.rainalert.helper.Forecast;
import com.lorsaria.rainalert.helper.UnitConverter;
import com.lorsaria.rainalert.helper.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Job 13: the helpers offered as public calls. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest extends AppTestBase {

    /**
     * Returns the same instance that pref() gives, after writing the value, so the key keeps that
     * value for every later assert in the test.
     */
    private static AppPref unit(String key, String value) {
        pref().setValue(key, value);
        return pref();
    }

    @Test
    public void unitConverterGivesEachSavedUnit() {
        // With no wind unit saved the speed comes back unchanged; kph multiplies by 3.6, so 10
        // gives 36.
        assertEquals(10, UnitConverter.convertWindSpeed(10, pref()), 1e-9);
        assertEquals(36, UnitConverter.convertWindSpeed(10, unit("WIND_UNIT", "kph")), 1e-9);
        assertEquals(22.3693629205, UnitConverter.convertWindSpeed(10, unit("WIND_UNIT", "mph")), 1e-9);
        assertEquals(19.43844, UnitConverter.convertWindSpeed(10, unit("WIND_UNIT", "kn")), 1e-9);

        // With no unit saved, kelvin becomes Celsius: 300 − 273.15 = 26.85; in °F that is 26.85 ×
        // 9/5 + 32 = 80.33.
        assertEquals(26.85f, UnitConverter.convertTemperature(300, pref()), 1e-3);
        assertEquals(80.33f, UnitConverter.convertTemperature(300, unit("TEMPERATURE_UNIT", "F°")), 1e-3);
        assertEquals(300f, UnitConverter.convertTemperature(300, unit("TEMPERATURE_UNIT", "K")), 0);

        assertEquals(25.4f, UnitConverter.convertRain(25.4f, pref()), 0);
        // Inches divide millimetres by 25.4, so 25.4 gives exactly 1.
        assertEquals(1f, UnitConverter.convertRain(25.4f, unit("RAIN_UNIT", "in")), 1e-6);

        assertEquals(1013f, UnitConverter.convertPressure(1013, pref()), 0);
        // From 1013 hPa, kPa divides by 10 to give 101.3; mm Hg gives about 759.81 and in Hg about
        // 29.914.
        assertEquals(101.3f, UnitConverter.convertPressure(1013, unit("PRESSURE_UNIT", "kPa")), 1e-4);
        assertEquals(759.81f, UnitConverter.convertPressure(1013, unit("PRESSURE_UNIT", "mm Hg")), 1e-2);
        assertEquals(29.914f, UnitConverter.convertPressure(1013, unit("PRESSURE_UNIT", "in Hg")), 1e-3);
    }

    @Test
    public void beaufortForceChangesAtEachBound() {
        AppPref beaufort = unit("WIND_UNIT", "bft");
        // The lower speed bound of each Beaufort force from 1 to 12.
        double[] bounds = {0.3, 1.5, 3.3, 5.5, 7.9, 10.7, 13.8, 17.1, 20.7, 24.4, 28.4, 32.6};
        for (int force = 0; force < bounds.length; force++) {
            // Just under a bound keeps the lower force and the bound itself reaches the next one,
            // e.g. 0.29 gives 0 and 0.3 gives 1, up to 32.6 giving 12.
            assertEquals(force, UnitConverter.convertWindSpeed(bounds[force] - 0.01, beaufort), 0);
            assertEquals(force + 1, UnitConverter.convertWindSpeed(bounds[force], beaufort), 0);
        }
    }

    @Test
    public void datesParseFormatAndFallBack() throws Exception {
        // Local midnight of the tested day in the default zone; parsing the long text form must
        // land on the same instant.
        long march5 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("2024-03-05").getTime();
        assertEquals(march5, DateHelper.parseDateToMillis("05 March 2024"));
        assertEquals("05 March 2024", DateHelper.formatDateLong(march5));
        // Unreadable text and null both give 0 rather than throwing.
        assertEquals(0, DateHelper.parseDateToMillis("next week"));
        assertEquals(0, DateHelper.parseDateToMillis(null));
        assertEquals("05 Mar 2024", DateHelper.formatShortDate("March 5, 2024"));

        Forecast forecast = new Forecast();
        // All-digit text counts as seconds and is multiplied by 1000, and date-time text is read
        // in the local zone. Anything else falls back to the current time, so only a lower bound
        // can be checked.
        forecast.setTimestampFromText("1700000000");
        assertEquals(1700000000000L, forecast.getTimestamp().getTime());
        forecast.setTimestampFromText("2024-03-05 00:00:00");
        assertEquals(march5, forecast.getTimestamp().getTime());
        long before = new Date().getTime();
        forecast.setTimestampFromText("soon");
        assertTrue(forecast.getTimestamp().getTime() >= before);
    }

    @Test
    public void utilsHelpers() throws Exception {
        List<TblLocation> locations = new ArrayList<>();
        // Inserted out of order, so the comparator has to move elements to reach 3000, 2000, 1000.
        for (long time : new long[]{2000, 3000, 1000}) {
            TblLocation location = new TblLocation();
            location.setCreateTime(time);
            locations.add(location);
        }
        Collections.sort(locations, Utils.newestFirst);
        assertEquals(Arrays.asList(3000L, 2000L, 1000L), Arrays.asList(locations.get(0).getCreateTime(),
                locations.get(1).getCreateTime(), locations.get(2).getCreateTime()));

        // The 3h amount wins over 1h when both exist; an empty object or null gives the string 0.
        assertEquals("1.5", Utils.getRainVolume(new JSONObject("{\"3h\":1.5,\"1h\":0.3}")));
        assertEquals("0.3", Utils.getRainVolume(new JSONObject("{\"1h\":0.3}")));
        assertEquals("0", Utils.getRainVolume(new JSONObject("{}")));
        assertEquals("0", Utils.getRainVolume(null));

        // Three hours is 3 × 3,600,000 = 10,800,000 ms; "every day" yields 900,000 ms, which is
        // fifteen minutes.
        assertEquals(10800000L, Utils.intervalToMillis("3 hours"));
        assertEquals(900000L, Utils.intervalToMillis("every day"));

        // The icon codes pin the mapping as it stands; an unknown code falls back to None and to
        // the plain sun drawable.
        assertEquals("Rain", Utils.getWeatherCategory(app(), "50n"));
        assertEquals("None", Utils.getWeatherCategory(app(), "11d"));
        assertEquals("None", Utils.getWeatherCategory(app(), "99x"));
        assertEquals(R.drawable.ic_cloud_rain_sun, Utils.getWeatherIconRes(app(), "09n"));
        assertEquals(R.drawable.ic_normal_cloud, Utils.getWeatherIconRes(app(), "04d"));
        assertEquals(R.drawable.ic_only_sun, Utils.getWeatherIconRes(app(), "99x"));

        // formatDayMonth takes seconds. The expected text applies the same default-locale pattern
        // to the value times 1000, so it holds in any zone.
        assertEquals(new SimpleDateFormat("EEE, dd MMM").format(new Date(1700000000000L)), Utils.formatDayMonth(1700000000L));
    }
}
