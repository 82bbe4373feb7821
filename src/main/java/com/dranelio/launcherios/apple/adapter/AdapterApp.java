/*
 * Feeds a RecyclerView with a filterable list of applications preceded by a single spacer row.
 * Position 0 is always the spacer (view type 0), and every later position p shows arrFilter entry
 * p-1 in a LayoutApp. search rebuilds arrFilter from arrApp and refreshes the whole list. A tap
 * reports the filtered item under the tapped row through ItemAppClick.
 */
package com.dranelio.launcherios.apple.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.LayoutApp;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;

import java.text.Normalizer;
import java.util.ArrayList;

public class AdapterApp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ItemAppClick itemAppClick;


    /**
     * arrApp is the caller's list, held by reference; arrFilter starts as a copy of it and is the
     * list actually displayed.
     */
    private final ArrayList<ItemApplication> arrApp, arrFilter;
    private int size;
    /**
     * Height in pixels for the spacer row. It is read only when a HolderTop is constructed, so a
     * later call does not resize a spacer already created.
     */
    public void setLayoutTop(int size) {
        this.size = size;
    }
    public AdapterApp(ArrayList<ItemApplication> arrApp, ItemAppClick itemAppClick) {
        this.arrApp = arrApp;
        this.arrFilter = new ArrayList<>(arrApp);
        this.itemAppClick = itemAppClick;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the spacer; every other position is an app row.
        if (position == 0) return 0;
        return 1;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HolderTop(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top, parent, false));
        } else {
            return new Holder(new LayoutApp(parent.getContext()));
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Offset by one for the spacer, e.g. position 3 shows arrFilter.get(2); the spacer row
        // needs no binding.
        if (holder.getItemViewType() == 1) ((Holder) holder).layoutApp.setApp(arrFilter.get(position - 1));
    }



    @Override
    public int getItemCount() {
        // One extra row for the spacer, so an empty filter result still yields one row.
        return arrFilter.size() + 1;
    }


    public void search(String text) {
        arrFilter.clear();
        // An empty query restores the full list.
        if (text.isEmpty()) {
            arrFilter.addAll(arrApp);
        } else {
            for (ItemApplication itemApplication : arrApp) {
                // NFD splits accented letters into a base letter plus combining marks, and
                // removing \p{M} drops the marks, so "Café" becomes "Cafe" and matches the query
                // "cafe".
                String labelNoSigns = Normalizer.normalize(itemApplication.getLabel(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
                String labelChangeNoSigns = null;
                if (itemApplication.getLabelChange() != null) {
                    labelChangeNoSigns = Normalizer.normalize(itemApplication.getLabelChange(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
                }
                // Matches case-insensitively against the raw or mark-stripped form of the label or
                // the changed label. The query itself is not stripped, so "café" matches only
                // labels whose raw text contains the accent.
                if (itemApplication.getLabel().toLowerCase().contains(text.toLowerCase())
                        || itemApplication.getLabelChange() != null && itemApplication.getLabelChange().toLowerCase().contains(text.toLowerCase())
                        || labelNoSigns.toLowerCase().contains(text.toLowerCase())
                        || labelChangeNoSigns != null && labelChangeNoSigns.toLowerCase().contains(text.toLowerCase())) {
                    arrFilter.add(itemApplication);
                }
            }
        }
        // The whole list is refreshed because the filter can add and remove arbitrary rows.
        notifyDataSetChanged();
    }

    class HolderTop extends RecyclerView.ViewHolder {
        private View vTop;

        public HolderTop(@NonNull View itemView) {
            super(itemView);
            this.vTop = itemView.findViewById(R.id.v_Top);
            // Applies the spacer height taken from setLayoutTop.
            vTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final LayoutApp layoutApp;

        public Holder(@NonNull View itemView) {
            super(itemView);
            layoutApp = (LayoutApp) itemView;
            layoutApp.setOnClickListener(this::handleItemClick);
        }

        public void handleItemClick(View view) {
            // Subtracts one for the spacer row to index arrFilter.
            itemAppClick.onItemAppClick(arrFilter.get(getLayoutPosition() - 1));
        }
    }

    public interface ItemAppClick {
        void onItemAppClick(ItemApplication p);
    }
}
