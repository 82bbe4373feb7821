/*
 * Feeds a RecyclerView a fixed list of four asset image names, one preview card per item.
 * onCreateViewHolder wraps a ViewItemPreview in a horizontally centered LinearLayout sized from
 * the screen width. onBindViewHolder then passes the name at each position to that card, which
 * loads it.
 */
package com.dranelio.launcherios.apple.ui.premium.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranelio.launcherios.apple.ui.premium.custom.ViewItemPreview;

public class AdapterPreview extends RecyclerView.Adapter<AdapterPreview.Holder> {
    /**
     * Array order is display order, and getItemCount returns its length, so adding a name adds a
     * card.
     */
    private final String[] image = new String[]{
            "im_pro_3.png",
            "im_pro_4.png",
            "im_pro_1.png",
            "im_pro_2.png",
    };

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int w = parent.getContext().getResources().getDisplayMetrics().widthPixels;
        int ww = w * 9 / 10;
        LinearLayout vg = new LinearLayout(parent.getContext());
        vg.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewItemPreview viewItem = new ViewItemPreview(parent.getContext());
        // The card is 90% of the screen width, and its height scales that width by 739/1281. On a
        // 1080 px screen this gives 972 by 560 px, with 54 px side and bottom margins and a 32 px
        // top margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ww, ww * 739 / 1281);
        int m = w / 20;
        lp.setMargins(m, w * 3 / 100, m, m);
        vg.addView(viewItem, lp);
        return new Holder(vg, viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.viewItem.setImage(image[position]);
    }

    @Override
    public int getItemCount() {
        return image.length;
    }

    public class Holder extends RecyclerView.ViewHolder {
        ViewItemPreview viewItem;

        public Holder(@NonNull View itemView, ViewItemPreview viewItem) {
            super(itemView);
            this.viewItem = viewItem;
        }
    }
}
