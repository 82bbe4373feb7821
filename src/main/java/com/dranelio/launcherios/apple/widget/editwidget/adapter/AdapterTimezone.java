/*
 * Lists time zone entries for picking, with a search filter. setData fills both the full list and
 * the filtered list. search rebuilds the filtered list from the full one. Each row is an
 * ItemWorldClock showing the short name and the country, and a tapped row passes its filtered
 * entry to TimezoneResult.
 */
package com.dranelio.launcherios.apple.widget.editwidget.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranelio.launcherios.apple.widget.W_clock.item.ItemTimeShow;

import java.util.ArrayList;

public class AdapterTimezone extends RecyclerView.Adapter<AdapterTimezone.Holder> {
    private final ArrayList<ItemTimeShow>arrTime = new ArrayList<>();
    private final ArrayList<ItemTimeShow>arrFilter = new ArrayList<>();
    private final TimezoneResult timezoneResult;
    public AdapterTimezone(TimezoneResult timezoneResult){
        this.timezoneResult = timezoneResult;
    }

    /**
     * Appends to what is already held, so calling it twice shows the entries twice.
     */
    public void setData( ArrayList<ItemTimeShow> arrData){
        arrTime.addAll(arrData);
        arrFilter.addAll(arrData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new ItemWorldClock(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ItemTimeShow item = arrFilter.get(position);
        // Row text joins two fields, for example shortname "UTC" and country "France" give "UTC,
        // France".
        holder.itemWorldClock.setTextCity(item.shortname +", "+item.nameCountry);
    }

    @Override
    public int getItemCount() {
        return arrFilter.size();
    }

    /**
     * Keeps an entry when any of country name, name, alpha3 or short name contains the key after
     * lowercasing the field; an empty key keeps every entry.
     */
    public void search(String keySearch){
        arrFilter.clear();
        for (ItemTimeShow item:arrTime) {
            if(item.nameCountry.toLowerCase().contains(keySearch) || item.name.toLowerCase().contains(keySearch) || item.alpha3.toLowerCase().contains(keySearch)  || item.shortname.toLowerCase().contains(keySearch)){
                arrFilter.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public interface TimezoneResult{
        void onItemClick(ItemTimeShow item);
    }


    public class Holder extends RecyclerView.ViewHolder{
        ItemWorldClock itemWorldClock;
        public Holder(@NonNull View itemView) {
            super(itemView);
            itemWorldClock = (ItemWorldClock) itemView;
            itemWorldClock.setOnClickListener(this::onRowClick);
        }

        public void onRowClick(View view){
            // Indexes the filtered list, so the entry returned is the one shown in that row.
            timezoneResult.onItemClick(arrFilter.get(getLayoutPosition()));
        }
    }
}
