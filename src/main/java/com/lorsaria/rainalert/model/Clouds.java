/*
 * Holds the cloudiness value Gson reads from the "all" key of a JSON clouds object.
 */
package com.lorsaria.rainalert.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Clouds
{
    @SerializedName("all")
    @Expose
    private Integer cloudiness;

    public Integer getCloudiness()
		{
		    return cloudiness;
		}
}
