/*
 * Gson model of the current-conditions block of a weather answer: dt, sunrise and sunset as long
 * values, temp as a float, and a list of conditions. It has no setters, and weather stays null
 * when its key is absent.
 */
package com.dranelio.launcherios.apple.widget.W_weather.item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Current {

    @SerializedName("dt")
    private long dt;
    @SerializedName("sunrise")
    private long sunrise;
    @SerializedName("sunset")
    private long sunset;
    @SerializedName("temp")
    private float temp;
    @SerializedName("weather")
    private List<Weather> weather = null;

    public long getDt() {
        return dt;
    }

    public long getSunrise() {
        return sunrise;
    }

    public long getSunset() {
        return sunset;
    }

    public float getTemp() {
        return temp;
    }

    public List<Weather> getWeather() {
        return weather;
    }
}
