/*
 * Settings page that lists every installed app by label and lets the user rename one. setAllApp
 * builds the list once and later calls only refresh it. A row tap comes back from AdapterLabel
 * through onChangeLabelClick, which opens a rename dialog. The dialog's result goes to
 * updateLabelChange, which stores the new name on the item, redraws that row and broadcasts the
 * change.
 */
package com.dranelio.launcherios.apple.ui.label;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.dialog.DialogRenameWidget;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.ui.custom.BaseSetting;
import com.dranelio.launcherios.apple.ui.label.adapter.AdapterLabel;

import java.util.ArrayList;
import java.util.Collections;

public class ViewChangeLabelSetting extends BaseSetting implements AdapterLabel.ItemLabelClick {
    private final RecyclerView rv;
    private AdapterLabel adapterLabel;

    public ViewChangeLabelSetting(Context context) {
        super(context);
        setTitle(R.string.change_label);
        LinearLayout ll = makeL(4);

        rv = new RecyclerView(context);
        rv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        rv.setHasFixedSize(true);
        ll.addView(rv,-1,-1);

    }

    /**
     * Only the first call uses the argument. It sorts that list in place and hands it to the
     * adapter. Later calls ignore the argument and just redraw the list the adapter already holds.
     */
    public void setAllApp(ArrayList<ItemApplication> app){
        if (adapterLabel ==null){
            // The sort uses String.compareTo, so it is case-sensitive: "Zoom" sorts before
            // "apple".
            Collections.sort(app,(o1, o2)-> o1.getLabel().compareTo(o2.getLabel()));
            adapterLabel = new AdapterLabel(app,this);
            rv.setAdapter(adapterLabel);
            rv.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        }else updateList();

    }
    public void updateList() {
        if (adapterLabel != null) {
            adapterLabel.notifyDataSetChanged();
        }
    }
    public void gotoTop(){
        rv.scrollToPosition(0);
    }

    /**
     * The dialog starts from the custom name, or from the system label when no custom name exists.
     */
    @Override
    public void onChangeLabelClick(ItemApplication app) {
        String labelChange = app.getLabelChange();
        if (labelChange == null || labelChange.isEmpty()) labelChange = app.getLabel();
        DialogRenameWidget dialogRenameWidget = new DialogRenameWidget(getContext(), labelChange,
                R.string.content_rename_app, newName -> updateLabelChange(app, newName));
        dialogRenameWidget.show();
    }

    public void updateLabelChange(ItemApplication app, String newName) {
        // With no custom name yet, any input is stored, including an empty one. Once a name
        // exists, the input is applied only if it differs and is not empty; otherwise nothing is
        // redrawn or sent.
        if (app.getLabelChange() == null
                || !(app.getLabelChange().equals(newName)||newName.isEmpty())) {

                app.setLabelChange(newName);
                adapterLabel.updateItem(app);
                sendData(app.getPkg(),app.getClassName(),newName);
        }

    }

    /**
     * The broadcast uses notification id 1 and names the app by package and class, so the receiver
     * can find the entry to rename.
     */
    private void sendData(String pkg, String className, String name) {
        Intent intent1 = new Intent("com.helping.mualim.saltana.oman.alaktarooni.setting_change");
        intent1.putExtra("data_id_notification", 1);
        intent1.putExtra("data_pkg", pkg);
        intent1.putExtra("data_class_name", className);
        intent1.putExtra("data_show_app", name);
        getContext().sendBroadcast(intent1);
    }
}
