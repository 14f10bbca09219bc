/*
 * Shows a weather overlay map in a WebView that loads the bundled map.html page at the saved
 * location. A bottom navigation bar lets the user switch between cloud, rain, wind and temperature
 * layers. onCreate calls setupViews, which loads ads and then calls loadWeatherMap; that method
 * builds the page URL from stored preferences, and once the page has loaded, the selected layer is
 * applied by running JavaScript in it. The chosen layer id is kept in the LocationViewModel, so
 * the page-finished callback and the refresh click reapply the same layer. Without a connection,
 * only a dialog is shown.
 */
package com.lorsaria.rainalert.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.storage.AppPref;
import com.lorsaria.rainalert.R;
import com.lorsaria.rainalert.callback.UpdateListener;
import com.lorsaria.rainalert.helper.AdHelper;
import com.lorsaria.rainalert.helper.AppConstants;
import com.lorsaria.rainalert.helper.AppDialogs;
import com.lorsaria.rainalert.helper.Utils;
import com.lorsaria.rainalert.util.log.LogHelper;
import com.lorsaria.rainalert.model.LocationViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class RadarActivity extends BaseActivity implements UpdateListener {

    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ivShare)
    AppCompatImageView ivShareInfo;
    @BindView(R.id.ivRefresh)
    AppCompatImageView ivRefresh;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.ivView)
    AppCompatImageView ivView;

    private LocationViewModel weatherParams;
    private AppPref appPref;
    /**
     * Runs a script in the loaded page that removes the other three layers, adds the chosen one
     * and swaps the icon to match. It only works once map.html has defined map and the layer
     * variables, which is why it runs from onPageFinished and from user actions. An unknown id
     * logs an error and leaves both the page and the icon unchanged.
     */
    private void setMapLayer(int id) {
        LogHelper.logMessage("Radar Activity","setMapState >> item >> "+id);
        switch (id) {
            case R.id.map_clouds:
                ivView.setImageResource(R.drawable.img_cloud_view);
                webView.loadUrl("javascript:" +
                        "map.removeLayer(rainLayer);" +
                        "map.removeLayer(windLayer);" +
                        "map.removeLayer(tempLayer);" +
                        "map.addLayer(cloudsLayer);");
                break;
            case R.id.map_rain:
                ivView.setImageResource(R.drawable.img_rain_view);
                webView.loadUrl("javascript:" +
                        "map.removeLayer(cloudsLayer);" +
                        "map.removeLayer(windLayer);" +
                        "map.removeLayer(tempLayer);" +
                        "map.addLayer(rainLayer);");
                break;
            case R.id.map_wind:
                ivView.setImageResource(R.drawable.img_wind_view);
                webView.loadUrl("javascript:" +
                        "map.removeLayer(cloudsLayer);" +
                        "map.removeLayer(rainLayer);" +
                        "map.removeLayer(tempLayer);" +
                        "map.addLayer(windLayer);");
                break;
            case R.id.map_temperature:
                ivView.setImageResource(R.drawable.img_temp_view);
                webView.loadUrl("javascript:" +
                        "map.removeLayer(cloudsLayer);" +
                        "map.removeLayer(windLayer);" +
                        "map.removeLayer(rainLayer);" +
                        "map.addLayer(tempLayer);");
                break;
            default:
                Log.e("WeatherMap", "Layer not configured");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }
    private static void onRetry(View v) {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupViews() {
        setupAds();
        ivShareInfo.setVisibility(View.GONE);
        ivRefresh.setVisibility(View.GONE);
        Utils.applyImmersiveWindow(this);
        tvToolbarTitle.setText("Radar");
        // Holds the coordinates, key, zoom and selected layer used to build the page URL and to
        // choose its layer.
        weatherParams = new LocationViewModel();
        appPref=AppPref.getInstance(this);


        loadWeatherMap();


    }

    private void loadWeatherMap() {
        if(Utils.isInternetConnected(this)){
            // Stored coordinates are strings that fall back to the app defaults; Double.valueOf
            // throws if a stored value is not a number.
            weatherParams.latitude = Double.valueOf(appPref.getValue("LOCATION_LATITUDE", AppConstants.defaultLatitude));
            weatherParams.longitude = Double.valueOf(appPref.getValue("LOCATION_LONGITUDE", AppConstants.defaultLongitude));
            // The address field carries the value sent as the appid parameter of the page URL.
            weatherParams.address="YOUR_OPENWEATHERMAP_APP_ID";
            webView.getSettings().setJavaScriptEnabled(true);
            // Values reach the page only through this query string, for example
            // lat=51.5&lon=-0.12&appid=...&zoom=..., so map.html has to read them from its URL.
            webView.loadUrl("file:///android_asset/" + "map.html" + "?" + "lat=" + weatherParams.latitude + "&" + "lon=" + weatherParams.longitude + "&" + "appid=" + weatherParams.address + "&" + "zoom=" + weatherParams.zoomLevel);
            // onPageFinished applies weatherParams.mapType, so each completed load gets the stored
            // layer.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    setMapLayer(weatherParams.mapType);
                }
            });
            // The icon starts on the cloud image until setMapLayer changes it.
            ivView.setImageResource(R.drawable.img_cloud_view);
            BottomNavigationView navigationBar = findViewById(R.id.navigationBar);
            navigationBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    int id = item.getItemId();
                    setMapLayer(id);
                    // Stored after the script runs, so refresh and a page reload reuse this layer;
                    // ids that setMapLayer does not recognize are stored as well.
                    weatherParams.mapType = id;
                    return true;
                }
            });
        }else{
            // When offline, neither the page nor the navigation listener is set up.
            AppDialogs.showNoInternetDialog(RadarActivity.this, RadarActivity::onRetry);
        }
    }

    private void setupAds() {

        AdHelper.loadBannerAd(rlAds, this);
        // The banner and interstitial are loaded together here and again in onUpdate.
        AdHelper.loadInterstitialAd(this);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_radar;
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
        super.onBackPressed();
        // The interstitial is requested after the back navigation has already started.
        AdHelper.showInterstitialAd(this);
    }

    @OnClick({R.id.ivBack, R.id.ivRefresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivRefresh:
                // Refresh re-runs the layer script without reloading the page.
                setMapLayer(weatherParams.mapType);
                break;
            case R.id.ivBack:
                onBackPressed();
                break;

        }
    }
}
