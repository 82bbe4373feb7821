/*
 * Supplies drag rules for the contact list used by AdapterContact. A long press starts a vertical
 * drag, each step of the drag calls onItemMove, and a touch listener on the RecyclerView calls
 * onUp when the finger lifts so the rows are rebound.
 */
package com.dranelio.launcherios.apple.widget.editwidget.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchContact extends ItemTouchHelper.Callback{
    @SuppressLint("ClickableViewAccessibility")
    public SimpleItemTouchContact(AdapterContact adapterContact, RecyclerView rv) {
        this.mAdapter = adapterContact;
        // Returning false leaves the event unconsumed, so scrolling and dragging still get it.
        rv.setOnTouchListener((view, motionEvent) -> {
            if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                adapterContact.onUp();
            }
            return false;
        });
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Swipe directions are declared, but isItemViewSwipeEnabled returns false, so a swipe
        // never starts and onSwiped stays empty.
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder, @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move happened, so it keeps tracking the dragged
        // row from its new place.
        mAdapter.onItemMove(holder.getLayoutPosition(), target.getLayoutPosition());
        return true;
    }
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {}
    private final AdapterContact mAdapter;

}
