/*
 * Builds the surah list screen: it inflates the tab layout, reads Arabic and translated surah
 * names from the qurandata XML resource, and gives both lists to a SurahListAdapter on the
 * ListView. A tap starts DetailActivity with the tapped row's position and a "from" marker.
 */
package belvitor.ringtones;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bilali.pksports.R;

import java.util.ArrayList;

/** The surah tab of TabActivity: the 114 surahs; a tap opens the page where the surah starts. */
public class TabFragment2 extends Fragment {

    public TabFragment2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_fragment_2, container, false);

        // Both name lists come from the same qurandata resource, and each call gets its own parser
        // from getXml.
        ArrayList<String> arabicNames = MetaDataParser.getSurahNames(getActivity(), getResources().getXml(R.xml.qurandata));
        ArrayList<String> engNames = MetaDataParser.getTranslatedSuraNames(getResources().getXml(R.xml.qurandata));

        ListView lv = rootView.findViewById(R.id.listview);
        lv.setAdapter(new SurahListAdapter(getActivity(), arabicNames, engNames));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(), DetailActivity.class);
                // The position is zero-based, so the first row is sent as index 0.
                i.putExtra("index", position);
                i.putExtra("from", "surah_tab");
                startActivity(i);
            }
        });
        return rootView;
    }
}
