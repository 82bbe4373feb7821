package com.dranelio.launcherios.apple.widget.W_weather.item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Daily {

    @SerializedName("dt")
    private long dt;
    @SerializedName("sunrise")
    private long sunrise;
    @SerializedName("sunset")
    private long sunset;
    @SerializedName("temp")
    private Temp temp;
    @SerializedName("pressure")
    private int pressure;
    @SerializedName("humidity")
    private int humidity;
    @SerializedName("wind_speed")
    private float windSpeed;
    @SerializedName("weather")
    private List<Weather> weather = null;
    @SerializedName("clouds")
    private int clouds;
    @SerializedName("pop")
    private float pop;
    @SerializedName("uvi")
    private float uvi;
    // in the daily block rain and snow are plain numbers (mm), not objects
    @SerializedName("rain")
    private float rain;
    @SerializedName("snow")
    private float snow;

    public long getDt() {
        return dt;
    }

    public long getSunrise() {
        return sunrise;
    }

    public long getSunset() {
        return sunset;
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

    public float getPop() {
        return pop;
    }
}
