/*
 * Callbacks a folder uses to tell its host about hiding, app deletion, opening, long press, adding
 * to a folder, title and status changes, and drag start.
 */
package com.dranelio.launcherios.apple.view.folder;

import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.view.StatusView;
import com.dranelio.launcherios.apple.view.page.app.ViewApp;

public interface FolderResult {

    public void onHideFolderComplete();

    public void onDelApp(ItemApplication app);

    public void onTitleChange(String title);

    public void onChangeStatus(StatusView statusView);

    public void onStartDrag();

    public void onOpenApp(ItemApplication apps);

    public void onLongApp(ViewApp item);

    public void onAppInAddToFolder(ViewApp item);


}
