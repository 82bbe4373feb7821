/*
 * Callback receiving two ItemApplication lists at once: a main list and a suggestion list.
 */
package com.dranelio.launcherios.apple.utils;

import com.dranelio.launcherios.apple.itemapp.ItemApplication;

import java.util.ArrayList;

public interface LoadAppsResult {
    void onListenApps(ArrayList<ItemApplication> item, ArrayList<ItemApplication> itemSuggest);
}
