package com.lorsaria.rainalert.model;

import java.io.Serializable;

/**
 * Serializable so it can be passed or stored whole; changing field types changes the serialized
 * form.
 */
public class WeatherSummary implements Serializable
{

    private String description;
    private long time;
    private String icon;
    private String name;

    
    private String country;

    
    private String main;
    /**
     * Temperatures are stored as float, so a double value must be narrowed by the caller.
     */
    private float maxTemperature;
    private float minTemperature;
    private String dateText;
    
    private float temperature;

    public void setMaxTemperature(float maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public void setTime(long time) {
        this.time = time;
    }

    // Stores the description with its first letter in upper case.
    public void setDescription(String description) {
        // The argument must be non-empty: null throws NullPointerException and "" throws
        // StringIndexOutOfBoundsException. For example, "light rain" becomes "Light rain".
        this.description = description.substring(0, 1).toUpperCase() + description.substring(1);
    }

    public long getTime() {
        return this.time;
    }

    public void setMinTemperature(float minTemperature) {
        this.minTemperature = minTemperature;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return this.country;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public String getMain() {
        return this.main;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public String getDateText() {
        return this.dateText;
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
