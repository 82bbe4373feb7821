/*
 * Callback contract for the search screen to open an app, request voice input, or report that it
 * has closed.
 */
package com.dranelio.launcherios.apple.view.search;

import com.dranelio.launcherios.apple.itemapp.ItemApplication;

public interface SearchResult {
    void onOpenApp(ItemApplication itemApp);
    void onRequestVoice();
    void onEndView();
}
