/*
 * Declares the callbacks a wallpaper preview screen reports its user actions through.
 */
package com.dranelio.launcherios.apple.ui.wallpaper;

public interface WallpaperShowResult {
    void onBack();
    void onGoPremium();
    void onSave();
    void onSetWallpaper();
    void onShare();
}
