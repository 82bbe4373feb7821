/*
 * Callbacks through which the dock row reports clicks, long clicks, drag enter and exit, and drag
 * positions in window coordinates.
 */
package com.dranelio.launcherios.apple.view.bottom;

import com.dranelio.launcherios.apple.view.page.app.ViewApp;

public interface BottomResult {
    void onLongClickApp(ViewApp viewApp);

    void onLocation(float x, float y);

    void onOpenAppBottom(ViewApp viewApp);

    void onDragExit();

    void onDragEnter();
}
