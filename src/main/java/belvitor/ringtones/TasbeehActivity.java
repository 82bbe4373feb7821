/*
 * Runs a tap counter: each press of the neumorphic card increments an in-memory count and shows
 * it, and every 20th press requests a full-screen ad. The layout is inflated into the parent
 * activity's content_frame, falling back to setContentView if that throws. A banner is requested
 * unless AdmobAdsClass reports a purchase. The count lives only in a field, so it restarts at zero
 * whenever a new activity instance is created.
 */
package belvitor.ringtones;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bilali.pksports.R;
import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import soup.neumorphism.NeumorphCardView;

public class TasbeehActivity extends ParentActivity {

    ImageView btn_play, btn_next, back_arrow;
    NeumorphCardView btn_counter;
    TextView tv_counter, tv_title;
    /**
     * Starts at 0 for every new instance and is never written to the saved instance state.
     */
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches inflate the same layout into content_frame. Any exception there falls back
        // to making the layout the whole content view.
        try {
            if (isTablet(this)) {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_tasbeeh, contentFrameLayout, true);
            } else {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_tasbeeh, contentFrameLayout,true);
            }
        } catch (Exception e) {
            setContentView(R.layout.activity_tasbeeh);
        }
        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);
        UtilsAnees.setStatusBarColor(this,R.color.headerColor);
        // The banner is skipped once a purchase is recorded. The full-screen ad in the counter
        // listener has no such check.
        if (!AdmobAdsClass.isPurchased(getApplicationContext()))
            AdmobAds.showAdmobBanner(this,(LinearLayout) findViewById(R.id.banner_container));

        btn_next = findViewById(R.id.btn_next);
        btn_play = findViewById(R.id.btn_play);
        back_arrow = findViewById(R.id.back_arrow);
        btn_counter = findViewById(R.id.btn_counter);
        tv_title = findViewById(R.id.tv_title);
        tv_counter = findViewById(R.id.tv_counter);
        setFont(tv_counter);

        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // PushDownAnim gives btn_counter a press-scale animation (50 ms push, 125 ms release) and
        // takes the click listener passed here, so counting happens in that listener.
        PushDownAnim.setPushDownAnimTo(btn_counter).setScale(1, 15f).setDurationPush(50).setDurationRelease(125)
                .setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counter++;
                tv_counter.setText(counter + "");

                // counter is incremented before this test, so presses 20, 40 and 60 trigger the ad
                // and press 19 does not.
                if (isMultipleof20(counter)) {
                    AdmobAds.showAdmobFullScreenAds(TasbeehActivity.this);
                }
            }
        });
    }

    /**
     * True only for positive multiples of 20. For 40, 40 % 20 = 0, so it returns true. 0 and -20
     * fail the num > 0 test and return false. 21 leaves remainder 1 and returns false.
     */
    public boolean isMultipleof20(int num) {
        if (num > 0 && (num % 20) == 0) {
            return true;
        } else {
            return false;
        }
    }

}
