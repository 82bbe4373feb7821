/*
 * Binds a list of apps to rename rows and reports row taps back to the owner. The adapter keeps
 * the caller's list, not a copy. Sorting or editing that list outside shows up after a notify
 * call. Each holder links its row's click to the item at its current layout position and passes
 * that item to ItemLabelClick.
 */
package com.dranelio.launcherios.apple.ui.label.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.ui.custom.LayoutChangeLabel;
import com.dranelio.launcherios.apple.ui.custom.LayoutClick;

import java.util.ArrayList;

public class AdapterLabel extends RecyclerView.Adapter<AdapterLabel.Holder> {
    private final ArrayList<ItemApplication> arrApp;
    private final ItemLabelClick itemLabelClick;

    public AdapterLabel(ArrayList<ItemApplication> arrApp, ItemLabelClick itemLabelClick) {
        this.arrApp = arrApp;
        this.itemLabelClick = itemLabelClick;

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new Holder(new LayoutChangeLabel(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.layout.setApp(arrApp.get(position));
    }


    @Override
    public int getItemCount() {
        return arrApp.size();
    }

    /**
     * Finds the row with indexOf, which compares by equals, and redraws only that row.
     */
    public void updateItem(ItemApplication app) {
        notifyItemChanged(arrApp.indexOf(app));
    }


    public class Holder extends RecyclerView.ViewHolder {
        LayoutChangeLabel layout;

        public Holder(LayoutChangeLabel layout) {
            super(layout);
            this.layout = layout;
            layout.setLayoutClick(new LayoutClick() {
                @Override
                public void onActionClick() {
                    onItemClick();
                }
            });
        }

        public void onItemClick() {
            // The position is read when the tap happens, not when the row is bound, so a recycled
            // holder reports the item it currently shows.
            ItemApplication app = arrApp.get(getLayoutPosition());
            itemLabelClick.onChangeLabelClick(app);
        }

    }

    /**
     * Implemented by the owning view, which opens the rename dialog for the tapped app.
     */
    public interface ItemLabelClick {
        void onChangeLabelClick(ItemApplication app);
    }
}
