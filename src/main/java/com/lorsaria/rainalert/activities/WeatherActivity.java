/*
 * Shows the current weather and today's forecast entries for a latitude and longitude saved in
 * AppPref, falling back to AppConstants defaults. onCreate calls initialize, which loads ads,
 * builds the refresh spin animation and the list adapter, then calls refreshWeather.
 * refreshWeather, and a location returned from SavedLocationActivity, both lead to loadWeather,
 * which sends two independent Retrofit requests. The current-weather callback fills the text and
 * icon views, while the forecast callback rebuilds the shared forecastList and hands it to the
 * adapter. Taps on the toolbar, share, refresh and week-forecast views all pass through one
 * onClick switch.
 */
package com.lorsaria.rainalert.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.storage.AppPref;
import com.common.module.view.CustomRecyclerView;
import com.lorsaria.rainalert.R;
import com.lorsaria.rainalert.adapter.TodayForecastAdapter;
import com.lorsaria.rainalert.callback.UpdateListener;
import com.lorsaria.rainalert.datalayers.retrofit.ApiInterface;
import com.lorsaria.rainalert.datalayers.retrofit.RetrofitProvider;
import com.lorsaria.rainalert.helper.AdHelper;
import com.lorsaria.rainalert.helper.AppConstants;
import com.lorsaria.rainalert.helper.AppDialogs;
import com.lorsaria.rainalert.helper.UnitConverter;
import com.lorsaria.rainalert.helper.Utils;
import com.lorsaria.rainalert.util.log.LogHelper;
import com.lorsaria.rainalert.model.CurrentWeather;
import com.lorsaria.rainalert.model.ForecastResponse;
import com.lorsaria.rainalert.model.WeatherSummary;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getAdCallback hands this instance out as the UpdateListener, and onUpdate reloads both ads.
 */
public class WeatherActivity extends BaseActivity implements UpdateListener {

