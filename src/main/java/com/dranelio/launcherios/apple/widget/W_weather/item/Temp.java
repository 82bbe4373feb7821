/*
 * Gson model of a min and max temperature pair; a missing key leaves 0, because the fields are
 * primitive floats.
 */
package com.dranelio.launcherios.apple.widget.W_weather.item;

import com.google.gson.annotations.SerializedName;

public class Temp {

    @SerializedName("min")
    private float min;
    @SerializedName("max")
    private float max;

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }
}
