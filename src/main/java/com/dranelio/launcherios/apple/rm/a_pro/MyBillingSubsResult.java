/*
 * Callbacks for a subscription purchase, adding onPurchaseError to the done, not-connected,
 * processing and cancelled outcomes.
 */
package com.dranelio.launcherios.apple.rm.a_pro;

public interface MyBillingSubsResult {
    void onPurchasesDone();

    void onNotConnect();

    void onPurchaseError();

    void onPurchasesProcessing();

    void onPurchasesCancel();
}
