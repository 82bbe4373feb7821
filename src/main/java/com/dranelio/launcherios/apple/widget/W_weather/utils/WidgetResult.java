/*
 * Single-method callback that hands an ItemWeather result to its implementer.
 */
package com.dranelio.launcherios.apple.widget.W_weather.utils;

import com.dranelio.launcherios.apple.widget.W_weather.item.ItemWeather;

public interface WidgetResult {
    void onWidgetResult(ItemWeather itemWeather);
}
