/*
 * Billing entry point that tracks a connection flag, the kind of purchase being handled, and
 * listeners for one-time and subscription purchases. Completion is forwarded to the stored
 * MyBillingResult, and reconnection is scheduled on the main thread.
 */
package com.dranelio.launcherios.apple.rm.a_pro;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MyBilling {
    private boolean isConnected = false;
    private MyBillingResult myBillingResult;

    private MyBillingSubsResult mBillingSubsResult;

    private PURCHASE_TYPE mPurchaseType = PURCHASE_TYPE.PURCHASE_UNSPECIFIED;

    /**
     * Kinds of purchase; PURCHASE_UNSPECIFIED is the initial value of mPurchaseType.
     */
    public enum PURCHASE_TYPE {
        PURCHASE_ONE_TIME,
        PURCHASE_SUBSCRIPTION,
        PURCHASE_SUBS_CACHE,
        PURCHASE_UNSPECIFIED,
    }

    public MyBilling(Activity activity, boolean hasSubTime, BillingConnectListen billingConnectListen) {
    }

    public void handlePurchaseMoreTime() {
    }

    public void handlePurchaseOneTime() {
    }

    public static void handlePurchaseOneTimeDone()
    {
    }

    public void sendPurchasesResult()
    {
        // Skips the callback when no MyBillingResult is stored, avoiding a null dereference.
        if (myBillingResult != null) myBillingResult.onPurchasesDone();
    }

    public void handlePurchaseSubscription() {
    }

    public void getSkuList(PriceResult priceResult, String... skuCode)
    {
    }

    private void checkHistory()
    {
    }

    public void queryPurchaseHistory()
    {
    }

    private void reConnectToGooglePlay()
    {
        // Binding the Handler to the main looper runs retryConnect on the UI thread whatever
        // thread calls this; the 1000 ms delay gives a one-second pause before the retry.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::retryConnect, 1000);
    }

    public void retryConnect()
    {
    }

    public void makePurchase(String skuCode, MyBillingResult myBillingResult)
    {
    }

    public void makePurchaseSubscription(String skuCode, MyBillingSubsResult myBillingResult)
    {
    }

    public void acknowledgePurchase()
    {
    }

    public void launchBillingFlow()
    {
    }

    public void checkPurchaseSubscriptionCache()
    {
    }

    public void saveCache() {
    }

    public void onDestroy() {
    }
}
