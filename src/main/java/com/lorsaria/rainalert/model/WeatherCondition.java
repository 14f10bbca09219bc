package com.lorsaria.rainalert.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The WeatherCondition object contains information about the weather conditions. A
 * subpiece of information of the current and forecast objects
 */
public class WeatherCondition
{
    /**
     * Text is kept exactly as sent; no casing change happens here, unlike
     * WeatherSummary.setDescription.
     */
    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Icon id as sent in the JSON; null if the key is missing.
     */
    @SerializedName("icon")
    @Expose
    private String icon;

    /**
     * @return the description of the weather.
     */
    public String getDescription()
		{
		    return description;
		}

    /**
     * @return the icon id of the weather condition.
     */
    public String getIcon()
		{
		    return icon;
		}
}
