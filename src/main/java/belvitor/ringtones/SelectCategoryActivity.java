package belvitor.ringtones;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bilali.pksports.R;

import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

/**
 * Audio categories (dashboard "islamic_category"): the names of R.array.islamic_categories; a tap
 * plays the category in PlayCategoryActivity (extras "pos" as a String and "name").
 */
public class SelectCategoryActivity extends ParentActivity {

    ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
            getLayoutInflater().inflate(R.layout.activity_select_page, contentFrame, true);
        } catch (Exception e) {
            setContentView(R.layout.activity_select_page);
        }
        UtilsAnees.setStatusBarColor(SelectCategoryActivity.this, R.color.headerColor);
        if (!AdmobAdsClass.isPurchased(getApplicationContext())) {
            AdmobAds.showAdmobBanner(SelectCategoryActivity.this, (LinearLayout) findViewById(R.id.banner_container));
        }
        mTitle.setText("Select Category");

        final String[] categories = getResources().getStringArray(R.array.islamic_categories);
        listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(new ArrayAdapter<>(SelectCategoryActivity.this, android.R.layout.simple_list_item_1, categories));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SelectCategoryActivity.this, PlayCategoryActivity.class);
                intent.putExtra("pos", "" + position);
                intent.putExtra("name", categories[position]);
                startActivity(intent);
            }
        });
    }
}
