package com.lorsaria.rainalert.helper;

public class AppConstants {

    // Ahmedabad, shown until the user saves a place.
    public static String defaultLatitude = "23.0225";
    public static String defaultLongitude = "72.5714";

    public static int screenWidth;
    public static int screenHeight;

    public static String launchedFromNotifKey = "launchedFromNotification";
}
