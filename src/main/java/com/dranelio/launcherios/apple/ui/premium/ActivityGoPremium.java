/*
 * Hosts the purchase screen: it paints the system bars for the stored theme, shows a ViewPremium,
 * takes its close and buy callbacks, and owns a MyBilling created in onCreate and destroyed in
 * onDestroy. A buy request becomes either a one-time purchase reported back to this activity or a
 * subscription reported to an inner listener. Both success paths finish with RESULT_OK after a
 * short delay, while a failed connection only shows a toast.
 */
package com.dranelio.launcherios.apple.ui.premium;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.rm.a_pro.BillingConnectListen;
import com.dranelio.launcherios.apple.rm.a_pro.MyBilling;
import com.dranelio.launcherios.apple.rm.a_pro.MyBillingResult;
import com.dranelio.launcherios.apple.rm.a_pro.MyBillingSubsResult;
import com.dranelio.launcherios.apple.utils.MyShare;

import java.util.List;

public class ActivityGoPremium extends AppCompatActivity implements MyBillingResult, PremiumResult {
    private MyBilling myBilling;
    private ViewPremium viewPremium;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // The bar colours set below only take effect with this flag on and the translucent status
        // flag off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Light-bar flags give dark bar icons, for the status bar from API 23 and the navigation
        // bar from API 26, whatever the theme.
        int flags = 0;
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        if (android.os.Build.VERSION.SDK_INT >= 26) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }

        getWindow().getDecorView().setSystemUiVisibility(flags);
        int color;
        // A true theme flag gives white bars and false gives black, matching the background
        // ViewPremium picks from the same flag.
        if (MyShare.getTheme(this)) {
            color = Color.WHITE;
        } else {
            color = Color.BLACK;
        }
        window.setNavigationBarColor(color);
        window.setStatusBarColor(color);

        viewPremium = new ViewPremium(this);
        viewPremium.setPremiumResult(this);
        setContentView(viewPremium);

        // The third argument is a reference to getPrice, which has an empty body, so that callback
        // does nothing here.
        myBilling = new MyBilling(this, false, this::getPrice);

    }

    @Override
    public void onDestroy() {
        myBilling.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPurchasesDone() {
        // Waits 500 ms on a Handler bound to the calling thread's looper, then returns RESULT_OK
        // and closes.
        new Handler().postDelayed(this::finishAfterPurchase, 500);
    }

    public void finishAfterPurchase(){
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onPurchasesCancel() {

    }

    @Override
    public void onPurchasesProcessing() {

    }

    @Override
    public void onNotConnect() {
        Toast.makeText(this, R.string.load_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClose() {
        onBackPressed();
    }

    @Override
    public void onBuy(String id) {
        // An id equal to the id_pay string becomes a one-time purchase reported to this activity;
        // any other id is treated as a subscription with a fresh listener. A null id would throw
        // here.
        if (id.equals(getString(R.string.id_pay))){
            myBilling.makePurchase(getString(R.string.id_pay), this);
        }else {
            myBilling.makePurchaseSubscription(id, new SubscriptionListener());
        }
    }

    public void getPrice(){
    }

    public void refreshPrice(){
        viewPremium.setPrice();
    }

    public void onPurchasesQueried(List list) {
        // The price refresh touches views, so it is posted to the UI thread; the list itself is
        // not read.
        runOnUiThread(this::refreshPrice);
    }

    /**
     * An inner class, so setResult and finish act on the enclosing activity; its success path
     * mirrors the one-time purchase.
     */
    public class SubscriptionListener implements MyBillingSubsResult {
        @Override
        public void onPurchasesDone() {
            new Handler().postDelayed(this::finishAfterPurchase, 500);
        }

        public void finishAfterPurchase(){
            setResult(Activity.RESULT_OK);
            finish();
        }


        @Override
        public void onPurchasesCancel() {

        }

        @Override
        public void onPurchasesProcessing() {

        }

        @Override
        public void onPurchaseError() {

        }

        @Override
        public void onNotConnect() {
            Toast.makeText(ActivityGoPremium.this, R.string.load_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the view's auto-scroll; onPause stops it before the activity pauses.
        viewPremium.onResume();
    }

    @Override
    public void onPause() {
        viewPremium.onPause();
        super.onPause();
    }
}
