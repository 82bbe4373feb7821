/*
 * Lists widget previews for a searchable picker: a header row, one LayoutApp row per widget, and a
 * footer. arr holds the full data, and a null entry marks where the header goes. arrFilter is the
 * list actually shown. getItemCount adds one for the footer, which getItemViewType returns for the
 * position past arrFilter. The search methods rebuild arrFilter from arr and refresh the whole
 * list. A tap on a row passes that row's item to PreviewClickResult.
 */
package com.dranelio.launcherios.apple.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.LayoutApp;
import com.dranelio.launcherios.apple.widget.view.search.ViewHeaderWidget;
import com.dranelio.launcherios.apple.widget.view.setting.ItemWidgetPreview;
import com.dranelio.launcherios.apple.widget.view.setting.PreviewClickResult;

import java.util.ArrayList;

public class AdapterWidgetPreview extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * arr is the caller's list, held by reference. arrFilter is a separate list that only this
     * adapter changes, and every position is looked up in it.
     */
    private final ArrayList<ItemWidgetPreview> arr, arrFilter;
    private final PreviewClickResult previewClickResult;

    public AdapterWidgetPreview(ArrayList<ItemWidgetPreview> arr, PreviewClickResult previewClickResult) {
        this.arr = arr;
        this.arrFilter = new ArrayList<>(arr);
        this.previewClickResult = previewClickResult;
    }

    /**
     * Call this after the caller changes arr, so the shown list is rebuilt from it.
     */
    public void updateData() {
        arrFilter.clear();
        arrFilter.addAll(arr);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view types match getItemViewType: 0 is the header, 2 is the footer, and any other
        // value is a widget row.
        if (viewType == 0)
            return new HolderTop(new ViewHeaderWidget(parent.getContext()));
        else if (viewType == 2) {
            return new HolderBot(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bot, parent, false));
        } else
            return new Holder(new LayoutApp(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            ((Holder) holder).layoutApp.setApp(arrFilter.get(position).getApp());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 shown items the count is 4, and position 3 is the footer. A null entry
        // inside the list is the header.
        if (position >= arrFilter.size()) {
            return 2;
        } else if (arrFilter.get(position) == null)
            return 0;
        else
            return 1;
    }

    @Override
    public int getItemCount() {
        return arrFilter.size() + 1;
    }

    public void onSearch(String keyword) {
        arrFilter.clear();
        // An empty keyword leaves the list empty, so only the footer shows. Matching is a
        // case-insensitive substring test on the label. Null header entries are skipped, so the
        // header is hidden while searching.
        if (!keyword.isEmpty()) {
            for (ItemWidgetPreview app : arr) {
                if (app != null && app.getApp().getLabel().toLowerCase().contains(keyword.toLowerCase())) {
                    arrFilter.add(app);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void onStopSearch() {
        arrFilter.clear();
        arrFilter.addAll(arr);
        notifyDataSetChanged();
    }

    /**
     * Clearing the list leaves only the footer until onSearch or onStopSearch fills it again.
     */
    public void onStartSearch() {
        arrFilter.clear();
        notifyDataSetChanged();
    }

    class HolderTop extends RecyclerView.ViewHolder {
        final ViewHeaderWidget viewHeaderWidget;

        public HolderTop(@NonNull View itemView) {
            super(itemView);
            viewHeaderWidget = (ViewHeaderWidget) itemView;
            // The header gets the same callback as the rows.
            viewHeaderWidget.setPreviewClickResult(previewClickResult);
        }
    }

    class HolderBot extends RecyclerView.ViewHolder {
        public HolderBot(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        final LayoutApp layoutApp;

        public Holder(@NonNull View itemView) {
            super(itemView);
            layoutApp = (LayoutApp) itemView;
            // Black label text and a translucent divider, instead of LayoutApp's default white.
            layoutApp.setTheme(Color.BLACK, Color.parseColor("#40333333"));
            layoutApp.setOnClickListener(this::onWidgetClick);
        }

        public void onWidgetClick(View v) {
            // The item comes from arrFilter, so the index matches the row the user sees during a
            // search.
            previewClickResult.onItemWidgetClick(arrFilter.get(getLayoutPosition()));
        }
    }
}
