/*
 * Lets the user choose which apps are locked, keeping a locked list and a shown list that both
 * feed AdapterShowAllApp. On the first setAllApp, the saved lock entries are matched by package
 * and class name and moved from the shown list to the locked one. onHide and onShow move one app
 * between the lists, refresh the adapter, and save the locked list as package/class pairs.
 */
package com.dranelio.launcherios.apple.ui.lockapp;

import android.content.Context;
import android.view.View;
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

public class ViewListApp extends BaseSetting implements AdapterShowAllApp.AppHideChange {

    public ViewListApp(Context context) {
        super(context);
        // An empty click listener makes this view take the taps so they do not reach views behind
        // it.
        setOnClickListener(view -> {});
        setTitle(R.string.lock_app);

        LinearLayout layout = makeL(4);
        rv = new RecyclerView(context);
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rv.setHasFixedSize(true);
        layout.addView(rv, -1, -1);
    }

    private final RecyclerView rv;
    private AdapterShowAllApp adapterShowAllApp;

    public void setAllApp(ArrayList<ItemApplication> arrAllApp) {
        // Both lists are set together, so both being null means this is the first call. Later
        // calls only redraw.
        if (arrShow == null && arrLock == null) {
            // The caller's list itself becomes the shown list, so removing locked apps below
            // changes that list too.
            arrShow = arrAllApp;
            ArrayList<ItemHide> arrItemLock = MyShare.getArrLockApp(getContext());
            arrLock = new ArrayList<>();
            if (arrItemLock != null && arrItemLock.size() > 0) {
                for (ItemHide i : arrItemLock) {
                    for (ItemApplication a : arrShow) {
                        // An app counts as locked only if both its package and its class name
                        // match a saved entry.
                        if (a.getPkg().equals(i.pkg) && a.getClassName().equals(i.className)) {
                            arrLock.add(a);
                            arrShow.remove(a);
                            // break leaves the inner loop right after remove, so the for-each
                            // never steps on past the changed list. Each saved entry moves at most
                            // one app.
                            break;
                        }
                    }
                }
            }

            adapterShowAllApp = new AdapterShowAllApp(false, arrLock, arrShow, this);
            rv.setAdapter(adapterShowAllApp);
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            updateList();
        }
    }

    public void updateList() {
        if (adapterShowAllApp != null) {
            adapterShowAllApp.notifyDataSetChanged();
        }
    }

    public void gotoTop() {
        rv.scrollToPosition(0);
    }

    private ArrayList<ItemApplication> arrLock;
    private ArrayList<ItemApplication> arrShow;

    @Override
    public void onHide(int position, ItemApplication a) {
        // The app leaves the shown list at the position the adapter reported.
        arrShow.remove(a);
        adapterShowAllApp.notifyItemRemoved(position);

        arrLock.add(a);
        // The insert is reported at the locked list's size after the add; with two apps already
        // locked, it is reported at 3.
        adapterShowAllApp.notifyItemInserted(arrLock.size() + 0);

        save();
    }

    @Override
    public void onShow(int position, ItemApplication a) {
        arrShow.add(a);
        // The shown list is sorted again by label, so positions shift and the whole adapter is
        // refreshed instead.
        Collections.sort(arrShow, (o1, o2) -> o1.getLabel().compareTo(o2.getLabel()));
        arrLock.remove(a);
        adapterShowAllApp.notifyDataSetChanged();

        save();
    }

    private void save() {
        // An empty locked list is saved as null rather than as an empty list.
        if (arrLock.size() == 0) {
            MyShare.putArrLockApp(getContext(), null);
        } else {
            ArrayList<ItemHide> arrSave = new ArrayList<>();
            for (ItemApplication a : arrLock) {
                arrSave.add(new ItemHide(a.getPkg(), a.getClassName()));
            }
            MyShare.putArrLockApp(getContext(), arrSave);
        }
    }
}
