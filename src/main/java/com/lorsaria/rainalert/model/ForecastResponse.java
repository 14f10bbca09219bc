/*
 * Top-level forecast response whose "list" key Gson maps to a list of ForecastItem entries.
 */
package com.lorsaria.rainalert.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForecastResponse {

    @SerializedName("list")
    @Expose
    private List<ForecastItem> forecasts = null;

    /**
     * @return list of forecast data objects.
     */
    public List<ForecastItem> getForecasts() {
        // This stays null when the parsed JSON has no "list" key.
        return forecasts;
    }

}
