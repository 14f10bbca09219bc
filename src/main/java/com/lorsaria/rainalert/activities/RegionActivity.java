/*
 * Runs a two-step first-launch setup: a sorted country picker, then a panel with a
 * location-permission checkbox. setupCountryList builds the country list from the JVM's available
 * locales, preselects the country named by the SIM or network country code, and binds it to a
 * CountryAdapter. onViewClicked switches between the two panels, using the visibility of
 * tvPrevious to tell which step is showing. The second "next" press either asks for location
 * permissions or goes straight on, and every route ends in goToMain.
 */
package com.lorsaria.rainalert.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.storage.AppPref;
import com.common.module.view.CustomRecyclerView;
import com.lorsaria.rainalert.R;
import com.lorsaria.rainalert.adapter.CountryAdapter;
import com.lorsaria.rainalert.callback.UpdateListener;
import com.lorsaria.rainalert.model.SelectableItem;
import com.lorsaria.rainalert.helper.AdHelper;
import com.lorsaria.rainalert.helper.PermissionDialogHelper;
import com.module.activitys.ExitActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class RegionActivity extends BaseActivity implements UpdateListener {
    @BindView(R.id.rvCountry)
    CustomRecyclerView rvCountry;
    @BindView(R.id.tvRegion)
    AppCompatTextView tvRegion;
    @BindView(R.id.tvCountryName)
    AppCompatTextView tvCountryName;
    @BindView(R.id.clCountry)
    ConstraintLayout clCountry;
    @BindView(R.id.cvCountry)
    CardView cvCountry;
    @BindView(R.id.clRegion)
    ConstraintLayout clRegion;
    @BindView(R.id.tvLocation)
    AppCompatTextView tvLocation;
    @BindView(R.id.clLocation)
    ConstraintLayout clLocation;
    @BindView(R.id.tvPrevious)
    AppCompatTextView tvPrevious;
    @BindView(R.id.cbLocation)
    AppCompatCheckBox cbLocation;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    private CountryAdapter countryAdapter;
    private int selectedIndex = 0;
    private ArrayList<SelectableItem> countries = new ArrayList<>();

    private String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Returns a lower-cased two-letter ISO country code, or null when neither the SIM nor the
     * network gives one or when any exception is thrown while reading them.
     */
    public static String getSimCountryCode(Context context) {
        String code = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            code = tm.getSimCountryIso();
            // Only a value of exactly two characters is accepted, so a null or empty code moves on
            // to the next source.
            if (code != null && code.length() == 2) {
                return code.toLowerCase(Locale.US);
            }

            // Falls back to the network country on non-CDMA phones
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {

                code = tm.getNetworkCountryIso();
                if (code != null && code.length() == 2) {
                    return code.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Fills countries in display order and sets selectedIndex before the adapter is built, so the
     * adapter, the header text and the scroll all start on the same row.
     */
    private void setupCountryList() {
        setupAds();
        setupStatusBar();
        // Top padding of the status-bar height keeps both panel titles below the status bar.
        tvRegion.setPadding(0, getStatusBarHeight(this), 0, 0);
        tvLocation.setPadding(0, getStatusBarHeight(this), 0, 0);
        Locale[] locales = Locale.getAvailableLocales();
        ArrayList<String> countryList = new ArrayList<>();
        String country;
        for (Locale locale : locales) {

            country = locale.getDisplayCountry();
            // Many locales share one country (for example several language variants of the same
            // country), so names are deduplicated, and blank names from language-only locales are
            // skipped.
            if (country.trim().length() > 0 && !countryList.contains(country)) {
                countryList.add(country);
            }
        }
        Collections.sort(countryList);
        String simCountryCode = getSimCountryCode(this);
        // Turns the code into the same kind of display name as the list, so that with an English
        // default locale "de" becomes "Germany" and can be matched by name.
        String userCountry = new Locale("", simCountryCode != null ? simCountryCode : "").getDisplayCountry();
        for (int i = 0; i < countryList.size(); i++) {
            SelectableItem selectableItem = new SelectableItem();
            selectableItem.setName(countryList.get(i));
            // If no name matches, selectedIndex keeps its value of 0 and no item is marked
            // selected.
            if (countryList.get(i).equalsIgnoreCase(userCountry)) {
                selectableItem.setSelected(true);
                selectedIndex = i;
            } else {
                selectableItem.setSelected(false);
            }
            countries.add(selectableItem);
        }
        // The anonymous subclass keeps the adapter's highlight and the header text in step on each
        // tap; selectedIndex itself is not changed here.
        countryAdapter = new CountryAdapter(RegionActivity.this, selectedIndex, countries) {
            @Override
            public void onCountrySelected(int position) {
                countryAdapter.setSelectedPosition(position);
                tvCountryName.setText(countries.get(position).getName());
            }
        };
        rvCountry.setAdapter(countryAdapter);
        // Expects at least one country in the list, because it reads index selectedIndex directly.
        tvCountryName.setText(countries.get(selectedIndex).getName());
        cvCountry.setVisibility(View.VISIBLE);
        // Posting delays the scroll until after the RecyclerView has laid out its new adapter.
        rvCountry.post(new Runnable() {
            @Override
            public void run() {
                rvCountry.smoothScrollToPosition(selectedIndex);
            }
        });
    }

    private void setupAds() {
        AdHelper.loadBannerAd(rlAds, this);
    }

    private void checkLocationPermission() {
        // An unchecked box skips the permission request entirely.
        if (cbLocation.isChecked()) {
            if (PermissionDialogHelper.hasPermissions(this, locationPermissions)) {
                goToMain();
            } else {
                // Request code 10 is the one onRequestPermissionsResult checks for.
                PermissionDialogHelper.requestPermissionsCompat(this, locationPermissions,10);
            }
        } else {
            goToMain();
        }
    }

    /**
     * Opens MainActivity and finishes this activity, on every path.
     */
    private void goToMain() {
        // Stores true under this key before the next screen starts.
        AppPref.getInstance(this).setValue("FIRST_TIME_SHOW_REGION", true);
        startActivityWithAnimation(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_region;
    }

    @Override
    protected UpdateListener getAdCallback() {
        return this;
    }

    @Override
    public void onUpdate() {
        AdHelper.loadBannerAd(rlAds, this);
    }

    /**
     * Opens ExitActivity without calling super, so back never closes this screen directly.
     */
    @Override
    public void onBackPressed() {
        startActivityWithAnimation(new Intent(this, ExitActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupCountryList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Goes on to the main screen whatever the user decided, since grantResults is never read.
        if (requestCode == 10) {
            goToMain();
        }
    }

    @OnClick({R.id.clCountry, R.id.tvNext,R.id.tvPrevious})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the country row is bound but does nothing here.
            case R.id.clCountry:
                break;
            case R.id.tvPrevious:
                clRegion.setVisibility(View.VISIBLE);
                clLocation.setVisibility(View.GONE);
                tvPrevious.setVisibility(View.GONE);
                break;
            case R.id.tvNext:
                // A visible tvPrevious means the location panel is showing, so "next" ends the
                // flow; otherwise it moves from the country panel to the location panel.
                if(tvPrevious.getVisibility() == View.VISIBLE){
                    checkLocationPermission();
                }else{
                    clRegion.setVisibility(View.GONE);
                    clLocation.setVisibility(View.VISIBLE);
                    tvPrevious.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
