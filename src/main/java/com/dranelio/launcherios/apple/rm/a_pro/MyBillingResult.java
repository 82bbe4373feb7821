/*
 * Callbacks for a one-time purchase: completed, not connected, still processing or cancelled.
 */
package com.dranelio.launcherios.apple.rm.a_pro;

public interface MyBillingResult {
    void onPurchasesDone();

    void onNotConnect();

    void onPurchasesProcessing();

    void onPurchasesCancel();
}
