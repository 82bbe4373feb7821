/*
 * Lists the device contacts for picking, with a search filter. The constructor asks ContactUtils
 * for all contacts and hands the result to addContacts, which fills both the full list and the
 * filtered list. search rebuilds the filtered list from the full one, and each row is an
 * ItemWorldClock built in code. A tapped row passes its filtered item to ContactResult.
 */
package com.dranelio.launcherios.apple.widget.editwidget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.item.ItemContact;
import com.dranelio.launcherios.apple.utils.ContactUtils;

import java.util.ArrayList;

public class AdapterPickContact extends RecyclerView.Adapter<AdapterPickContact.Holder> {
    /**
     * Full set of loaded contacts; search reads from it and never changes it.
     */
    private final ArrayList<ItemContact>arrContact = new ArrayList<>();
    /**
     * Contacts currently shown; row positions index into this list.
     */
    private final ArrayList<ItemContact>arrFilter = new ArrayList<>();

    private final ContactResult contactResult;
    public AdapterPickContact(Context context, ContactResult contactResult){
        this.contactResult = contactResult;
        ContactUtils.getAllContact(context, arr -> addContacts(arr));
    }

    /**
     * Appends rather than replaces, so each call adds its contacts again to both lists.
     */
    public void addContacts(ArrayList<ItemContact>arr){
        arrContact.addAll(arr);
        arrFilter.addAll(arr);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new ItemWorldClock(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ItemContact item = arrFilter.get(position);
        // Contacts with a null or empty name show the unknown string instead.
        if(item.getName() != null && !item.getName().isEmpty()){
            holder.itemWorldClock.setTextCity(item.getName());
        }else holder.itemWorldClock.setTextCity(holder.itemWorldClock.getContext().getString(R.string.unknown));
    }

    @Override
    public int getItemCount() {
        return arrFilter.size();
    }

    /**
     * Only the name is lowercased before the substring test. Contacts with a null name never
     * match, and an empty key matches every contact that has a name.
     */
    public void search(String keySearch){
        arrFilter.clear();
        for (ItemContact itemContact:arrContact) {
            if(itemContact.getName() != null){
                if(itemContact.getName().toLowerCase().contains(keySearch)){
                    arrFilter.add(itemContact);
                }
            }
        }
        notifyDataSetChanged();
    }
    public interface ContactResult{
        void onItemClick(ItemContact item);
    }

    public class Holder extends RecyclerView.ViewHolder{
        ItemWorldClock itemWorldClock;
        public Holder(@NonNull View itemView) {
            super(itemView);
            itemWorldClock = (ItemWorldClock) itemView;
            itemWorldClock.setOnClickListener(this::onRowClick);
        }

        public void onRowClick(View view){
            // Reads from the filtered list, so the item matches what the row shows under the
            // current search.
            contactResult.onItemClick(arrFilter.get(getLayoutPosition()));
        }

    }
}
