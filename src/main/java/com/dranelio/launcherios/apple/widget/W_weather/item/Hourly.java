/*
 * Holds one hourly forecast entry parsed by Gson, whose SerializedName annotations map the
 * snake_case JSON keys onto the fields; fields absent from the JSON keep 0 or null. Besides the
 * no-argument constructor used for parsing, a three-value constructor builds an entry by hand, and
 * the fields are read only through getters.
 */
package com.dranelio.launcherios.apple.widget.W_weather.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Hourly {

    @SerializedName("dt")
    private long dt;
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
    @SerializedName("wind_gust")
    private float windGust;
    /**
     * Stays null unless the JSON has a weather array or the three-value constructor ran.
     */
    @SerializedName("weather")
    private List<Weather> weather = null;
    @SerializedName("pop")
    private float pop;
    /**
     * Null when the hour has no rain object in the JSON.
     */
    @SerializedName("rain")
    private Rain rain;

    public Hourly() {
    }

    /**
     * Wraps the single condition in a new list and widens the int time into the long field; all
     * other fields stay 0 or null.
     */
    public Hourly(int dt, Weather weather, float temp) {
        this.dt = dt;
        this.weather = new ArrayList<>();
        this.weather.add(weather);
        this.temp = temp;
    }

    public long getDt() {
        return dt;
    }

    public float getTemp() {
        return temp;
    }

    public float getFeelsLike() {
        return feelsLike;
    }

    public int getPressure() {
        return pressure;
    }

    public int getHumidity() {
        return humidity;
    }

    public float getDewPoint() {
        return dewPoint;
    }

    public float getUvi() {
        return uvi;
    }

    public int getClouds() {
        return clouds;
    }

    public int getVisibility() {
        return visibility;
    }

    public float getWindSpeed() {
        return windSpeed;
    }

    public int getWindDeg() {
        return windDeg;
    }

    public float getWindGust() {
        return windGust;
    }

    public float getPop() {
        return pop;
    }

    public Rain getRain() {
        return rain;
    }

    public List<Weather> getWeather() {
        return weather;
    }
}
