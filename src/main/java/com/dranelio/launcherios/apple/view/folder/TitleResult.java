/*
 * Callback reporting a new folder title.
 */
package com.dranelio.launcherios.apple.view.folder;

public interface TitleResult {
    public void onTitleChange(String title);

}
