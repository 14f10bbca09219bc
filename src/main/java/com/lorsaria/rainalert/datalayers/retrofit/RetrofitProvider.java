package com.lorsaria.rainalert.datalayers.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {

    private static final String OPEN_WEATHER_URL = "https://api.openweathermap.org/data/2.5/";

    /**
     * The system property "openweather.url" points the app at another server. Callbacks run on
     * the main thread.
     */
    public static <T> T getOpenWeather(Class<T> service) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("openweather.url", OPEN_WEATHER_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(service);
    }
}
