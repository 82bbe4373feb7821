/*
 * Callback a layout settings view uses to report a theme change.
 */
package com.dranelio.launcherios.apple.ui.layout;

public interface LayoutResult {

    void onChangeTheme();
}
