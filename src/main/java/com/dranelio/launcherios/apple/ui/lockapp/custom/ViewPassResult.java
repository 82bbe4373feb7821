/*
 * Receives a completed passcode or a cancel request from a keypad.
 */
package com.dranelio.launcherios.apple.ui.lockapp.custom;

public interface ViewPassResult {
    void onResultPass(String pass);
    void onCancel();
}
