/*
 * Shows a grid of vector icons built from path data and reports the chosen icon's paths. The
 * constructor asks GetData.getIconData for the icons, and onIcons appends whatever list it
 * delivers and refreshes; until then the grid is empty. Each row draws its ItemIcon through
 * VectorDrawableCreator, passing 150, and a tap passes that icon's paths list to IconResult.
 */
package com.dranelio.launcherios.apple.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.utils.VectorDrawableCreator;
import com.dranelio.launcherios.apple.widget.icon.GetData;
import com.dranelio.launcherios.apple.widget.icon.item.ItemIcon;
import com.dranelio.launcherios.apple.widget.icon.item.ItemPaths;

import java.nio.BufferOverflowException;
import java.util.ArrayList;

public class AdapterIcon extends RecyclerView.Adapter<AdapterIcon.Holder> {
    private final IconResult iconResult;
    private final ArrayList<ItemIcon> arr = new ArrayList<>();

    public AdapterIcon(Context ctx, IconResult iconResult) {
        this.iconResult = iconResult;
        GetData.getIconData(ctx, this::onIcons);
    }


    /**
     * Appends without clearing, so a second delivery adds the icons again after the first set.
     */
    public void onIcons(ArrayList<ItemIcon> list) {
        arr.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        try {
            // If building the drawable throws BufferOverflowException, the row keeps whatever
            // image it already had, possibly one from a recycled row.
            holder.im.setImageDrawable(VectorDrawableCreator.getVector(holder.im.getContext(), arr.get(position), 150));
        } catch (BufferOverflowException ignored) {

        }


    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        ImageView im;

        public Holder(@NonNull View itemView) {
            super(itemView);

            int pa = (int) itemView.getResources().getDimension(R.dimen.pa_rv_icon);
            int pa1 = pa*2;
            // Six tiles per row: a sixth of the screen width minus both margins, e.g. 1080px with
            // pa 8 gives 180 - 16 = 164px.
            int width = (itemView.getResources().getDisplayMetrics().widthPixels/6 - pa1);
            LinearLayout.LayoutParams parama = new LinearLayout.LayoutParams(width, width);
            parama.setMargins(pa, pa, pa, pa);
            CardView cv = itemView.findViewById(R.id.cv);

            cv.setLayoutParams(parama);

            cv.setCardBackgroundColor(Color.parseColor("#757575"));
            im = itemView.findViewById(R.id.v_color);
            // Padding of twice the margin insets the icon inside its gray card.
            im.setPadding(pa1, pa1, pa1, pa1);
            im.setOnClickListener(this::onIconClick);
        }

        public void onIconClick(View view) {
            iconResult.onResultIcon(arr.get(getLayoutPosition()).paths);
        }
    }
    public interface IconResult {
        void onResultIcon(ArrayList<ItemPaths> iconPath);
    }
}
