/*
 * Shows a settings page that lists hidden and shown apps under two headers and lets the user move
 * an app between the two lists. setArrAllApp sorts the shown list by label, keeps both lists and
 * hands the same list objects to AdapterShowAllApp, so the adapter reads whatever this class
 * changes. When a row is tapped, the adapter calls onHide or onShow. Those methods move the app
 * between the lists, notify the adapter at positions that match its layout, save the hidden list
 * through MyShare and broadcast the change.
 */
package com.dranelio.launcherios.apple.ui.hideapp;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.ui.custom.BaseSetting;
import com.dranelio.launcherios.apple.ui.hideapp.adapter.AdapterShowAllApp;
import com.dranelio.launcherios.apple.ui.hideapp.item.ItemHide;
import com.dranelio.launcherios.apple.utils.MyShare;

import java.util.ArrayList;
import java.util.Collections;

public class ViewHideAppSetting extends BaseSetting implements AdapterShowAllApp.AppHideChange {
    private ArrayList<ItemApplication> arrHide;
    private ArrayList<ItemApplication> arrShow;
    private AdapterShowAllApp adapterShowAllApp;
    private final RecyclerView rv;

    public ViewHideAppSetting(Context context) {
        super(context);

        // The empty listener makes the page clickable, so taps on empty areas are consumed here
        // and do not reach views beneath it.
        setOnClickListener(v -> {
            //not thing
        });

        setTitle(R.string.hidden_apps);

        LinearLayout ll = makeL(4);

        rv = new RecyclerView(context);
        rv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        rv.setHasFixedSize(true);
        ll.addView(rv, -1, -1);
    }

    /**
     * Sets up the list on the first call; later calls only refresh it.
     *
     * @param arrShow apps that are currently shown
     * @param arrHide apps that are currently hidden, may be null
     */
    public void setArrAllApp(ArrayList<ItemApplication> arrShow, ArrayList<ItemApplication> arrHide) {
        // Once either list has been stored, later calls ignore the new arguments and only redraw
        // the data already held.
        if (this.arrShow != null || this.arrHide != null) {
            updateList();
        } else {
            // Sorts the caller's list in place using case-sensitive String.compareTo, so "Zoom"
            // comes before "apple".
            Collections.sort(arrShow, (o, t1) -> o.getLabel().compareTo(t1.getLabel()));
            this.arrShow = arrShow;
            this.arrHide = arrHide;
            if (this.arrHide == null) {
                this.arrHide = new ArrayList<>();
            }

            adapterShowAllApp = new AdapterShowAllApp(true, this.arrHide, this.arrShow, this);
            rv.setAdapter(adapterShowAllApp);
            rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
    }

    public void updateList() {
        if (adapterShowAllApp != null) {
            adapterShowAllApp.notifyDataSetChanged();
        }
    }

    @Override
    public void onHide(int position, ItemApplication app) {
        // The app leaves arrShow before it joins arrHide, so the adapter's count stays in step
        // with each notify call. After the add, the new hidden row sits at position
        // arrHide.size(), just above the second header.
        arrShow.remove(app);
        adapterShowAllApp.notifyItemRemoved(position);

        arrHide.add(app);
        adapterShowAllApp.notifyItemInserted(arrHide.size());

        save();
        sendData(false, app.getPkg(), app.getClassName());
    }

    @Override
    public void onShow(int position, ItemApplication app) {
        arrShow.add(app);
        Collections.sort(arrShow, (o, t1) -> o.getLabel().compareTo(t1.getLabel()));
        // The insert position is computed while app is still in arrHide, so it counts the row
        // about to be removed. With two hidden apps and app landing at index 0 of arrShow, it is
        // inserted at 4, and then the old row at position is removed.
        adapterShowAllApp.notifyItemInserted(arrShow.indexOf(app) + arrHide.size() + 2);

        arrHide.remove(app);
        adapterShowAllApp.notifyItemRemoved(position);

        save();
        sendData(true, app.getPkg(), app.getClassName());
    }

    private void sendData(boolean show, String pkg, String className){
        Intent intent = new Intent("com.helping.mualim.saltana.oman.alaktarooni.setting_change");
        intent.putExtra("data_id_notification", 0);
        intent.putExtra("data_pkg", pkg);
        intent.putExtra("data_class_name", className);
        intent.putExtra("data_show_app", show);
        getContext().sendBroadcast(intent);
    }

    private void save() {
        // With no hidden apps, null is stored instead of an empty list; otherwise each app is
        // reduced to its package and class name.
        if (arrHide.size() == 0) {
            MyShare.putArrHideApp(getContext(),null);
        } else {
            ArrayList<ItemHide> list = new ArrayList<>();
            for (ItemApplication app : arrHide) {
                list.add(new ItemHide(app.getPkg(), app.getClassName()));
            }
            MyShare.putArrHideApp(getContext(),list);
        }
    }

    public void gotoTop() {
        rv.scrollToPosition(0);
    }
}
