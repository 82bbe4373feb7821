/*
 * Gson model of one day of a daily weather forecast: a dt timestamp, a Temp block, humidity and a
 * Weather list. The list stays null when the JSON has no "weather" field.
 */
package com.dranelio.launcherios.apple.widget.W_weather.item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Daily {

    @SerializedName("dt")
    private long dt;
    @SerializedName("temp")
    private Temp temp;
    @SerializedName("humidity")
    private int humidity;
    @SerializedName("weather")
    private List<Weather> weather = null;

    public long getDt() {
        return dt;
    }

    public Temp getTemp() {
        return temp;
    }

    public int getHumidity() {
        return humidity;
    }

    public List<Weather> getWeather() {
        return weather;
    }
}
