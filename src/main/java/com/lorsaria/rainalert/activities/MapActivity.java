/*
 * Lets the user pick a point on a Google map and saves it to the local location table before
 * returning it to the caller. The point can be the device's last known position, coordinates
 * passed in by the caller, or a place found through Places autocomplete. setupScreen starts the
 * map fragment and builds the API client, onStart connects it, and onConnected fetches the last
 * fix, which goes through setLocation into updateLocationUi to fill the coordinate texts,
 * reverse-geocode an address and move the map. The map and the fix can arrive in either order, so
 * onMapReady repeats the update when a fix is already stored. The latitude and longitude fields
 * are shared: every path writes them and saveLocation reads them.
 */
package com.lorsaria.rainalert.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.rainalert.R;
import com.lorsaria.rainalert.callback.UpdateListener;
import com.lorsaria.rainalert.database.LocationDatabase;
import com.lorsaria.rainalert.database.TblLocation;
import com.lorsaria.rainalert.helper.AdHelper;
import com.lorsaria.rainalert.helper.Utils;
import com.lorsaria.rainalert.util.log.LogHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MapActivity extends BaseActivity implements UpdateListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener,
        GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener,
        OnMapReadyCallback {
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tvSearch)
    AppCompatTextView tvSearch;
    @BindView(R.id.ivSave)
    AppCompatImageView ivSave;
    @BindView(R.id.rlToolBar)
    RelativeLayout rlToolBar;
    @BindView(R.id.tvLocation)
    AppCompatTextView tvLocation;
    @BindView(R.id.tvLocationValue)
    AppCompatTextView tvLocationValue;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.tvLatitude)
    AppCompatTextView tvLatitude;
    @BindView(R.id.tvLongitude)
    AppCompatTextView tvLongitude;
    @BindView(R.id.rlBottomView)
    RelativeLayout rlBottomView;

    /**
     * Built in setupScreen and rebuilt on connection failure. It is connected in onStart and
     * disconnected in onStop, so it must exist before the first onStart.
     */
    GoogleApiClient apiClient;
    LocationRequest locationRequest;
    /**
     * Last fix handed to setLocation. It may be null when the provider has no cached position, and
     * onMapReady checks it to tell whether a fix arrived before the map.
     */
    Location location;
    private GoogleMap map;
    /**
     * Coordinates currently shown and later saved. When both are zero, saveLocation refuses to
     * save and shows a toast instead.
     */
    double latitude;
    double longitude;
    LatLngBounds.Builder boundsBuilder;

    /**
     * True when the caller passed coordinates with isComeFromSaved; updateLocationUi then keeps
     * those coordinates instead of the device fix.
     */
    private boolean fromSavedLocation = false;

    /**
     * Set once a searched place is chosen, so a later device location does not overwrite it.
     */
    private boolean fromSearch = false;

    /**
     * Stores the fix before refreshing, so updateLocationUi and a later onMapReady read the same
     * value. A null fix leaves the coordinates as they were.
     */
    private void setLocation(Location location) {
        this.location = location;
        updateLocationUi();
    }

    private void setupScreen() {
        Utils.applyImmersiveWindow(this);
        setupAds();
        if (getIntent() != null) {
            fromSavedLocation = getIntent().getBooleanExtra("isComeFromSaved", false);
            if (fromSavedLocation) {
                // When the saved flag is set, both the lat and long extras must be present as
                // decimal strings, because parseDouble throws on null or malformed text.
                latitude = Double.parseDouble(getIntent().getStringExtra("lat"));
                longitude = Double.parseDouble(getIntent().getStringExtra("long"));
            }
        }
        // The map loads asynchronously, and onMapReady may fire before or after the first location
        // arrives.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapFragment);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        // Built here so that onStart, which runs after onCreate, has a client to connect.
        buildApiClient();
    }

    private void setupAds() {
        AdHelper.loadBannerAd(rlAds, this);
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected UpdateListener getAdCallback() {
        return this;
    }

    @Override
    public void onUpdate() {
        AdHelper.loadBannerAd(rlAds, this);
    }


    @OnClick({R.id.ivBack, R.id.tvSearch, R.id.ivSave})
    public void onViewClicked(View view) {
        // One handler serves the three toolbar views, dispatched by view id.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivSave:
                saveLocation();
                break;
            case R.id.tvSearch:
                // Places must be initialized before the autocomplete intent is built; the check
                // limits this to one initialization per process.
                if (!Places.isInitialized()) {
                    Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY", Locale.US);
                }
                openPlaceSearch();
                break;
        }
    }

    synchronized void buildApiClient() {
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code used by openPlaceSearch; any other result only reaches the
        // base class.
        if (requestCode == 10000) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                LatLng latLng = place.getLatLng();
                // A place without coordinates leaves the screen unchanged.
                if (latLng != null) {
                    LogHelper.logMessage("LocationPicker", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                    // Raised before the coordinates change, so a last-location callback still
                    // pending from onConnected cannot replace the searched point.
                    fromSearch = true;
                    latitude = latLng.latitude;
                    longitude = latLng.longitude;
                    tvLongitude.setText(String.valueOf(longitude));
                    tvLatitude.setText(String.valueOf(latitude));
                    // Both texts show the place's address. No reverse geocoding runs and no marker
                    // is added on this path.
                    tvSearch.setText(place.getAddress());
                    tvLocationValue.setText(place.getAddress());
                    // Uses map directly, so the map must be ready by the time a search result
                    // returns.
                    map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
                    map.animateCamera(CameraUpdateFactory.zoomTo(18));

                }
            }
        }
    }

    /**
     * In saved mode the device fix is ignored and the intent coordinates are shown instead. Each
     * call adds a new marker and leaves the earlier ones on the map. Before the map is ready only
     * the texts change; onMapReady then calls it again.
     */
    private void updateLocationUi() {
        if (!fromSavedLocation) {
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
        tvLongitude.setText(String.valueOf(longitude));
        tvLatitude.setText(String.valueOf(latitude));

        // getAddress also overwrites tvSearch with the locality as a side effect.
        tvLocationValue.setText(getAddress());
        LatLng latLng = new LatLng(latitude, longitude);
        if (map != null) {
            // Centers the camera first, then animates the zoom to 18 around that center.
            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
            map.animateCamera(CameraUpdateFactory.zoomTo(18));
            map.addMarker(new MarkerOptions()
                    .position(latLng));
        }
    }

    /**
     * Reverse-geocodes the current latitude and longitude, asking for at most one result. If the
     * lookup throws or finds no address (get(0) on an empty list throws), the exception is caught,
     * an empty string is returned and tvSearch keeps its text.
     */
    private String getAddress() {
        String addressName = "";

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude,
                    longitude, 1);
            addressName = addresses.get(0).getAddressLine(0);
            String city = addresses.get(0).getLocality();
            tvSearch.setText(city);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressName;
    }

    private void openPlaceSearch() {
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

        // Start the autocomplete intent.
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                .build(this);
        // The result comes back to onActivityResult under the same request code.
        startActivityForResult(intent, 10000);
    }

    /**
     * Stores the current point in the location table, returns it to the caller as RESULT_OK and
     * closes the screen. A point is accepted when either coordinate is non-zero: for example,
     * 0,12.5 is saved, while 0,0 only shows a toast.
     */
    private void saveLocation() {
        if (latitude != 0 || longitude != 0) {
            // Fallback city kept when geocoding throws. A found address whose locality is null
            // stores null instead.
            String city = "Unknown";
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());

                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1); // at most one result

                city = addresses.get(0).getLocality();
            } catch (Exception e) {
                e.printStackTrace();
            }

            LocationDatabase database = LocationDatabase.getInstance(this);
            TblLocation tblLocation = new TblLocation();

            tblLocation.setLatitude(latitude);
            tblLocation.setLongitude(longitude);
            tblLocation.setCity(city);
            // The saved address is whatever tvLocationValue shows, whether it came from geocoding
            // or from a chosen place.
            tblLocation.setAddress(tvLocationValue.getText().toString());
            tblLocation.setCreateTime(System.currentTimeMillis());

            // Inserted on the calling thread before the result is set and the activity finishes.
            database.locationDao().insert(tblLocation);

            Intent intent = new Intent();
            // Result extras use the keys lat, lon and City, with the coordinates sent as strings.
            intent.putExtra("lat", String.valueOf(latitude));
            intent.putExtra("lon", String.valueOf(longitude));
            intent.putExtra("City", city);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "please select location", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads only the last known location once; no location updates are requested. Without either
     * location permission it returns silently, and the screen keeps its current coordinates, as it
     * does once a searched place is chosen.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.getFusedLocationProviderClient(this)
                .getLastLocation()
                .addOnSuccessListener(this, location -> {
                    // A place already chosen through search takes precedence over the device fix.
                    if (!fromSearch) {
                        setLocation(location);
                    }
                });
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Replaces the client with a new, unconnected one; nothing connects it until the next
        // onStart.
        buildApiClient();

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.map = googleMap;
        // Hybrid shows satellite imagery with road and place labels.
        this.map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        boundsBuilder = new LatLngBounds.Builder();
        // A location that arrived before the map is shown on it now.
        if (location != null) {
            updateLocationUi();
        }

        // Without either location permission, the my-location layer stays off, since
        // setMyLocationEnabled requires one of them.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        this.map.setMyLocationEnabled(true);

        // The device dot stays visible, but its recenter button and the marker toolbar are hidden.
        this.map.getUiSettings().setMyLocationButtonEnabled(false);

        this.map.getUiSettings().setMapToolbarEnabled(false);

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    protected void onStart() {
        // Connects each time the screen becomes visible; the outcome arrives in onConnected or
        // onConnectionFailed.
        apiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Pairs with the connect in onStart, so the client is only connected while the screen is
        // visible.
        apiClient.disconnect();
        super.onStop();
    }
}
