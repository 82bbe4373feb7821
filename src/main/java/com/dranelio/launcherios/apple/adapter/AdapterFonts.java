/*
 * Lists every file in the assets "fonts" folder, rendering the same sample text in each typeface.
 * The file names are read once in the constructor, and if listing throws, the adapter shows no
 * rows. A tap reports the file name under the row through FontsResult.
 */
package com.dranelio.launcherios.apple.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;

import java.io.IOException;

public class AdapterFonts extends RecyclerView.Adapter<AdapterFonts.Holder> {
    private final FontsResult fontsResult;
    private String[] fonts;
    private final String sample;

    public AdapterFonts(Context ctx, String sample, FontsResult fontsResult) {
        this.fontsResult = fontsResult;
        this.sample = sample;
        try {
            // Names are relative to the "fonts" folder, which is why binding prefixes "fonts/".
            fonts = ctx.getAssets().list("fonts");
        } catch (IOException e) {
            fonts = new String[]{};
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fonts, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A new Typeface is created from the asset on every bind; none is cached.
        holder.tv.setTypeface(Typeface.createFromAsset(holder.tv.getContext().getAssets(), "fonts/" + fonts[position]));

    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView tv;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(com.bilali.pksports.R.id.tv_font);
            // The sample text is the same for every row, so it is set once per holder and only the
            // typeface changes on bind.
            this.tv.setText(sample);
            tv.setOnClickListener(this::onFontClick);
        }

        public void onFontClick(View view) {
            fontsResult.onFont(fonts[getLayoutPosition()]);
        }
    }

    public interface FontsResult {
        void onFont(String typeface);
    }
}
