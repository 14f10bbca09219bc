/*
 * Converts between epoch milliseconds and day-month-year text in the device's default locale. The
 * parse method and formatDateLong share the "dd MMMM yyyy" pattern, so text from formatDateLong
 * parses back under the same locale.
 */
package com.lorsaria.rainalert.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    public static long parseDateToMillis(String date) {
        // Stays 0 when parsing throws, so text that cannot be read yields the epoch rather than an
        // error.
        long timeInMillis = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        try {
            timeInMillis = sdf.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeInMillis;
    }

    public static String formatDateLong(long timeInMillis) {
        String date = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
            date = sdf.format(new Date(timeInMillis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatShortDate(String date) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(date));
    }

}
