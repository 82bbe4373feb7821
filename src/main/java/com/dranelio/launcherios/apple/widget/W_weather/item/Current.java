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
    @SerializedName("feels_like")
    private float feelsLike;
    @SerializedName("pressure")
    private int pressure;
    @SerializedName("humidity")
    private int humidity;
    @SerializedName("dew_point")
    private float dewPoint;
    @SerializedName("uvi")
    private float uvi;
    @SerializedName("clouds")
    private int clouds;
    @SerializedName("visibility")
    private int visibility;
    @SerializedName("wind_speed")
    private float windSpeed;
    @SerializedName("wind_deg")
    private int windDeg;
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

    public float getFeelsLike() {
        return feelsLike;
    }

    public int getHumidity() {
        return humidity;
    }

    public List<Weather> getWeather() {
        return weather;
    }
}
