/*
 * Callbacks that let an editor request an image pick and report finishing.
 */
package com.dranelio.launcherios.apple.widget.editwidget.custom;

public interface CustomWidgetResult {
    void onPickImage(int tag, int type);

    void onEnd();
}
