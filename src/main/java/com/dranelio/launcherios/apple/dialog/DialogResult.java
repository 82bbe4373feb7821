/*
 * Callback pair reporting a confirm or a cancel tap.
 */
package com.dranelio.launcherios.apple.dialog;

public interface DialogResult {
    void onAction();
    void onCancel();
}
