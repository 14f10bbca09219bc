/*
 * Holds one forecast entry, mostly as text plus a Date, filled through setters and read back
 * through getters. setTimestampFromText accepts either Unix seconds or a "yyyy-MM-dd HH:mm:ss"
 * string and uses the current time when neither form matches.
 */
package com.lorsaria.rainalert.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Forecast {
    private String temperature;
    private String summary;
    private Date timestamp;
    private String icon;
    private String rain;
    private String windSpeed;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestampFromText(String timeStampStr) {
        try {
            long unixSeconds = Long.parseLong(timeStampStr);
            // Unix seconds are scaled to milliseconds, so "1600000000" becomes 1600000000000 ms;
            // the long multiplier keeps the product from overflowing int arithmetic.
            Date convertedDate = new Date(unixSeconds * 1000L);
            setTimestamp(convertedDate);
        } catch(Exception e) {
            // Reached when the text is not a whole number. The fixed English locale and pattern
            // keep this parse independent of device language settings.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            try {
                Date convertedDate = sdf.parse(timeStampStr);
                setTimestamp(convertedDate);
            } catch (ParseException e1) {
                // Text matching neither form gets the current time, so a readable or unreadable
                // input both leave a non-null timestamp.
                setTimestamp(new Date());
                e1.printStackTrace();
            }
        }
    }

    public String getRain() {
        return rain;
    }

    public void setRain(String rain) {
        this.rain = rain;
    }
}
