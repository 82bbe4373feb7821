/*
 * Callback through which a tapped wallpaper item leaves the grid adapter and fragment.
 */
package com.dranelio.launcherios.apple.ui.wallpaper.adapter;

import com.dranelio.launcherios.apple.ui.wallpaper.item.ItemWallpaper;

public interface WallpaperResult {
    void onItemWallpaperClick(ItemWallpaper item);
}
