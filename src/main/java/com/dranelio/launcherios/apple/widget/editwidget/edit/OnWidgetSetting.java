package com.dranelio.launcherios.apple.widget.editwidget.edit;

/**
 * Requests that setting cards send to the host editor. Each passes itself so the result can come
 * back to it.
 */
public interface OnWidgetSetting {
    void updateAllWidgetWeather();

    void onDownloadAnim(WeatherSetting weatherSetting);

    void onPickCity(ClockSetting clockSetting);

    void onPickContact(ContactSetting contactSetting);

    void onPickPhoto(PhotoSetting photoSetting, int sizeView);

    void onEndEdit();
}
