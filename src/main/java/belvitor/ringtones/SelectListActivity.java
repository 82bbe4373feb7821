/*
 * Abstract base that the list screens extend. Its onCreate puts activity_select_page into the
 * inherited content frame and adds a banner ad unless the purchase flag reads "yes". It then binds
 * listview, so subclasses may fill the list only after calling super.onCreate.
 */
package belvitor.ringtones;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bilali.pksports.R;

import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

/** The list screens' common set-up: activity_select_page in the drawer's frame, the banner unless purchased. */
public abstract class SelectListActivity extends ParentActivity {

    /**
     * Package-private for subclasses, and null until onCreate has run.
     */
    ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
            getLayoutInflater().inflate(R.layout.activity_select_page, contentFrame, true);
        } catch (Exception e) {
            // If inflating into the frame throws, the layout becomes the whole content view
            // instead.
            setContentView(R.layout.activity_select_page);
        }
        UtilsAnees.setStatusBarColor(this, R.color.headerColor);
        if (!AdmobAdsClass.isPurchased(getApplicationContext())) {
            AdmobAds.showAdmobBanner(this, (LinearLayout) findViewById(R.id.banner_container));
        }
        listview = (ListView) findViewById(R.id.listview);
    }
}
