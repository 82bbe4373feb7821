/*
 * Shows background choices: a color-picker tile, an add tile, gradient presets and flat colors,
 * with a full set and a color-only set. The constructor builds arrAll (two null placeholders, the
 * presets only when isBacAll is false, then the colors), arrColor (one null placeholder, then the
 * colors) and arr, the list actually displayed. When isBacAll is false, arr starts as one null
 * followed by the presets and colors; when true, it holds only the colors. showAll and showColor
 * copy one of the other lists into arr. Tapping position 0 opens a color picker; other taps report
 * the position and the arr entry through BackgroundResult.
 */
package com.dranelio.launcherios.apple.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.item.ItemBackground;
import com.dranelio.launcherios.apple.item.ItemColorDefault;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_color_clock.utils.UtilsColorClock;

import java.util.ArrayList;

public class AdapterBackground extends RecyclerView.Adapter<AdapterBackground.Holder> {
    private final BackgroundResult backgroundResult;
    private final ArrayList<ItemBackground> arr;
    private final ArrayList<ItemBackground> arrAll;
    private final ArrayList<ItemBackground> arrColor;

    public AdapterBackground(Context ctx, boolean isBacAll, BackgroundResult backgroundResult) {
        this.backgroundResult = backgroundResult;
        arrAll = new ArrayList<>();
        arrColor = new ArrayList<>();
        arr = new ArrayList<>();

        // Null placeholders reserve the picker slot (index 0) and the add slot (index 1);
        // onBindViewHolder draws these positions without reading an item.
        arrAll.add(null);
        arrAll.add(null);
        arrColor.add(null);
        if (!isBacAll) {
            arr.add(null);
            for (ItemColorDefault itemColorDefault : UtilsColorClock.getArrBg()) {
                ItemBackground i = new ItemBackground(itemColorDefault, null);
                arrAll.add(i);
                arr.add(i);
            }

        }

        // Each value in colorNumberList becomes a flat-color item, with a separate ItemBackground
        // created for each of the three lists.
        for (int i : ctx.getResources().getIntArray(R.array.colorNumberList)) {
            arrAll.add(new ItemBackground(new ItemColorDefault(i), null));
            arrColor.add(new ItemBackground(new ItemColorDefault(i), null));
            arr.add(new ItemBackground(new ItemColorDefault(i), null));
        }

    }


    public void showAll() {
        // The lists are compared by size only; the copy is skipped when arr already has the target
        // length.
        if (arr.size() != arrAll.size()) {
            arr.clear();
            arr.addAll(arrAll);
            notifyDataSetChanged();
        }
    }
    public void showColor() {
        if (arr.size() != arrColor.size()) {
            arr.clear();
            arr.addAll(arrColor);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // Position 0 is always drawn as the picker tile, whatever arr holds there.
        if (position == 0) {
            holder.im.setBackgroundColor(Color.TRANSPARENT);
            holder.im.setImageResource(com.bilali.pksports.R.drawable.ic_color);
        } else {

            // A null at position 1 is the add tile. When arr is the color-only list, position 1
            // holds a color and is drawn normally.
            if (position == 1 && arr.get(position) == null) {
                holder.im.setBackgroundColor(Color.TRANSPARENT);
                holder.im.setImageResource(R.drawable.ic_add_avatar);
            } else {
                ItemBackground itemBackground = arr.get(position);
                // An item without an image is a color: it is drawn as a gradient when cC or cE is
                // not -1, otherwise as the flat color cS.
                if (itemBackground.getImage() == null) {
                    if (itemBackground.getItemColorDefault().cC != -1 || itemBackground.getItemColorDefault().cE != -1) {
                        holder.im.setBackgroundColor(Color.TRANSPARENT);
                        holder.im.setImageDrawable(OtherUtils.makeBgColor(itemBackground.getItemColorDefault().cS,
                                itemBackground.getItemColorDefault().cC, itemBackground.getItemColorDefault().cE));
                    } else {
                        // Clears any image left from a recycled row so the flat background color
                        // shows.
                        holder.im.setImageResource(0);
                        holder.im.setBackgroundColor(itemBackground.getItemColorDefault().cS);

                    }
                } else {
                    // The background is cleared so the image loaded by Glide is not tinted by an
                    // earlier color.
                    holder.im.setBackgroundColor(Color.TRANSPARENT);
                    Glide.with(holder.im.getContext()).load(itemBackground.getImage()).into(holder.im);
                }
            }
        }


    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final ImageView im;

        public Holder(@NonNull View itemView) {
            super(itemView);

            int pa = (int) itemView.getResources().getDimension(R.dimen.pa_rv);
            // Five squares per row, as in the avatar grid: a fifth of the screen width minus both
            // side margins.
            int width = (itemView.getResources().getDisplayMetrics().widthPixels / 5 - pa * 2);
            LinearLayout.LayoutParams parama = new LinearLayout.LayoutParams(width, width);
            parama.setMargins(pa, pa, pa, pa);
            CardView cv = itemView.findViewById(R.id.cv);

            cv.setLayoutParams(parama);
            im = itemView.findViewById(R.id.v_color);

            im.setOnClickListener(this::onSwatchClick);
        }

        public void onSwatchClick(View view) {
            int position = getLayoutPosition();
            if (position == 0) {
                // Opens a flower-wheel picker at density 12. Live selections go to an empty
                // listener, so a color is reported only when the positive button is pressed.
                ColorPickerDialogBuilder
                        .with(im.getContext())
                        .setTitle(im.getContext().getString(R.string.choose_color))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(this::onColorPicked1)
                        .setPositiveButton(view.getContext().getString(R.string.ok_pre), this::onColorPicked)
                        .setNegativeButton(view.getContext().getString(R.string.cancel), this::onColorPicked2)
                        .build()
                        .show();
            } else {
                // Passes the arr entry, which is null for the add tile.
                backgroundResult.onBackgroundResult(position, arr.get(position));
            }

        }

        private void onColorPicked1(int selectedColor) {

        }

        private void onColorPicked2(DialogInterface dialog, int which) {

        }

        private void onColorPicked(DialogInterface dialog, int selectedColor, Integer[] allColors) {
            // A selected value of 0 is not reported. Picked colors are reported with position 0.
            if (selectedColor !=0 ) {
                backgroundResult.onBackgroundResult(0, new ItemBackground(new ItemColorDefault(selectedColor), null));
            }
        }
    }

    public interface BackgroundResult {
        void onBackgroundResult(int p, ItemBackground itemBackground);
    }
}
