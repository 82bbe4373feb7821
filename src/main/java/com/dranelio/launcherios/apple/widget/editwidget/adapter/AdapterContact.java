/*
 * Shows a fixed number of contact slots in a RecyclerView and lets the user reorder them by
 * dragging. The constructor pads the list with null slots so the row count always equals size.
 * SimpleItemTouchContact calls onItemMove while a row is dragged and onUp when the finger lifts,
 * and onUp then rebinds every row. Clicks report the row position back through OnItemContactClick.
 * getArrContact returns the current order without the empty slots.
 */
package com.dranelio.launcherios.apple.widget.editwidget.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.item.ItemContact;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.editwidget.edit.ViewItemContact;

import java.util.ArrayList;
import java.util.Collections;

public class AdapterContact extends RecyclerView.Adapter<AdapterContact.Holder> {
    /**
     * Always holds exactly size entries; null marks an empty slot, and positions here match
     * adapter positions.
     */
    private final ArrayList<ItemContact>arrContact = new ArrayList<>();
    private final OnItemContactClick onItemContactClick;
    private final int size;
    /**
     * Set by onItemMove and cleared by onUp, so rows are rebound only after a drag really moved
     * something.
     */
    private boolean change;
    /**
     * Copies the first size contacts and pads the rest with null; for example size 3 with one
     * contact gives [c, null, null], and contacts beyond size are dropped.
     */
    public AdapterContact(ArrayList<ItemContact>arrData, int size, OnItemContactClick onItemContactClick){
        this.size = size;
        for(int i = 0;i<size;i++){
            if(i < arrData.size()){
                arrContact.add(arrData.get(i));
            }else  arrContact.add(null);
        }
        this.onItemContactClick = onItemContactClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.itemContact.setItemContact(arrContact.get(position));
        // Only the last slot hides its divider. Moves only call notifyItemMoved, so dividers stay
        // stale until onUp rebinds the rows.
        if(position >= size-1){
            holder.vDivider.setVisibility(View.GONE);
        }else holder.vDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return size;
    }

    /**
     * Removing and then inserting at the same index keeps the list length at size; position must
     * be within 0..size-1.
     */
    public void changeData(int position, ItemContact nItem){
        arrContact.remove(position);
        arrContact.add(position,nItem);
        notifyItemChanged(position);
    }

    /**
     * Walks the item one step at a time with adjacent swaps, so the rows in between shift by one.
     * Moving 0 to 2 on [a,b,c] gives [b,a,c] and then [b,c,a].
     */
    public void onItemMove(int fromPosition, int toPosition) {
        change = true;
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(arrContact, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(arrContact, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Called on each touch-up; it rebinds all rows once after a drag so each divider matches its
     * new position.
     */
    public void onUp(){
        if(change){
            change = false;
            notifyItemRangeChanged(0,arrContact.size());
        }
    }
    /**
     * Builds a new list each call, skipping null slots while keeping the dragged order.
     */
    public ArrayList<ItemContact>getArrContact(){
        ArrayList<ItemContact>arr = new ArrayList<>();
        for (ItemContact itemContact:arrContact) {
            if(itemContact != null)arr.add(itemContact);
        }
        return arr;
    }

    public interface OnItemContactClick{
        void onContactClick(int position);
    }

    public class Holder extends RecyclerView.ViewHolder{
        ViewItemContact itemContact;
        View vDivider;
        public Holder(@NonNull View itemView) {
            super(itemView);
            int widthS = itemView.getResources().getDisplayMetrics().widthPixels;
            vDivider = itemView.findViewById(R.id.v_divider);
            itemContact = itemView.findViewById(R.id.v_contact);
            // Row height is 12.3% of the screen width, so about 132px on a 1080px-wide screen.
            itemContact.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) ( widthS * 12.3f / 100)));
            // With a single slot the row gets its own rounded background and goneDrag is called.
            if(size == 1){
                itemContact.setBackground(OtherUtils.bgIcon(Color.parseColor("#2c2c2e"),widthS * 12.4f/100));
                itemContact.goneDrag();
            }
            itemContact.setOnClickListener(this::onViewClick);
        }
        public void onViewClick(View view){
            // Uses the layout position so the reported index matches the row's place after any
            // moves.
            onItemContactClick.onContactClick(getLayoutPosition());
        }
    }
}
