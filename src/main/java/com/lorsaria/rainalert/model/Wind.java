/*
 * Holds the wind speed Gson reads from the JSON "speed" key.
 */
package com.lorsaria.rainalert.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wind {

    @SerializedName("speed")
    @Expose
    private Double speed;

    /**
     * @return the speed of the wind
     */
    public Double getSpeed() {
        // This is null when the JSON has no "speed" key.
        return speed;
    }

}
