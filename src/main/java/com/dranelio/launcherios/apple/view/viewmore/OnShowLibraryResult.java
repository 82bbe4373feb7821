/*
 * Callback through which a library view opens a chosen app or closes itself.
 */
package com.dranelio.launcherios.apple.view.viewmore;

import com.dranelio.launcherios.apple.itemapp.ItemApplication;

public interface OnShowLibraryResult {
    void onOpenApp(ItemApplication app);

    void onClose();
}
