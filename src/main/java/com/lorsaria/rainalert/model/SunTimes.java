/*
 * Holds the sunrise and sunset integers that Gson reads from a JSON object.
 */
package com.lorsaria.rainalert.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SunTimes
{
    /**
     * Either value is null when its key is missing from the JSON.
     */
    @SerializedName("sunrise")
    @Expose
    private Integer sunrise;
    @SerializedName("sunset")
    @Expose
    private Integer sunset;

    public Integer getSunrise()
		{
		    return sunrise;
		}

    public Integer getSunset()
		{
		    return sunset;
		}

}
