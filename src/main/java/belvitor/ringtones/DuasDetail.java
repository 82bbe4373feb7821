/*
 * Shows the duas of one category picked in DuasList. It reads the row index passed as the "pos"
 * extra and looks up that entry in the static DuasList.duasListArrayList, so it depends on
 * DuasList having filled that list first. It copies the category's duas into its own list, puts
 * the category's Urdu name in the header and binds the list to a DuasDetailAdapter.
 */
package belvitor.ringtones;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bilali.pksports.R;

import belvitor.Adapter.DuasDetailAdapter;
import belvitor.Model.IslamiDuasResponse.DuaList;
import belvitor.utils.AdmobAds;
import belvitor.utils.UtilsAnees;

import java.util.ArrayList;

public class DuasDetail extends ParentActivity {

    TextView title;
    int pos = 0;
    ListView listView;
    ArrayList<DuaList> islamicDuasLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (isTablet(DuasDetail.this)) {
                final ViewGroup viewGroup = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_duas_detail, viewGroup, true);
            } else {
                final ViewGroup viewGroup = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_duas_detail, viewGroup, true);
            }
        } catch (Exception e) {
            // If inflating into the parent's content_frame throws, the layout becomes the whole
            // content view instead.
            setContentView(R.layout.activity_duas_detail);
        }
        UtilsAnees.setStatusBarColor(DuasDetail.this, R.color.headerColor);
        AdmobAds.showAdmobFullScreenAds(DuasDetail.this);

        listView = (ListView) findViewById(R.id.listview_duasDetail);
        title = (TextView) findViewById(R.id.text_header);
        setFont(title);
        islamicDuasLists = new ArrayList<>();
        Bundle b = getIntent().getExtras();
        if (b != null && DuasList.duasListArrayList != null) {
            // The extra is stored as a string, so it is parsed back to an int, e.g. "4" becomes 4,
            // the fifth category.
            pos = Integer.parseInt(b.getString("pos") + "");
            // addAll copies the dua references into a new list, so the adapter holds this
            // activity's own list rather than the category's.
            islamicDuasLists.addAll(DuasList.duasListArrayList.get(pos).getDuaList());
            title.setText(DuasList.duasListArrayList.get(pos).getDuaUrduName());
        }
        // With no extras or no loaded categories the list stays empty and the adapter shows no
        // rows.
        DuasDetailAdapter duasDetailAdapter = new DuasDetailAdapter(DuasDetail.this, islamicDuasLists);
        listView.setAdapter(duasDetailAdapter);
    }
}
