/*
 * Fetches weather data on a background thread: it downloads a key list, tries each key against the
 * ConstMy weather link until one returns parsable JSON, stores that result with MyShare and
 * reports it to the optional Handler. The message what is 1 with the ItemWeather in obj on
 * success, 3 when the key list text is empty, and 5 when every key failed.
 */
package com.dranelio.launcherios.apple.widget.W_weather.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranelio.launcherios.apple.utils.ConstMy;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_weather.item.ItemWeather;

import java.util.ArrayList;

public class GetWeather {

    public static void getWeather(final Context context, String lat, String lng, String timezone, final Handler handler) {

        new Thread(() -> {
            final String url = "https://config.example/api/keys.txt";
            String stringKey = UtilsWeather.getText(url);
            if (stringKey.isEmpty()) {
                if (handler == null) {
                    return;
                }
                handler.sendEmptyMessage(3);
                return;
            }

            ArrayList<String> listKey = null;
            try {
                // The first character is dropped and the rest passed through OtherUtils.makeString
                // before parsing as a JSON string array; any parse failure leaves listKey null.
                stringKey = stringKey.substring(1);
                stringKey = OtherUtils.makeString(stringKey);
                listKey = new Gson().fromJson(stringKey, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception ignored) {
            }

            if (listKey == null || listKey.size() == 0) {
                return;
            }
            // Keys are tried in list order, and the loop stops at the first one that yields a
            // parsed ItemWeather.
            for (String key : listKey) {
                ItemWeather itemWeather = getWeather(lat, lng, key);
                if (itemWeather == null) {
                    continue;
                }
                // A non-empty timezone from the caller replaces the one parsed from the response
                // before it is saved.
                if (timezone != null && !timezone.isEmpty()) {
                    itemWeather.setTimezone(timezone);
                }
                MyShare.putDataWeather(context, itemWeather);

                if (handler == null) {
                    return;
                }
                Message msg = new Message();
                msg.what = 1;
                msg.obj = itemWeather;
                handler.sendMessage(msg);
                return;
            }

            if (handler == null) {
                return;
            }
            handler.sendEmptyMessage(5);
        }).start();
    }

    /**
     * Returns null both for an empty response and for JSON Gson cannot parse, which makes the
     * caller move on to the next key.
     */
    private static ItemWeather getWeather(String lat, String lng, String str) {

        // move the last character to the front to get the usable key
        String link = str.substring(str.length() - 1) + str.substring(0, str.length() - 1);
        // For a list entry "abcd", the rotated key passed here is "dabc".
        String str1 = ConstMy.WEATHER_LINK(lat, lng, link);
        String result = UtilsWeather.getText(str1);

        if (result.isEmpty())
            return null;

        try {
            return new Gson().fromJson(result, new TypeToken<ItemWeather>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }
}
