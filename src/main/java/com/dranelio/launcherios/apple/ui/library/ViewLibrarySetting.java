/*
 * Shows every app in a scrolling list so the user can give it one of nine categories, and
 * broadcasts each change. The constructor builds the category list once. setAllApp creates the
 * adapter on its first call and only refreshes it after that. A tap on a row comes back through
 * onItemClick, which opens a category dialog. changeCategory then stores the pick on the app,
 * redraws that row and sends the broadcast.
 */
package com.dranelio.launcherios.apple.ui.library;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.dialog.DialogChooseCategory;
import com.dranelio.launcherios.apple.item.ItemCategory;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.ui.custom.BaseSetting;
import com.dranelio.launcherios.apple.ui.library.adapter.AdapterCategory;

import java.util.ArrayList;
import java.util.Collections;

public class ViewLibrarySetting extends BaseSetting implements AdapterCategory.ItemCategoryResult {

    private final RecyclerView rv;
    private final ArrayList<ItemCategory> arrCategory;
    private AdapterCategory adapterCategory;

    public ViewLibrarySetting(Context context) {
        super(context);
        // An empty click listener makes this view take the taps, so they do not fall through to
        // views behind it.
        setOnClickListener(view -> {});
        setTitle(R.string.app_library);

        LinearLayout ll = makeL(4);
        rv = new RecyclerView(context);
        // -1 is MATCH_PARENT, so the list fills the layout in both directions.
        ll.addView(rv, -1, -1);

        arrCategory = new ArrayList<>();
        // Each entry pairs an ApplicationInfo category constant with the label shown for it.
        arrCategory.add(new ItemCategory(ApplicationInfo.CATEGORY_GAME, context.getString(R.string.game)));
        arrCategory.add(new ItemCategory(ApplicationInfo.CATEGORY_AUDIO, context.getString(R.string.audio)));
        arrCategory.add(new ItemCategory(ApplicationInfo.CATEGORY_VIDEO, context.getString(R.string.video)));
        arrCategory.add(new ItemCategory(ApplicationInfo.CATEGORY_IMAGE, context.getString(R.string.image)));
        arrCategory.add(new ItemCategory(ApplicationInfo.CATEGORY_SOCIAL, context.getString(R.string.social)));
        arrCategory.add(new ItemCategory(ApplicationInfo.CATEGORY_NEWS, context.getString(R.string.news)));
        arrCategory.add(new ItemCategory(ApplicationInfo.CATEGORY_MAPS, context.getString(R.string.maps)));
        arrCategory.add(new ItemCategory(ApplicationInfo.CATEGORY_PRODUCTIVITY, context.getString(R.string.productivity)));
        // -1 is the value of ApplicationInfo.CATEGORY_UNDEFINED, for apps with no known category.
        arrCategory.add(new ItemCategory(-1, context.getString(R.string.undefined)));
    }

    public void setAllApp(ArrayList<ItemApplication> arrApp) {
        // The adapter keeps the list from the first call, so later calls ignore their argument and
        // only redraw that first list.
        if (adapterCategory == null) {
            //sắp xếp danh sách dựa tên của app
            Collections.sort(arrApp, (o1, o2) -> o1.getLabel().compareTo(o2.getLabel()));

            adapterCategory = new AdapterCategory(arrApp, arrCategory, this);
            rv.setAdapter(adapterCategory);
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            // Before the first setAllApp there is no adapter, and updateList does nothing.
            updateList();
        }
    }

    public void updateList() {
        if (adapterCategory != null) {
            adapterCategory.notifyDataSetChanged();
        }
    }

    public void gotoTop() {
        rv.scrollToPosition(0);
    }

    @Override
    public void onItemClick(ItemApplication a) {
        //Hiện ra màn hình lựa chọn category
        new DialogChooseCategory(getContext(), arrCategory, a.getCategory(),
                new DialogChooseCategory.CategoryResult() {
            @Override
            public void onResult(int position) {
                changeCategory(a, position);
            }
        }).show();
    }

    public void changeCategory(ItemApplication a, int position) {
        // Picking the category the app already has does nothing: no redraw and no broadcast.
        if (position != a.getCategory()) {
            a.setCategory(position);
            adapterCategory.updateItem(a);
            sendData(a.getPkg(), a.getClassName(), position);
        }
    }

    private void sendData(String pkg, String className, int category) {
        // The new category goes in the data_show_app extra, next to the package and class name
        // that identify the app.
        Intent intent = new Intent("com.helping.mualim.saltana.oman.alaktarooni.setting_change");
        intent.putExtra("data_id_notification", 3);
        intent.putExtra("data_pkg", pkg);
        intent.putExtra("data_class_name", className);
        intent.putExtra("data_show_app", category);
        getContext().sendBroadcast(intent);
    }
}
