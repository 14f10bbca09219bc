/*
 * Carries one weather reading for display: a description, a time, three temperatures as floats, an
 * icon string, and humidity, pressure, wind and cloudiness as text the caller has already
 * formatted. Values go in through setters and come back out unchanged through getters, except for
 * setDescription. Implementing Serializable lets a whole summary be written with Java
 * serialization.
 */
package com.lorsaria.rainalert.model;

import java.io.Serializable;

public class WeatherSummary implements Serializable
{

    private String description;
    private long time;
    private String humidity;
    private String pressure;

    
    private String icon;

    
    private String wind;
    private float maxTemperature;
    private float minTemperature;
    private String cloudiness;
    
    private float temperature;

    public void setMaxTemperature(float maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setTime(long time) {
        this.time = time;
    }

    // Stores the description with its first letter in upper case.
    public void setDescription(String description) {
        // Only the first character is upper-cased, in the default locale, and the rest is kept, so
        // "light rain" becomes "Light rain"; an empty string throws
        // StringIndexOutOfBoundsException and null throws NullPointerException.
        this.description = description.substring(0, 1).toUpperCase() + description.substring(1);
    }

    public long getTime() {
        return this.time;
    }

    public void setMinTemperature(float minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getHumidity() {
        return this.humidity;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getPressure() {
        return this.pressure;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getWind() {
        return this.wind;
    }

    public void setCloudiness(String cloudiness) {
        this.cloudiness = cloudiness;
    }

    public String getCloudiness() {
        return this.cloudiness;
    }

    public String getDescription() {
        return this.description;
    }

    public float getMaxTemperature() {
        return this.maxTemperature;
    }

    public float getMinTemperature() {
        return this.minTemperature;
    }

    public float getTemperature() {
        return this.temperature;
    }


}
