/*
 * Callback through which the library's app list reports the app the user opened.
 */
package com.dranelio.launcherios.apple.view.page.library;

import com.dranelio.launcherios.apple.itemapp.ItemApplication;

public interface PageLibraryResult {
    void onOpenApp(ItemApplication itemApplication);
}
