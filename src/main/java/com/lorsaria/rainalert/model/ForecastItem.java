package com.lorsaria.rainalert.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One forecast entry. Every field is a boxed type and stays null when its key is absent.
 */
public class ForecastItem {

    /**
     * Raw "dt" value kept as an Integer; unboxing a missing value throws NullPointerException.
     */
    @SerializedName("dt")
    @Expose
    private Integer dt;
    @SerializedName("main")
    @Expose
    private TemperatureInfo main;
    @SerializedName("weather")
    @Expose
    private List<WeatherCondition> weather = null;
    @SerializedName("clouds")
    @Expose
    private Clouds clouds;
    @SerializedName("wind")
    @Expose
    private Wind wind;

    /**
     * @return the dt value of this entry.
     */
    public Integer getDt() {
        return dt;
    }

    /**
     * @return object which  hold mean, minimum and maximum temperature data.
     */
    public TemperatureInfo getMain() {
        return main;
    }

    /**
     * @return list of objects which hold details of different weather conditions.
     */
    public List<WeatherCondition> getWeather() {
        return weather;
    }

    /**
     * @return Cloud object which hold details for cloudiness.
     */
    public Clouds getClouds()
		{
		    return clouds;
		}

    /**
     * @return Wind object that has information about wind speed.
     */
    public Wind getWind()
		{
		    return wind;
		}
}
