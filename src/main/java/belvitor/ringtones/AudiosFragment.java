/*
 * Displays a list of Dashboard entries. The list passed to the second constructor is stored in a
 * field. Once the view is built, that list is wrapped in a StartActivityAdapter and set on the
 * layout's listview.
 */
package belvitor.ringtones;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bilali.pksports.R;

import belvitor.Adapter.StartActivityAdapter;
import belvitor.Model.DashboardResponse.Dashboard;

import java.util.ArrayList;

public class AudiosFragment extends Fragment {
    StartActivityAdapter startActivityAdapter;
    ListView listview;

    ArrayList<Dashboard> dashboardItemsArrayList=new ArrayList<>();
    /**
     * A fragment built through this constructor keeps the empty list created at the field. The
     * system uses this constructor when it recreates fragments.
     */
    public AudiosFragment() {
    }

    public AudiosFragment(ArrayList<Dashboard> homefragArrayList) {
        dashboardItemsArrayList=homefragArrayList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_home,container,false);
        listview = (ListView) rootView.findViewById(R.id.listview);
        startActivityAdapter =new StartActivityAdapter(getContext(),dashboardItemsArrayList);
        listview.setAdapter(startActivityAdapter);
        return rootView;
    }
}
