/*
 * Binds each app in the caller's list to a ViewItemLibrary row and reports row taps to the
 * listener. Both lists are held by reference, so changes the owner makes show up on the next bind
 * or notify. updateItem finds an app with indexOf and redraws only that row.
 */
package com.dranelio.launcherios.apple.ui.library.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranelio.launcherios.apple.item.ItemCategory;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.ui.custom.LayoutClick;
import com.dranelio.launcherios.apple.ui.custom.ViewItemLibrary;

import java.util.ArrayList;

public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.Holder>{

    private final ArrayList<ItemApplication> arr;
    private final ArrayList<ItemCategory> arrCategory;
    private final ItemCategoryResult itemCategoryResult;

    public AdapterCategory(ArrayList<ItemApplication> arr, ArrayList<ItemCategory> arrCategory,
                           ItemCategoryResult itemCategoryResult) {
        this.arr = arr;
        this.itemCategoryResult = itemCategoryResult;
        this.arrCategory = arrCategory;
    }

    @NonNull
    @Override
    public AdapterCategory.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new ViewItemLibrary(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterCategory.Holder holder, int position) {
        // Every row gets the full category list along with its own app.
        holder.ll.setApp(arr.get(position), arrCategory);
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public class Holder extends RecyclerView.ViewHolder{

        ViewItemLibrary ll;

        public Holder(@NonNull ViewItemLibrary ll) {
            super(ll);

            this.ll = ll;
            ll.setLayoutClick(new LayoutClick() {
                @Override
                public void onActionClick() {
                    onItemClick();
                }
            });
        }

        public void onItemClick() {
            // getLayoutPosition is the row's current place in the list, so the tap resolves to the
            // app that row is showing.
            itemCategoryResult.onItemClick(arr.get(getLayoutPosition()));
        }
    }

    public void updateItem(ItemApplication a) {
        // indexOf matches with equals, so the app passed in must be one held in this list.
        notifyItemChanged(arr.indexOf(a));
    }

    public interface ItemCategoryResult {
        void onItemClick(ItemApplication a);
    }
}
