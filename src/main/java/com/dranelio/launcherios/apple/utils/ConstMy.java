/*
 * Builds OpenWeatherMap One Call URLs and holds launcher constants. These include a Dropbox host
 * prefix with a file path, a weather refresh interval of 7,200,000 ms (two hours, kept in a long)
 * and request codes 299 to 302.
 */
package com.dranelio.launcherios.apple.utils;

public class ConstMy {
    public static  final String KEY_LINK ="iyj01kntcza7pho/LauncherIOS15.txt?dl=0";
    //  para  =  lat & lon
    private static final String WEATHER_LINK= "https://api.openweathermap.org/data/2.5/onecall?";
    private static final String WEATHER_LINK_END= "&exclude=minutely&units=metric&appid=";
    public static final String FIST = "https://dl.dropboxusercontent.com/s/";
    // Weather refresh interval: 2 hours
    public static final long TIME_UPDATE_WEATHER = 60 * 60 * 2 * 1000;

    /**
     * Joins the parts without any encoding: lat "10.5", lon "20" and key "k" give
     * "...onecall?lat=10.5&lon=20&exclude=minutely&units=metric&appid=k". The base already ends in
     * "?", so lat follows it directly.
     */
    public static String WEATHER_LINK(String lat,String lon, String keyGot){
        return WEATHER_LINK+"lat="+lat+"&lon="+lon+WEATHER_LINK_END+keyGot;
    };

    public static final int REQUEST_AVATAR_COUNTDOWN_CROP = 299;
    public static final int REQUEST_AVATAR_COUNTDOWN = 300;
    public static final int REQUEST_BACKGROUND = 301;
    public static final int REQUEST_AVATAR = 302;
    public static final int SIZE_MEDIUM = 2;
    public static final String CLOCK_T = "t";
}
