/*
 * Settings screen where the user picks temperature, wind, rain and pressure units, turns weather
 * notifications on or off, and chooses their interval. Each spinner stores its displayed text in
 * AppPref under a fixed key. On open, a matching *Index method maps that stored text back to a
 * spinner position. The notification switch and interval spinner also start or stop
 * WeatherNotificationService. Ads are set up through AdHelper, and the location row opens
 * SavedLocationActivity.
 */
package com.lorsaria.rainalert.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.storage.AppPref;
import com.lorsaria.rainalert.R;
import com.lorsaria.rainalert.callback.UpdateListener;
import com.lorsaria.rainalert.helper.AdHelper;
import com.lorsaria.rainalert.helper.Utils;
import com.lorsaria.rainalert.service.WeatherNotificationService;

public class SettingActivity extends BaseActivity implements UpdateListener {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.spinnerTemperature)
    Spinner spinnerTemperature;
    @BindView(R.id.spinnerWind)
    Spinner spinnerWind;
    @BindView(R.id.spinnerRain)
    Spinner spinnerRain;
    @BindView(R.id.spinnerPressure)
    Spinner spinnerPressure;
    @BindView(R.id.clLocation)
    ConstraintLayout clLocation;
    @BindView(R.id.swNotification)
    SwitchCompat swNotification;
    @BindView(R.id.spinnerNotification)
    Spinner spinnerNotification;
    /**
     * Assigned in setupViews before any listener is attached; every spinner and switch listener
     * reads or writes through it.
     */
    private AppPref appPref;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected UpdateListener getAdCallback() {
        return this;
    }

    @Override
    public void onUpdate() {
        AdHelper.loadBannerAd(rlAds, this);
        AdHelper.initAds(this);
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested after the default back handling, so the toolbar arrow,
        // which onClick routes here, shows it too.
        super.onBackPressed();
        AdHelper.showInterstitialAd(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViews();
    }

    /**
     * Compares the stored interval text, ignoring case, against each known label in turn,
     * re-reading the value for every comparison. For example "Every hour" or "every HOUR" gives 2.
     * The positions must follow the order of entries in array_interval, because the result goes
     * straight to setSelection.
     */
    private int notificationIntervalIndex(AppPref appPref) {
        if (appPref.getValue("NOTIFICATION_INTERVAL", "15 minutes").equalsIgnoreCase("15 minutes")) {
            return 0;
        } else if (appPref.getValue("NOTIFICATION_INTERVAL", "15 minutes").equalsIgnoreCase("30 minutes")) {
            return 1;
        } else if (appPref.getValue("NOTIFICATION_INTERVAL", "15 minutes").equalsIgnoreCase("Every hour")) {
            return 2;
        } else if (appPref.getValue("NOTIFICATION_INTERVAL", "15 minutes").equalsIgnoreCase("3 hours")) {
            return 3;
        } else if (appPref.getValue("NOTIFICATION_INTERVAL", "15 minutes").equalsIgnoreCase("6 hours")) {
            return 4;
        } else if (appPref.getValue("NOTIFICATION_INTERVAL", "15 minutes").equalsIgnoreCase("12 hours")) {
            return 5;
        } else if (appPref.getValue("NOTIFICATION_INTERVAL", "15 minutes").equalsIgnoreCase("24 hours")) {
            return 6;
        }
        // Unrecognised text such as "2 hours" falls back to 0, the same position as the default
        // "15 minutes".
        return 0;
    }

    /**
     * "kPa" gives 1 and "in Hg" gives 3; any other text, including the default "hPa", gives 0.
     * Positions must follow array_pressure.
     */
    private int pressureUnitIndex(AppPref appPref) {
        if (appPref.getValue("PRESSURE_UNIT", "hPa").equalsIgnoreCase("hPa")) {
            return 0;
        } else if (appPref.getValue("PRESSURE_UNIT", "hPa").equalsIgnoreCase("kPa")) {
            return 1;
        } else if (appPref.getValue("PRESSURE_UNIT", "hPa").equalsIgnoreCase("mm Hg")) {
            return 2;
        } else if (appPref.getValue("PRESSURE_UNIT", "hPa").equalsIgnoreCase("in Hg")) {
            return 3;
        }
        return 0;
    }

    /**
     * The labels carry a degree sign after the letter, so stored text must equal "C°" or "F°"
     * apart from case; "F°" gives 1 and anything else 0.
     */
    private int temperatureUnitIndex(AppPref appPref) {
        if (appPref.getValue("TEMPERATURE_UNIT", "C°").equalsIgnoreCase("C°")) {
            return 0;
        } else if (appPref.getValue("TEMPERATURE_UNIT", "C°").equalsIgnoreCase("F°")) {
            return 1;
        }
        return 0;
    }

    /**
     * "kph" gives 1, "kn" 2 and "bft" 3; the default "m/s" or any unknown text gives 0, matching
     * array_wind order.
     */
    private int windUnitIndex(AppPref appPref) {
        if (appPref.getValue("WIND_UNIT", "m/s").equalsIgnoreCase("m/s")) {
            return 0;
        } else if (appPref.getValue("WIND_UNIT", "m/s").equalsIgnoreCase("kph")) {
            return 1;
        } else if (appPref.getValue("WIND_UNIT", "m/s").equalsIgnoreCase("kn")) {
            return 2;
        } else if (appPref.getValue("WIND_UNIT", "m/s").equalsIgnoreCase("bft")) {
            return 3;
        }
        return 0;
    }

    /**
     * "in" gives 1, while "mm" or unknown text gives 0.
     */
    private int rainUnitIndex(AppPref appPref) {
        if (appPref.getValue("RAIN_UNIT", "mm").equalsIgnoreCase("mm")) {
            return 0;
        } else if (appPref.getValue("RAIN_UNIT", "mm").equalsIgnoreCase("in")) {
            return 1;
        }
        return 0;
    }

    private void setupViews() {
        setupToolbar();
        // Must come before setupSpinners and setupNotificationSwitch, which read it at once and
        // capture it in their listeners.
        appPref = AppPref.getInstance(this);
        initAds();
        setupSpinners();
        setupNotificationSwitch();
    }

    private void setupNotificationSwitch() {
        // The saved state is applied before the listener is attached, so restoring it neither
        // starts nor stops the service.
        swNotification.setChecked(appPref.getValue("NOTIFICATION_ENABLE", false));
        // Only the enabled case is handled; when disabled the spinner keeps the visibility the
        // layout gives it.
        if (appPref.getValue("NOTIFICATION_ENABLE", false)) {
            spinnerNotification.setVisibility(View.VISIBLE);
        }
        swNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Turning on saves the flag, shows the interval spinner and calls startService
                // every time.
                if (isChecked) {
                    appPref.setValue("NOTIFICATION_ENABLE", true);
                    spinnerNotification.setVisibility(View.VISIBLE);
                    startService(new Intent(SettingActivity.this, WeatherNotificationService.class));
                } else {
                    appPref.setValue("NOTIFICATION_ENABLE", false);
                    spinnerNotification.setVisibility(View.GONE);
                    // The service is stopped only if Utils reports it running, so switching off an
                    // already stopped service just saves the flag and hides the spinner.
                    if (Utils.isServiceRunning(SettingActivity.this, WeatherNotificationService.class)) {
                        stopService(new Intent(SettingActivity.this, WeatherNotificationService.class));
                    }
                }
            }
        });
    }

    /**
     * Each spinner gets an adapter from its array resource, then a listener that saves the
     * selected text, then setSelection with the stored position. A Spinner also reports its
     * initial selection to the listener, so opening the screen writes the current value back. That
     * replaces unrecognised stored text with the label at position 0.
     */
    private void setupSpinners() {

        ArrayAdapter<CharSequence> temperatureAdapter = ArrayAdapter.createFromResource(this, R.array.array_temperature, R.layout.item_spinner);
        temperatureAdapter.setDropDownViewResource(R.layout.item_spinner);
        spinnerTemperature.setAdapter(temperatureAdapter);
        spinnerTemperature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The label itself is stored, not its position, so temperatureUnitIndex must
                // compare against the same label text.
                appPref.setValue("TEMPERATURE_UNIT", spinnerTemperature.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerTemperature.setSelection(temperatureUnitIndex(appPref));


        ArrayAdapter<CharSequence> windAdapter = ArrayAdapter.createFromResource(this, R.array.array_wind, R.layout.item_spinner);
        windAdapter.setDropDownViewResource(R.layout.item_spinner);
        spinnerWind.setAdapter(windAdapter);
        spinnerWind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                appPref.setValue("WIND_UNIT", spinnerWind.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerWind.setSelection(windUnitIndex(appPref));


        ArrayAdapter<CharSequence> rainAdapter = ArrayAdapter.createFromResource(this, R.array.array_rain, R.layout.item_spinner);
        rainAdapter.setDropDownViewResource(R.layout.item_spinner);

        spinnerRain.setAdapter(rainAdapter);
        spinnerRain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                appPref.setValue("RAIN_UNIT", spinnerRain.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerRain.setSelection(rainUnitIndex(appPref));


        ArrayAdapter<CharSequence> pressureAdapter = ArrayAdapter.createFromResource(this, R.array.array_pressure, R.layout.item_spinner);
        pressureAdapter.setDropDownViewResource(R.layout.item_spinner);
        spinnerPressure.setAdapter(pressureAdapter);
        spinnerPressure.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                appPref.setValue("PRESSURE_UNIT", spinnerPressure.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerPressure.setSelection(pressureUnitIndex(appPref));


        ArrayAdapter<CharSequence> intervalAdapter = ArrayAdapter.createFromResource(this, R.array.array_interval, R.layout.item_spinner);
        intervalAdapter.setDropDownViewResource(R.layout.item_spinner);
        spinnerNotification.setAdapter(intervalAdapter);
        // Because the initial selection is also reported, opening this screen with notifications
        // on stops and restarts the service once even when nothing is changed.
        spinnerNotification.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // notificationIntervalIndex reads this label back on the next visit; only its
                // seven known strings restore the same position.
                appPref.setValue("NOTIFICATION_INTERVAL", spinnerNotification.getSelectedItem().toString());
                // restart the service so the new interval takes effect
                if (Utils.isServiceRunning(SettingActivity.this, WeatherNotificationService.class)) {
                    stopService(new Intent(SettingActivity.this, WeatherNotificationService.class));
                }
                // The service runs again after a selection only while notifications are on.
                if (appPref.getValue("NOTIFICATION_ENABLE", false)) {
                    startService(new Intent(SettingActivity.this, WeatherNotificationService.class));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinnerNotification.setSelection(notificationIntervalIndex(appPref));
    }

    private void initAds() {
        // Only initialises ads; the banner is loaded in onResume and onUpdate.
        AdHelper.initAds(this);
    }

    @Override
    protected void onResume() {
        // The banner is reloaded on every resume, including returns from SavedLocationActivity.
        AdHelper.loadBannerAd(rlAds, this);
        super.onResume();
    }

    private void setupToolbar() {
        tvToolbarTitle.setText(getString(R.string.settings));
        Utils.applyImmersiveWindow(this);
    }

    @OnClick({R.id.ivBack, R.id.clLocation})
    public void onClick(View view) {
        // The view binding wires both ids here. clLocation opens the saved-locations screen, and
        // ivBack goes through onBackPressed so it matches the system back, interstitial included.
        switch (view.getId()) {
            case R.id.clLocation:
                startActivityWithAnimation(new Intent(this, SavedLocationActivity.class));
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

}
