package com.lorsaria.rainalert.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a current-weather response. Any object whose key is missing stays null, so
 * callers must check before dereferencing.
 */
public class CurrentWeather {

    /**
     * Starts as null, so an absent "weather" key yields null rather than an empty list.
     */
    @SerializedName("weather")
    @Expose
    private List<WeatherCondition> weather = null;
    @SerializedName("main")
    @Expose
    private TemperatureInfo main;
    @SerializedName("wind")
    @Expose
    private Wind wind;
    @SerializedName("clouds")
    @Expose
    private Clouds clouds;
    /**
     * The "sys" object is mapped only for sunrise and sunset.
     */
    @SerializedName("sys")
    @Expose
    private SunTimes sys;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * @return the list of weatherCondition objects which contain information about the weather conditions.
     */
    public List<WeatherCondition> getWeather() {
        return weather;
    }

    /**
     * @return object which contains information about the temperature and humidity.
     */
    public TemperatureInfo getMain() {
        return main;
    }

    /**
     * @return the wind object that contains wind information.
     */
    public Wind getWind() {
        return wind;
    }

    /*
    * @return the cloud object that contains cloudiness information.
    */
    public Clouds getClouds() {
        return clouds;
    }

    /*
    * @return the sunTimes object that contains sun set and rise information
    */
    public SunTimes getSys() {
        return sys;
    }

    /*
    * @return the name of the place
    */
    public String getName() {
        return name;
    }

}
