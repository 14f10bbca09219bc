// Stand-in for Google Maps (a renderer, not rebuilt here): a marker placed on the map.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }
}
