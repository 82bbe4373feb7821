/*
 * Photo widget setting card on a white background. It has a title row with an add button, a
 * description, and a two-row horizontal grid of photo paths at the bottom. setViewWidget copies
 * the widget item's paths into arrPhoto, which the card edits locally. The add button asks the
 * host for a photo sized to the widget, addPhoto appends the result, and PhotoRemover drops
 * entries and their files. onClose hands the edited list to the item and refreshes the widget.
 */
package com.dranelio.launcherios.apple.widget.editwidget.edit;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.adapter.AdapterPhoto;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetPhoto;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetBitmap;

import java.io.File;
import java.util.ArrayList;

public class PhotoSetting extends BaseSetting {
    /**
     * This list of photo paths is passed to the adapter, and the adapter is notified after each
     * change. Edits reach the widget only in onClose.
     */
    private final ArrayList<String> arrPhoto = new ArrayList<>();
    private final AdapterPhoto adapterPhoto;
    private final RecyclerView rv;

    public PhotoSetting(@NonNull Context context) {
        super(context);

        // -1 is opaque white as an ARGB int, which is why the title switches to black.
        setCardBackgroundColor(-1);
        tvTitle.setTextColor(Color.BLACK);

        int width = getResources().getDisplayMetrics().widthPixels;
        int paddingIC = width / 50;
        ImageView icAdd = new ImageView(context);
        icAdd.setOnClickListener(this::onAddPhotoClick);
        icAdd.setImageResource(R.drawable.ic_add_photo);
        icAdd.setBackgroundResource(R.drawable.sel_add_photo);
        icAdd.setPadding(paddingIC, paddingIC, paddingIC, paddingIC);
        int sizeIcon = (int) (width * 7.7f / 100f);
        // The add button joins the title row after the weighted text column, so it sits at the
        // row's right end.
        llTitle.addView(icAdd, sizeIcon, sizeIcon);

        int paddingApp = (int) (width * 3.7f / 100f);
        rv = new RecyclerView(context);
        rv.setHasFixedSize(true);
        rv.setId(332);
        // The grid height uses integer math: 1080*48/100 gives 518 px.
        RelativeLayout.LayoutParams rvParams = new RelativeLayout.LayoutParams(-1, width * 48 / 100);
        rvParams.setMargins(paddingApp, 0, paddingApp, paddingApp);
        rvParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(rv, rvParams);
        adapterPhoto = new AdapterPhoto(arrPhoto, new PhotoRemover());
        rv.setAdapter(adapterPhoto);
        // The grid has two rows and scrolls sideways.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false));

        TextM tvContent = new TextM(context);
        tvContent.setGravity(Gravity.CENTER_VERTICAL);
        tvContent.setText(R.string.content_setting_photo);
        tvContent.setId(122);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 2.8f / 100f);
        tvContent.setTextColor(Color.parseColor("#8e8e8f"));
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(-2, -1);
        tvParams.addRule(RelativeLayout.BELOW, llTitle.getId());
        tvParams.addRule(RelativeLayout.ABOVE, rv.getId());
        tvParams.setMargins(paddingApp, 0, paddingApp, 0);
        rootLayout.addView(tvContent, tvParams);


    }

    public void onAddPhotoClick(View view) {
        pickPhoto();
    }

    @Override
    public void setViewWidget(ViewWidget viewWidget) {
        super.setViewWidget(viewWidget);
        setTitle(R.drawable.photos_icon, viewWidget.getApps().getLabel(), R.string.photo);
        arrPhoto.addAll(((ItemWidgetPhoto) viewWidget.getApps()).getArrPhoto());
        adapterPhoto.notifyDataSetChanged();
    }

    /**
     * Appends the path and notifies only the new position. It then scrolls to the last item half a
     * second later.
     */
    public void addPhoto(String path) {
        arrPhoto.add(path);
        adapterPhoto.notifyItemInserted(arrPhoto.size() - 1);
        new Handler().postDelayed(this::scrollToLatestPhoto, 500);
    }

    public void scrollToLatestPhoto() {
        rv.smoothScrollToPosition(arrPhoto.size() - 1);
    }

    private void pickPhoto() {
        // Sends this card and the widget item's view size to the host. setOnWidgetSetting and
        // setViewWidget must have run first.
        onWidgetSetting.onPickPhoto(this, viewWidget.getApps().getSizeView());
    }

    @Override
    public void onClose() {
        // addPhotos receives the whole edited list, then the widget view reloads its data.
        super.onClose();
        ((ItemWidgetPhoto) viewWidget.getApps()).addPhotos(arrPhoto);
        ((ViewWidgetBitmap) viewWidget).updateData();
    }

    public class PhotoRemover implements AdapterPhoto.RemovePhoto {
        PhotoRemover() {}

        @Override
        public void onShowPhoto(int position) {

        }

        @Override
        public void onRemove(int position) {
            // A removal is ignored when only one photo is left, so this path never empties the
            // list.
            if (arrPhoto.size() > 1) {
                String path = arrPhoto.get(position);
                // The file is deleted on a new thread, while the list and the adapter are updated
                // immediately on the calling thread.
                new Thread(() -> {
                    File file = new File(path);
                    if (file.exists()) file.delete();
                }).start();
                arrPhoto.remove(position);
                adapterPhoto.notifyItemRemoved(position);
            }
        }
    }

}
