/*
 * Fills the list with the islamic_categories string array resource. A tap starts
 * PlayCategoryActivity with the row's position and its category name.
 */
package belvitor.ringtones;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bilali.pksports.R;

/** Audio categories (dashboard "islamic_category"); a tap plays the category in PlayCategoryActivity. */
public class SelectCategoryActivity extends SelectListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("Select Category");

        // Final so that the click listener can index it. The adapter shows the same array in
        // order, so a row's position is also its index here.
        final String[] categories = getResources().getStringArray(R.array.islamic_categories);
        listview.setAdapter(new ArrayAdapter<>(SelectCategoryActivity.this, android.R.layout.simple_list_item_1, categories));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SelectCategoryActivity.this, PlayCategoryActivity.class);
                // The position is sent as a String, so the third row sends "2". Reading it as an
                // int extra would give the default value instead.
                intent.putExtra("pos", "" + position);
                intent.putExtra("name", categories[position]);
                startActivity(intent);
            }
        });
    }
}