    /**
     * Backing list given to TodayForecastAdapter in setupRecyclerView, then cleared and refilled
     * in place by the forecast callback. It is cast to ArrayList when passed to setForecasts, so
     * another List type would make that cast throw inside the callback's catch block and the list
     * would never be shown.
     */
    private List<WeatherSummary> forecastList = new ArrayList<>();
    private AppPref appPref;
    private String logTag = WeatherActivity.class.getSimpleName();

    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.ivShare)
    AppCompatImageView ivShare;
    @BindView(R.id.ivCloud)
    AppCompatImageView ivCloud;
    @BindView(R.id.tvCel)
    AppCompatTextView tvCel;
    @BindView(R.id.tvMessage)
    AppCompatTextView tvMessage;
    @BindView(R.id.tvWind)
    AppCompatTextView tvWind;
    @BindView(R.id.tvHumidity)
    AppCompatTextView tvHumidity;
    @BindView(R.id.tvPressure)
    AppCompatTextView tvPressure;
    @BindView(R.id.tvCloudiness)
    AppCompatTextView tvCloudiness;
    @BindView(R.id.tvSunrise)
    AppCompatTextView tvSunrise;
    @BindView(R.id.tvTime)
    AppCompatTextView tvTime;
    @BindView(R.id.tvSunset)
    AppCompatTextView tvSunset;
    @BindView(R.id.tvToday)
    AppCompatTextView tvToday;
    @BindView(R.id.rvTodayWeather)
    CustomRecyclerView rvTodayWeather;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.ivRefresh)
    AppCompatImageView ivRefresh;
    /**
     * One full turn over 1000 ms with no repeat, so the icon spins once per tap however long the
     * request takes.
     */
    private RotateAnimation rotateAnimation;
    private TodayForecastAdapter forecastAdapter;
    private ProgressDialog progressDialog;
    /**
     * These fields are set only in onActivityResult. refreshWeather reads its own local copies
     * from AppPref instead.
     */
    private String latitude, longitude,windUnit;
    /**
     * Set when the week forecast is launched and never reset in this class, so from then on back
     * presses skip the interstitial for this activity instance.
     */
    private boolean weekForecastOpened;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_weather;
    }

    /**
     * Butterknife routes taps on all seven ids here. The week-forecast text and arrow share one
     * branch, and the title and down arrow share another.
     */
    @OnClick({R.id.ivBack, R.id.tvWeekForecast, R.id.ivRightArrow, R.id.tvToolbarTitle, R.id.ivDownArrow, R.id.ivShare, R.id.ivRefresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvWeekForecast:
            case R.id.ivRightArrow:
                openWeekForecast();
                break;
            case R.id.ivDownArrow:
            case R.id.tvToolbarTitle:
                openSavedLocations();
                break;
            case R.id.ivShare:
                shareWeather();
                break;
            case R.id.ivRefresh:
                // The animation starts before refreshWeather, so the icon spins even when the
                // refresh ends in the no-internet dialog.
                ivRefresh.startAnimation(rotateAnimation);
                refreshWeather();
                break;
        }
    }

    @Override
    protected UpdateListener getAdCallback() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    /**
     * Order matters. appPref must be set before refreshWeather reads the saved coordinates, and
     * the adapter must exist before the forecast callback calls setForecasts.
     */
    private void initialize() {
        setupAds();

        Utils.applyImmersiveWindow(this);
        appPref = AppPref.getInstance(this);

        // A pivot of 0.5f relative to the view itself puts the rotation center in the middle of
        // the icon.
        rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        setupRecyclerView();


        refreshWeather();
    }

    private void setupRecyclerView() {
        forecastAdapter = new TodayForecastAdapter(this, forecastList);
        rvTodayWeather.setEmptyView(llEmptyViewMain);
        rvTodayWeather.setAdapter(forecastAdapter);
    }


    private void setupAds() {
        AdHelper.loadBannerAd(rlAds, this);
        AdHelper.loadInterstitialAd(this);
    }

    private void openSavedLocations() {
        // Request code 13 is the one onActivityResult checks before reading the returned
        // coordinates.
        startActivityForResult(new Intent(this, SavedLocationActivity.class), 13);
    }


    /**
     * Only the online branch sets weekForecastOpened, so an offline tap leaves back-press ads
     * unchanged.
     */
    private void openWeekForecast() {
        if (Utils.isInternetConnected(this)) {
            weekForecastOpened = true;
            startActivityWithAnimation(new Intent(this, WeekForecastActivity.class));
        } else {
            AppDialogs.showNoInternetDialog(this, view -> retryWeekForecast(view));
        }
    }

    private static void retryWeekForecast(View view) {
    }

    /**
     * Shares whatever text the views hold at the moment, not freshly fetched data. If no app can
     * take the chooser intent, a toast is shown instead.
     */
    private void shareWeather() {
        String shareText = "City: " + tvToolbarTitle.getText() + "\n"
                + "Temperature: " + tvCel.getText() + "\n"
                + "Description: " + tvMessage.getText() + "\n"
                + tvWind.getText() + "\n"
                + tvHumidity.getText() + "\n"
                + tvPressure.getText() + "\n"
                + tvCloudiness.getText() + "\n"
                + tvSunrise.getText() + "\n"
                + tvSunset.getText();

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            startActivity(Intent.createChooser(sendIntent, "Share Weather"));
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(this, "Communication app not found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes the date label with the device's default locale and time zone. Online, it loads
     * weather for the saved coordinates and sets the title from reverse geocoding. Offline, it
     * only shows the dialog.
     */
    private void refreshWeather() {
        long timestamp = System.currentTimeMillis();
        String formattedDate = new SimpleDateFormat("EEE, dd MMM").format(timestamp);

        tvDate.setText("   ".concat(formattedDate));

        if (Utils.isInternetConnected(this)) {
            // These keys are the same ones onActivityResult writes, so a chosen location persists
            // and is used by later refreshes. The saved strings must parse as doubles for the
            // title line below.
            String latitude = appPref.getValue("LOCATION_LATITUDE", AppConstants.defaultLatitude);
            String longitude = appPref.getValue("LOCATION_LONGITUDE", AppConstants.defaultLongitude);

            loadWeather(latitude, longitude);

            tvToolbarTitle.setText(Utils.reverseGeocodeLocality(this, Double.parseDouble(latitude), Double.parseDouble(longitude)));
        } else {
            AppDialogs.showNoInternetDialog(this, view -> retryRefresh(view));
        }
    }

    private static void retryRefresh(View view) {
    }

    /**
     * Reloads the banner and interstitial, the same as setupAds does at startup.
     */
    @Override
    public void onUpdate() {
        AdHelper.loadBannerAd(rlAds, this);
        AdHelper.loadInterstitialAd(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the current location unchanged. A result with
        // a missing extra gives a null string, and Double.parseDouble(null) throws
        // NullPointerException.
        if (requestCode == 13 && resultCode == RESULT_OK && data != null) {
            latitude = data.getStringExtra("keyLatitude");
            longitude = data.getStringExtra("keyLongitude");

            // Saving before loading means the refresh icon and later launches use the new place
            // too.
            appPref.setValue("LOCATION_LATITUDE", latitude);
            appPref.setValue("LOCATION_LONGITUDE", longitude);

            tvToolbarTitle.setText(Utils.reverseGeocodeLocality(this, Double.parseDouble(latitude), Double.parseDouble(longitude)));
            loadWeather(latitude, longitude);
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is attempted after the default back handling, and only while the week
        // forecast has not been opened from this activity.
        super.onBackPressed();
        if (!weekForecastOpened) {
            AdHelper.showInterstitialAd(this);
        }
    }

    /**
     * Enqueues the current-weather and five-day requests independently, so their callbacks run
     * later in either order, each touching only its own views. The internet check is repeated
     * because onActivityResult calls this directly without checking.
     */
    private void loadWeather(String latitude, String longitude) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progressDialog_gps_locate));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        // When offline, nothing is requested and no message appears here, so the views keep their
        // previous values.
        if (Utils.isInternetConnected(this)) {
            ApiInterface apiService = RetrofitProvider.getOpenWeather(ApiInterface.class);

            apiService.getCurrentWeather(latitude, longitude, "YOUR_OPENWEATHER_API_KEY").enqueue(new Callback<CurrentWeather>() {
                @Override
                public void onResponse(Call<CurrentWeather> call, Response<CurrentWeather> response) {

                    // Retrofit gives a null body for a non-success status, which shows the toast.
                    // A body whose name is null is ignored without any message.
                    if (response.body() != null) {
                        // Any exception from nested data, such as an empty weather list or a
                        // missing clouds block, is printed. Because the views are set one by one,
                        // some of them may already show new values.
                        try {
                            CurrentWeather weatherResponse = response.body();

                            if (weatherResponse.getName() != null) {

                                windUnit = Utils.getWindSpeedUnitLabel(WeatherActivity.this);

                                // Converts Kelvin to the saved unit and rounds to whole degrees.
                                // For example, 288.9 K gives 15.75 °C and displays as "16".
                                String temperature = String.format(Locale.getDefault(), "%.0f", UnitConverter.convertTemperature(weatherResponse.getMain().getTemp().floatValue(), appPref));
                                // The pattern "0.##" drops trailing zeros, so 1013.0 shows as 1013
                                // and 1013.256 as 1013.26.
                                String pressure = new DecimalFormat("0.##").format(UnitConverter.convertPressure(weatherResponse.getMain().getPressure(), appPref));
                                // One decimal place, so a converted 3.46 shows as 3.5.
                                String windSpeed = String.format(Locale.getDefault(), "%.1f", UnitConverter.convertWindSpeed(weatherResponse.getWind().getSpeed(), appPref));
                                // The last-update label comes from the device clock when the
                                // response arrives, not from a time in the response.
                                String lastUpdateTime = Utils.formatMillisTime(WeatherActivity.this, System.currentTimeMillis());
                                // Sunrise and sunset are Unix seconds narrowed to int before
                                // formatting.
                                String sunrise = Utils.formatUnixTime(WeatherActivity.this, weatherResponse.getSys().getSunrise().intValue());
                                String sunset = Utils.formatUnixTime(WeatherActivity.this, weatherResponse.getSys().getSunset().intValue());

                                ivCloud.setImageResource(Utils.getWeatherIconRes(WeatherActivity.this, weatherResponse.getWeather().get(0).getIcon()));
                                tvCel.setText(getString(R.string.temperature_with_degree, temperature));
                                tvMessage.setText(weatherResponse.getWeather().get(0).getDescription());
                                tvHumidity.setText(getString(R.string.humidity_label, String.valueOf(weatherResponse.getMain().getHumidity()), getString(R.string.percent_sign)));
                                tvPressure.setText(getString(R.string.pressure_label, pressure, appPref.getValue("PRESSURE_UNIT", getString(R.string.pressure_measurement))));
                                tvWind.setText(getString(R.string.wind_label, windSpeed, windUnit));
                                tvCloudiness.setText(getString(R.string.cloudiness_label, String.valueOf(weatherResponse.getClouds().getCloudiness()), getString(R.string.percent_sign)));
                                tvTime.setText(getString(R.string.last_update_label, lastUpdateTime));
                                tvSunrise.setText(getString(R.string.sunrise_label, sunrise));
                                tvSunset.setText(getString(R.string.sunset_label, sunset));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(WeatherActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CurrentWeather> call, Throwable t) {
                    // Network failures are only logged, so the views keep their earlier content
                    // and no message is shown.
                    LogHelper.logMessage(logTag, "onFailure >> " + t.getMessage());
                }
            });


            apiService.get5DaysWeather(latitude, longitude, "YOUR_OPENWEATHER_API_KEY").enqueue(new Callback<ForecastResponse>() {
                @Override
                public void onResponse(Call<ForecastResponse> call, Response<ForecastResponse> response) {

                    if (response.body() != null) {
                        try {
                            ForecastResponse weatherResponse = response.body();

                            // When forecasts is null, the list and adapter are left as they were.
                            if (weatherResponse.getForecasts() != null) {

                                // Clearing in place keeps the adapter's reference to the same list
                                // object valid.
                                if (!forecastList.isEmpty())
                                    forecastList.clear();

                                // size is read once before the loop. Each entry's main temperature
                                // is stored as its max temperature.
                                for (int size = weatherResponse.getForecasts().size(), i = 0; i < size; i++) {
                                    WeatherSummary forecast = new WeatherSummary();
                                    forecast.setTime(weatherResponse.getForecasts().get(i).getDt());
                                    // Kelvin to the saved unit. For example, 288.9 K stores
                                    // about 15.75 °C.
                                    forecast.setMaxTemperature(UnitConverter.convertTemperature(weatherResponse.getForecasts().get(i).getMain().getTemp().floatValue(), appPref));
                                    forecast.setIcon(weatherResponse.getForecasts().get(i).getWeather().get(0).getIcon());

                                    // forecast time is in seconds, convert to milliseconds
                                    String forecastMillis = weatherResponse.getForecasts().get(i).getDt() + "000";
                                    Calendar forecastDate = Calendar.getInstance();
                                    // Appending "000" multiplies by 1000, so a dt of 3600 becomes
                                    // the string "3600000", which parses to 3,600,000 ms.
                                    forecastDate.setTimeInMillis(Long.parseLong(forecastMillis));

                                    // Local midnight of the current day, recomputed for every
                                    // entry in the device time zone.
                                    Calendar today = Calendar.getInstance();
                                    today.set(Calendar.HOUR_OF_DAY, 0);
                                    today.set(Calendar.MINUTE, 0);
                                    today.set(Calendar.SECOND, 0);
                                    today.set(Calendar.MILLISECOND, 0);

                                    // The clone keeps today unchanged. Adding one DAY_OF_YEAR
                                    // gives the next local midnight and rolls over month and year
                                    // ends. Entries earlier than the current time still pass the
                                    // filter.
                                    Calendar updatedToday = (Calendar) today.clone();
                                    updatedToday.add(Calendar.DAY_OF_YEAR, 1);

                                    // keep only entries before the start of tomorrow
                                    if (forecastDate.before(updatedToday)) {
                                        forecastList.add(forecast);
                                    }
                                }

                                // Passes the same list object the adapter was built with, after
                                // the refill.
                                forecastAdapter.setForecasts((ArrayList<WeatherSummary>) forecastList);


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(WeatherActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ForecastResponse> call, Throwable t) {
                    LogHelper.logMessage(logTag, "onFailure >> " + t.getMessage());

                }
            });

        }
    }
}
