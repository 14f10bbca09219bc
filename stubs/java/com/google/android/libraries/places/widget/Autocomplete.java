// Stand-in for the Google Places SDK (Google's servers, not rebuilt here): the built intent asks
// for a place search; its result carries the chosen place as the extras "address", "latitude"
// and "longitude".
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = intent.hasExtra("latitude") && intent.hasExtra("longitude")
                ? new LatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0))
                : null;
        return new Place(intent.getStringExtra("address"), latLng);
    }

    public static final class IntentBuilder {

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public Intent build(Context context) {
            return new Intent("com.google.android.libraries.places.widget.AUTOCOMPLETE");
        }
    }
}
