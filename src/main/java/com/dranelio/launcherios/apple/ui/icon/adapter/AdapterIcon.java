/*
 * Shows a list of ItemApplication entries, one LayoutIconChange per row, and turns each row's
 * reset and pick actions into IconSettingResult calls that carry that row's item. The list is the
 * caller's own instance, kept by reference, so changes the caller makes show up only after a
 * notify call such as updateItem.
 */
package com.dranelio.launcherios.apple.ui.icon.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.ui.custom.LayoutIconChange;

import java.util.ArrayList;

public class AdapterIcon extends RecyclerView.Adapter<AdapterIcon.Holder> {
    private final ArrayList<ItemApplication> arr;
    private final IconSettingResult iconSettingResult;

    public AdapterIcon(ArrayList<ItemApplication> arrayList, IconSettingResult iconSettingResult) {
        arr = arrayList;
        this.iconSettingResult = iconSettingResult;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new LayoutIconChange(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.layoutIcon.setApp(arr.get(position));
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public void updateItem(ItemApplication itemApplication) {
        // Finds the row with indexOf, so it matches by equals and refreshes only the first match;
        // the item must be in the list.
        notifyItemChanged(arr.indexOf(itemApplication));
    }

    public class Holder extends RecyclerView.ViewHolder{
        LayoutIconChange layoutIcon;

        public Holder(@NonNull LayoutIconChange view) {
            super(view);
            layoutIcon = view;
            view.setLayoutClick(new LayoutIconChange.LayoutIconClick() {
                @Override
                public void onReset() {
                    // The position is read at click time, not bind time, so the callback gets the
                    // item shown in this row right now.
                    iconSettingResult.onResetIcon(arr.get(getLayoutPosition()));
                }

                @Override
                public void onPick() {
                    iconSettingResult.onMakeIcon(arr.get(getLayoutPosition()));

                }
            });
        }
    }

    public interface IconSettingResult{
        void onResetIcon(ItemApplication itemApplication);
        void onMakeIcon(ItemApplication itemApplication);
    }
}
