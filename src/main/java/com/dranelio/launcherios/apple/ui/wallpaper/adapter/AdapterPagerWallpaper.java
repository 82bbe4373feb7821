/*
 * Supplies the ViewPager with one FragmentWallpaper per ItemData, using the item's name as the tab
 * title and its link as that fragment's data URL. Every fragment receives the same WallpaperResult
 * callback. The list is stored by reference, so its size is read on each getCount call.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the visible page reaches onResume, which
 * matters because FragmentWallpaper reloads gallery images there.
 */
package com.dranelio.launcherios.apple.ui.wallpaper.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dranelio.launcherios.apple.ui.wallpaper.fragment.FragmentWallpaper;
import com.dranelio.launcherios.apple.ui.wallpaper.item.ItemData;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class AdapterPagerWallpaper extends FragmentPagerAdapter {
    private final ArrayList<ItemData> arrTitle;
    private final WallpaperResult wallpaperResult;

    public AdapterPagerWallpaper(@NonNull @NotNull FragmentManager fm, ArrayList<ItemData> arrTitle, WallpaperResult wallpaperResult) {
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.arrTitle = arrTitle;
        this.wallpaperResult=wallpaperResult;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return arrTitle.get(position).name;
    }

    @NonNull
    @NotNull
    @Override
    public Fragment getItem(int position) {
        // Called by FragmentPagerAdapter only when no fragment for this position exists yet.
        return FragmentWallpaper.newInstance(arrTitle.get(position).link,wallpaperResult);
    }

    @Override
    public int getCount() {
        return arrTitle.size();
    }

}
