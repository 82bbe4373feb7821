/*
 * Callback that receives a list of ItemDownload entries through onResultItem.
 */
package com.dranelio.launcherios.apple.utils;

import com.dranelio.launcherios.apple.item.ItemDownload;

import java.util.ArrayList;

public interface AnimationItemResult {
    void onResultItem(ArrayList<ItemDownload> animation);
}
