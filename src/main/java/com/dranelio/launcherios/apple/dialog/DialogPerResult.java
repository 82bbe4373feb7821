/*
 * Declares five no-argument callbacks, one for each request a dialog can raise.
 */
package com.dranelio.launcherios.apple.dialog;

public interface DialogPerResult {
    void onRequestService();

    void onRequestAccessibility();

    void onRequestDrawOther();

    void onRequestWriteSetting();

    void onRequestCamera();
}
