// Stand-in for Google Maps (a renderer, not rebuilt here): the bounds of a set of points.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    private LatLngBounds() {
    }

    public static final class Builder {
    }
}
