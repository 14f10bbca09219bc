/*
 * ViewModel holding an address, coordinates, a zoom level (default 4) and a map type (default 0),
 * kept across configuration changes.
 */
package com.lorsaria.rainalert.model;

import androidx.lifecycle.ViewModel;

public class LocationViewModel extends ViewModel
{

    public String address;
    public double latitude;
    public double longitude;
    public int zoomLevel = 4;
    public int mapType = 0;
}
