/*
 * Shows a five-day weather forecast list for the coordinates saved in preferences, with a detail
 * bottom sheet and text sharing for each entry. onCreate calls initialize, which sets up the
 * toolbar, ads, preferences and the adapter, then requestLocationForecast shows a blocking spinner
 * and calls loadForecast. The Retrofit callback turns each forecast entry into a WeatherSummary
 * with unit-converted, formatted strings, refills the forecastItems list the adapter was built
 * with, and dismisses the spinner. Tapping a row opens the bottom sheet through onForecastClick,
 * whose share icon passes the same summary to shareForecast. Banner and interstitial ads reload
 * through onUpdate, and an interstitial is shown on back navigation.
 */
package com.lorsaria.rainalert.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.lorsaria.rainalert.adapter.WeekForecastAdapter;
import com.lorsaria.rainalert.callback.UpdateListener;
import com.lorsaria.rainalert.model.ForecastResponse;
import com.lorsaria.rainalert.model.WeatherSummary;
import com.lorsaria.rainalert.datalayers.retrofit.ApiInterface;
import com.lorsaria.rainalert.datalayers.retrofit.RetrofitProvider;
import com.lorsaria.rainalert.helper.AdHelper;
import com.lorsaria.rainalert.helper.AppConstants;
import com.lorsaria.rainalert.helper.AppDialogs;
import com.lorsaria.rainalert.helper.UnitConverter;
import com.lorsaria.rainalert.helper.Utils;
import com.lorsaria.rainalert.util.log.LogHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeekForecastActivity extends BaseActivity implements WeekForecastAdapter.OnForecastClickListener, UpdateListener {

    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.rvWeekWeather)
    CustomRecyclerView rvWeekWeather;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    /**
     * Shared with the adapter from setupAdapter and refilled in place by loadForecast; it is
     * created as an ArrayList, so the cast when passing it to setForecasts holds.
     */
    private List<WeatherSummary> forecastItems = new ArrayList<>();
    private WeekForecastAdapter adapter;
    /**
     * Tag used only for the failure log in loadForecast.
     */
    private String logTag = "progressDialog";
    /**
     * Created in requestLocationForecast before loadForecast runs; every dismiss in the network
     * callbacks relies on it being non-null.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the most recently opened detail sheet so onForecastClick can close it before opening
     * another, and the share click can close it.
     */
    private BottomSheetDialog infoSheet;
    /**
     * Set in initialize before any request; the unit conversions, the pressure unit label and the
     * saved coordinates all come from here.
     */
    private AppPref prefs;

    /**
     * Requests the forecast for coordinates given as strings straight from preferences, and does
     * nothing at all when offline, so the caller's spinner would stay up in that case.
     */
    private void loadForecast(String latitude, String longitude) {
        if (Utils.isInternetConnected(this)) {
            RetrofitProvider.getOpenWeather(ApiInterface.class).get5DaysWeather(latitude, longitude, "YOUR_OPENWEATHER_APP_ID").enqueue(new Callback<ForecastResponse>() {
                @Override
                public void onResponse(Call<ForecastResponse> call, Response<ForecastResponse> response) {
                    if (response.body() != null) {
                        try {
                            ForecastResponse forecastResponse = response.body();
                            if (forecastResponse.getForecasts() != null) {
                                // Clearing before refilling keeps a repeated load from appending
                                // duplicate entries to the list.
                                if (!forecastItems.isEmpty()) {
                                    forecastItems.clear();
                                }
                                int size = forecastResponse.getForecasts().size();
                                for (int i = 0; i < size; i++) {
                                    WeatherSummary weatherSummary = new WeatherSummary();
                                    // Assumes each forecast has at least one weather entry; an
                                    // empty list or missing field throws and lands in the catch
                                    // below, leaving the adapter unchanged and closing the dialog.
                                    weatherSummary.setDescription(forecastResponse.getForecasts().get(i).getWeather().get(0).getDescription());
                                    weatherSummary.setTime(forecastResponse.getForecasts().get(i).getDt().intValue());
                                    // Values arrive in Kelvin and are stored in the saved unit
                                    weatherSummary.setMinTemperature(UnitConverter.convertTemperature(forecastResponse.getForecasts().get(i).getMain().getTempMin().floatValue(), prefs));
                                    weatherSummary.setTemperature(UnitConverter.convertTemperature(forecastResponse.getForecasts().get(i).getMain().getTemp().floatValue(), prefs));
                                    weatherSummary.setIcon(forecastResponse.getForecasts().get(i).getWeather().get(0).getIcon());
                                    // One decimal in the device locale, e.g. a converted speed of
                                    // 3.456 becomes "3.5", or "3,5" where a comma is the decimal
                                    // separator.
                                    String windSpeed = String.format(Locale.getDefault(), "%.1f", UnitConverter.convertWindSpeed(forecastResponse.getForecasts().get(i).getWind().getSpeed(), prefs));
                                    weatherSummary.setWind(getString(R.string.wind_label, windSpeed, Utils.getWindSpeedUnitLabel(WeekForecastActivity.this)));
                                    weatherSummary.setHumidity(getString(R.string.humidity_label, String.valueOf(forecastResponse.getForecasts().get(i).getMain().getHumidity()), getString(R.string.percent_sign)));
                                    // DecimalFormat "0.##" drops trailing zeros and keeps at most
                                    // two decimals: 1013.0 shows as "1013" and 29.9213 as "29.92";
                                    // the unit label is the saved PRESSURE_UNIT, falling back to
                                    // the default pressure string.
                                    weatherSummary.setPressure(getString(R.string.pressure_label, new DecimalFormat("0.##").format(UnitConverter.convertPressure(forecastResponse.getForecasts().get(i).getMain().getPressure(), prefs)), prefs.getValue("PRESSURE_UNIT", getString(R.string.pressure_measurement))));
                                    weatherSummary.setCloudiness(getString(R.string.cloudiness_label, String.valueOf(forecastResponse.getForecasts().get(i).getClouds().getCloudiness()), getString(R.string.percent_sign)));

                                    forecastItems.add(weatherSummary);
                                }
                                // Passes the same list object the adapter already holds, so the
                                // adapter sees the refilled entries.
                                adapter.setForecasts((ArrayList<WeatherSummary>) forecastItems);
                                rvWeekWeather.setEmptyData("No Weather Data Found", false);
                                progressDialog.dismiss();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    } else {
                        // Retrofit gives a null body for a non-success HTTP status, so that case
                        // closes the spinner and tells the user no data came back.
                        progressDialog.dismiss();
                        Toast.makeText(WeekForecastActivity.this, "Data Not Found", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<ForecastResponse> call, Throwable t) {
                    // On a network or conversion failure the spinner is closed and only the
                    // message is logged; the list keeps whatever it showed before.
                    progressDialog.dismiss();
                    LogHelper.logMessage(logTag, "onFailure >> " + t.getMessage());
                }
            });
        }
    }

    /**
     * Builds a plain-text summary with the city first, then temperature, description and the four
     * preformatted detail labels, one per line; the saved coordinates must be numeric strings,
     * since Double.parseDouble throws otherwise.
     */
    private void shareForecast(WeatherSummary weatherSummary) {
        // The city of the saved coordinates, as the weather screen's title shows it.
        String city = Utils.reverseGeocodeLocality(this, Double.parseDouble(prefs.getValue("LOCATION_LATITUDE", AppConstants.defaultLatitude)),
                Double.parseDouble(prefs.getValue("LOCATION_LONGITUDE", AppConstants.defaultLongitude)));
        String shareText = "City: " + city + "\nTemperature: " + weatherSummary.getTemperature() + "\nDescription: " + weatherSummary.getDescription() + "\n" + weatherSummary.getWind() + "\n" + weatherSummary.getHumidity() + "\n" + weatherSummary.getPressure() + "\n" + weatherSummary.getCloudiness();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app can take the share, startActivity throws ActivityNotFoundException, which is
        // caught to show a toast instead of crashing.
        try {
            startActivity(Intent.createChooser(intent, "Share Weather"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Communication app not found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Order matters: prefs must be set and the adapter created before requestLocationForecast,
     * because the forecast callback converts units with prefs and hands the list to the adapter.
     */
    private void initialize() {
        setupToolbar();
        setupAds();
        prefs = AppPref.getInstance(this);

        setupAdapter();

        requestLocationForecast();
    }

    private void setupAdapter() {
        adapter = new WeekForecastAdapter(this, forecastItems, this);
        rvWeekWeather.setEmptyView(llEmptyViewMain);
        rvWeekWeather.setAdapter(adapter);
    }

    private void setupToolbar() {
        tvToolbarTitle.setText("5 Days Forecast");
        Utils.applyImmersiveWindow(this);
    }

    private void setupAds() {
        AdHelper.loadBannerAd(rlAds, this);
        AdHelper.loadInterstitialAd(this);
    }


    /**
     * When offline no request is made; the no-internet dialog's button leaves the screen through
     * onBackPressed, which also shows an interstitial.
     */
    private void requestLocationForecast() {
        if (Utils.isInternetConnected(this)) {
            progressDialog = new ProgressDialog(WeekForecastActivity.this);
            progressDialog.setMessage(getString(R.string.progressDialog_gps_locate));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot dismiss the spinner; it closes only from
            // loadForecast's callback paths.
            progressDialog.setCancelable(false);
            progressDialog.show();
            loadForecast(prefs.getValue("LOCATION_LATITUDE", AppConstants.defaultLatitude),
                    prefs.getValue("LOCATION_LONGITUDE", AppConstants.defaultLongitude));
        } else {
            AppDialogs.showNoInternetDialog(WeekForecastActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Creates a fresh sheet on each call and stores it in infoSheet, replacing the previous
     * reference; the sheet is already showing when its view is returned.
     */
    private View createInfoSheet() {
        infoSheet = new BottomSheetDialog(WeekForecastActivity.this);
        View sheetView = getLayoutInflater().inflate(R.layout.dialog_weather_info, null);
        infoSheet.setContentView(sheetView);
        infoSheet.show();
        return sheetView;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_week_forecast;
    }

    @Override
    public void onForecastClick(final WeatherSummary forecast) {

        if (infoSheet != null && infoSheet.isShowing()) {
            infoSheet.dismiss();
        }

        View sheetview = createInfoSheet();
        AppCompatImageView ivShareInfo = sheetview.findViewById(R.id.ivShareInfo);
        AppCompatTextView tvMessage = sheetview.findViewById(R.id.tvMessage);
        AppCompatTextView tvWind = sheetview.findViewById(R.id.tvWind);
        AppCompatTextView tvHumidity = sheetview.findViewById(R.id.tvHumidity);
        AppCompatTextView tvPressure = sheetview.findViewById(R.id.tvPressure);
        AppCompatTextView tvCloudiness = sheetview.findViewById(R.id.tvCloudiness);

        tvMessage.setText(forecast.getDescription());
        tvWind.setText(forecast.getWind());
        tvHumidity.setText(forecast.getHumidity());
        tvPressure.setText(forecast.getPressure());
        tvCloudiness.setText(forecast.getCloudiness());

        ivShareInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sheet before the share chooser opens on top.
                infoSheet.dismiss();
                shareForecast(forecast);

            }
        });
    }


    @Override
    protected UpdateListener getAdCallback() {
        return this;
    }

    @Override
    public void onUpdate() {
        AdHelper.loadBannerAd(rlAds, this);
        AdHelper.loadInterstitialAd(this);
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested only after super.onBackPressed has started the back
        // navigation.
        super.onBackPressed();
        AdHelper.showInterstitialAd(this);
    }

    @OnClick(R.id.ivBack)
    public void onClick(View view) {
        // The id check limits the back navigation to ivBack, the one view bound to this handler.
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initialize reads the bound view fields, so it must run after super.onCreate.
        super.onCreate(savedInstanceState);
        initialize();
    }
}
