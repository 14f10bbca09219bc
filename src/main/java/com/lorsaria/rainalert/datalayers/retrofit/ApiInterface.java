/*
 * Declares the two GET calls to the weather service. Retrofit appends each path to its base URL
 * and adds each argument as a query parameter.
 */
package com.lorsaria.rainalert.datalayers.retrofit;

import com.lorsaria.rainalert.model.CurrentWeather;
import com.lorsaria.rainalert.model.ForecastResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * OpenWeather's current weather and 5 day / 3 hour forecast.
 */
public interface ApiInterface {

    /**
     * For example, latitude "23.0225" and longitude "72.5714" request
     * weather?lat=23.0225&lon=72.5714 plus the appid parameter.
     */
    @GET("weather")
    Call<CurrentWeather> getCurrentWeather(@Query("lat") String latitude, @Query("lon") String longitude,
                                           @Query("appid") String appId);

    @GET("forecast")
    Call<ForecastResponse> get5DaysWeather(@Query("lat") String latitude, @Query("lon") String longitude,
                                           @Query("appid") String appId);
}
