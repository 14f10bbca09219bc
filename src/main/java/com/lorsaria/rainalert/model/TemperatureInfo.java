/*
 * Holds the temperature, minimum, maximum, pressure and humidity values that Gson reads from a
 * JSON main object.
 */
package com.lorsaria.rainalert.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TemperatureInfo
{
    @SerializedName("temp")
    @Expose
    private Double temp;
    /**
     * Gson maps the snake_case keys temp_min and temp_max onto these camelCase fields.
     */
    @SerializedName("temp_min")
    @Expose
    private Double tempMin;
    @SerializedName("temp_max")
    @Expose
    private Double tempMax;
    /**
     * Boxed types stay null for missing keys, so unboxing pressure or humidity into an int throws
     * NullPointerException.
     */
    @SerializedName("pressure")
    @Expose
    private Integer pressure;
    @SerializedName("humidity")
    @Expose
    private Integer humidity;

    public Double getTemp()
		{
		    return temp;
		}

    public Double getTempMin()
		{
		    return tempMin;
		}

    public Double getTempMax()
		{
		    return tempMax;
		}

    public Integer getPressure()
		{
		    return pressure;
		}

    public Integer getHumidity()
		{
		    return humidity;
		}
}
