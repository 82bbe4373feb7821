/*
 * Gson model of a whole weather answer: a timezone string, the current block, and hourly and daily
 * lists. Only timezone has a setter. Any block missing from the JSON stays null, so readers such
 * as the colour clock check for null first.
 */
package com.dranelio.launcherios.apple.widget.W_weather.item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// OpenWeatherMap One Call answer (exclude=minutely, units=metric)
public class ItemWeather {

    @SerializedName("timezone")
    private String timezone;
    @SerializedName("current")
    private Current current;
    @SerializedName("hourly")
    private List<Hourly> hourly = null;
    @SerializedName("daily")
    private List<Daily> daily = null;

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public Current getCurrent() {
        return current;
    }

    public List<Hourly> getHourly() {
        return hourly;
    }

    public List<Daily> getDaily() {
        return daily;
    }
}
