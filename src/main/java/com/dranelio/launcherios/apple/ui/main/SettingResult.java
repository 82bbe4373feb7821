/*
 * Declares seven argument-free void callbacks; the implementing class decides what each one opens
 * or starts.
 */
package com.dranelio.launcherios.apple.ui.main;

public interface SettingResult {
    void startActivityTheme();
    void showChangeIcon();
    void showLibrary();
    void showHideApp();
    void showAds();
    void onRequestServiceNotification();
    void showChangeLabel();
}
