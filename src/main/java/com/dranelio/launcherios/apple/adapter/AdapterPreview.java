/*
 * Shows app widget provider previews in a RecyclerView, one image per provider, and reports taps
 * by position. Glide loads each provider's preview image into the holder's ImageView, using the
 * screen density. The holder sends each click to PreviewItemClick with the layout position, which
 * indexes the same list the caller passed in.
 */
package com.dranelio.launcherios.apple.adapter;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.helping.mualim.saltana.oman.alaktarooni.R;

import java.util.ArrayList;

public class AdapterPreview extends RecyclerView.Adapter<AdapterPreview.Holder> {

    /**
     * The caller's list is stored by reference. Items the caller adds or removes show up here only
     * after a notify call on this adapter.
     */
    private final ArrayList<AppWidgetProviderInfo> arr;
    private final PreviewItemClick previewItemClick;

    public interface PreviewItemClick {
        void onItemPreviewClick(int pos);
    }

    public AdapterPreview(ArrayList<AppWidgetProviderInfo> arr, PreviewItemClick previewItemClick) {
        this.arr = arr;
        this.previewItemClick = previewItemClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_widget, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Context mContext = holder.imPreview.getContext();
        // loadPreviewImage is given the device densityDpi so the provider can return a drawable
        // for that density. It returns null when the provider declares no preview image.
        Glide.with(holder.imPreview).load(arr.get(position).loadPreviewImage(mContext, mContext.getResources().getDisplayMetrics().densityDpi)).into(holder.imPreview);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView imPreview;

        public Holder(@NonNull View itemView) {
            super(itemView);
            imPreview = itemView.findViewById(R.id.im_preview);
            imPreview.setOnClickListener(this::onPreviewClick);
        }

        public void onPreviewClick(View v) {
            // getLayoutPosition is the position as last laid out. It can be
            // RecyclerView.NO_POSITION (-1) while the list is being changed, so the callback
            // should check it before indexing.
            previewItemClick.onItemPreviewClick(getLayoutPosition());
        }
    }
}
