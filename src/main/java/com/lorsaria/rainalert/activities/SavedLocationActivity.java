/*
 * Shows the saved locations read from LocationDatabase, newest first, with an empty-state view
 * when there are none. Tapping a row returns that row's latitude and longitude as strings to the
 * caller and closes the screen. Deleting removes the row by id, reloads and re-sorts the list, and
 * passes it to the adapter. The add button opens MapActivity with request code 13, and its return
 * reloads the list and builds a new adapter. initialize must run in onCreate, so that database
 * exists before any query.
 */
package com.lorsaria.rainalert.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.rainalert.R;
import com.lorsaria.rainalert.adapter.SaveLocationAdapter;
import com.lorsaria.rainalert.callback.UpdateListener;
import com.lorsaria.rainalert.database.LocationDatabase;
import com.lorsaria.rainalert.database.TblLocation;
import com.lorsaria.rainalert.helper.AdHelper;
import com.lorsaria.rainalert.helper.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class SavedLocationActivity extends BaseActivity implements SaveLocationAdapter.OnLocationActionListener, UpdateListener {
    @BindView(R.id.rvLocation)
    CustomRecyclerView rvLocation;
    private LocationDatabase database;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    private ArrayList<TblLocation> savedLocations = new ArrayList<>();
    SaveLocationAdapter adapter;
    private String className = "SavedLocationActivity";

    private void initialize() {
        setupToolbar();
        setupAds();
        database = LocationDatabase.getInstance(this);
        loadLocations();
        setupAdapter();
    }

    /**
     * Replaces the list with a fresh query result sorted by Utils.newestFirst.
     */
    private void loadLocations() {
        // The old list object is emptied and then replaced by the list the DAO returns.
        if (!savedLocations.isEmpty()) {
            savedLocations.clear();
        }
        // The cast expects getAll to return an ArrayList at runtime; any other List type throws
        // ClassCastException.
        savedLocations = (ArrayList<TblLocation>) database.locationDao().getAll();
        Collections.sort(savedLocations, Utils.newestFirst);
    }

    private void setupAds() {
        AdHelper.loadBannerAd(rlAds, this);
    }

    private void setupToolbar() {
        tvToolbarTitle.setText("Saved Location");
        Utils.applyImmersiveWindow(this);
    }

    private void setupAdapter() {
        adapter = new SaveLocationAdapter(this, savedLocations, this);
        // The empty view must be set before the adapter, so an empty result shows the message at
        // once.
        rvLocation.setEmptyView(llEmptyViewMain);
        rvLocation.setEmptyData("You Have Not Saved Any Locations\nPlease, Add New Location", false);
        rvLocation.setAdapter(adapter);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_saved_location;
    }

    @Override
    public void onLocationClick(TblLocation location) {
        Intent intent = new Intent();
        // The coordinates are sent as strings, so a latitude of 12.5 arrives as "12.5" and the
        // receiver has to parse it.
        intent.putExtra("keyLatitude", String.valueOf(location.getLatitude()));
        intent.putExtra("keyLongitude", String.valueOf(location.getLongitude()));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected UpdateListener getAdCallback() {
        return this;
    }

    @Override
    public void onDeleteClick(TblLocation location) {
        // Deletes first and then queries again, so the adapter only sees rows that are still
        // stored.
        database.locationDao().deleteById(location.getLocationId());
        savedLocations.clear();
        savedLocations = (ArrayList<TblLocation>) database.locationDao().getAll();
        Collections.sort(savedLocations, Utils.newestFirst);
        adapter.setLocations(savedLocations);
    }

    @Override
    public void onUpdate() {
        AdHelper.loadBannerAd(rlAds, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any return from MapActivity, whatever the resultCode, and replaces the
        // adapter instead of calling setLocations.
        if (requestCode == 13) {
            loadLocations();
            setupAdapter();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @OnClick({R.id.clNext, R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.clNext:
                // Request code 13 ties this launch to the reload in onActivityResult.
                startActivityForResult(new Intent(this, MapActivity.class), 13);
                break;
        }
    }
}
