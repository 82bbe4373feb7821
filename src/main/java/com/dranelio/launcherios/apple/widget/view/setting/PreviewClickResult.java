package com.dranelio.launcherios.apple.widget.view.setting;

/**
 * Reports a preview click, either on a page by its index or on a widget entry.
 */
public interface PreviewClickResult {
    void onPreviewClick(int page);
    void onItemWidgetClick(ItemWidgetPreview item);
}
