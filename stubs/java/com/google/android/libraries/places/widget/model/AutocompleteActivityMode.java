// Stand-in for the Google Places SDK (Google's servers, not rebuilt here).
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}
