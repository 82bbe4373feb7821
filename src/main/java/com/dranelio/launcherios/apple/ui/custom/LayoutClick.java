/*
 * Receives taps on a row's action button, or on the whole row.
 */
package com.dranelio.launcherios.apple.ui.custom;

public interface LayoutClick {
    void onActionClick();
}
