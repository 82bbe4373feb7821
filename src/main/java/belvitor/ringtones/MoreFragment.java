/*
 * Shows a list of Dashboard items in a ListView through StartActivityAdapter, building a new
 * adapter each time the fragment's view is created. The items come from the constructor; the
 * no-argument constructor, which the framework uses when recreating a fragment, leaves the list
 * empty.
 */
package belvitor.ringtones;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bilali.pksports.R;

import belvitor.Adapter.StartActivityAdapter;
import belvitor.Model.DashboardResponse.Dashboard;

import java.util.ArrayList;

public class MoreFragment extends Fragment {

    ListView listview;
    StartActivityAdapter startActivityAdapter;
    ArrayList<Dashboard> dashboardItemsArrayList;

    public MoreFragment() {
        this.dashboardItemsArrayList = new ArrayList<>();
    }

    public MoreFragment(ArrayList<Dashboard> homefragArrayList) {
        this.dashboardItemsArrayList = new ArrayList<>();
        // Replaces the fresh list with the caller's own reference, so the adapter shows whatever
        // that list holds when the view is built.
        this.dashboardItemsArrayList = homefragArrayList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.frag_home, container, false);
        listview = view.findViewById(R.id.listview);
        startActivityAdapter = new StartActivityAdapter(getContext(), dashboardItemsArrayList);
        listview.setAdapter(startActivityAdapter);
        return view;
    }
}
