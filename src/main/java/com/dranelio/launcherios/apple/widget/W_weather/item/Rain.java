/*
 * Maps the JSON key "1h", which is not a legal Java name, onto oneHour; the value stays 0 when the
 * key is missing.
 */
package com.dranelio.launcherios.apple.widget.W_weather.item;

import com.google.gson.annotations.SerializedName;

public class Rain {

    @SerializedName("1h")
    private double oneHour;

    public double get1h() {
        return oneHour;
    }

    public void set1h(double oneHour) {
        this.oneHour = oneHour;
    }

}
