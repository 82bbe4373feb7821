/*
 * Shows the splash layout for three seconds, then opens StartActivity with the extra "from" set to
 * "splash" and finishes, so Back from the next screen does not return here.
 */
package belvitor.ringtones;

import android.content.Intent;
import android.os.Bundle;

import com.bilali.pksports.R;

import belvitor.utils.UtilsAnees;

public class SplashActivity extends ParentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UtilsAnees.setStatusBarColor(SplashActivity.this,R.color.headerColor);
        setContentView(R.layout.activity_splash_max_player);


        // This later call replaces the headerColor set earlier, so colorPrimaryDark is the color
        // that stays.
        UtilsAnees.setStatusBarColor(SplashActivity.this,R.color.colorPrimaryDark);


        GoApp();


    }

    public void GoApp() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The wait runs on a worker thread so the UI is not blocked; if the sleep is
                    // interrupted, the exception is dropped and no navigation happens.
                    sleep(3000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(SplashActivity.this,
                                    StartActivity.class);
                            i.putExtra("from", "splash");
                            startActivity(i);

                            finish();

                        }
                    });
                } catch (Exception e) {
                }
            }
        };
        thread.start();
    }
}
