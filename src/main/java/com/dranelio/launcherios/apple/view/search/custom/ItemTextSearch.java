/*
 * Builds a horizontal search-suggestion row whose icon, text and trailing arrow are added only
 * when setData runs; setTextSearch can change the text at any time after construction.
 */
package com.dranelio.launcherios.apple.view.search.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;

public class ItemTextSearch extends LinearLayout {

    private final TextM tvSearch;

    public ItemTextSearch(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);

        tvSearch = new TextM(context);
        tvSearch.setTextColor(Color.WHITE);
        tvSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.5f * getResources().getDisplayMetrics().widthPixels / 100);
        tvSearch.setSingleLine();
        // Ellipsizing at the start keeps the end of a long query visible.
        tvSearch.setEllipsize(TextUtils.TruncateAt.START);

    }

    /**
     * Call at most once: tvSearch is added to this layout here, and Android rejects adding a view
     * that already has a parent.
     */
    public void setData(int img) {
        int w = getResources().getDisplayMetrics().widthPixels;
        // icon
        int sizeIcon = 7 * w / 100;
        // At w = 1080 the icon is 75 px square (integer division) and pd is 30 px on each side.
        int pd = (int) (2.8f * w / 100);

        ImageView imIcon = new ImageView(getContext());
        imIcon.setImageResource(img);
        LayoutParams lpIcon = new LayoutParams(sizeIcon, sizeIcon);
        lpIcon.setMargins(pd, pd, pd, pd);
        addView(imIcon, lpIcon);

        // Width 0 with weight 1 lets the text take the space left between the icon and the arrow.
        addView(tvSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        int padding = (int) (4.5f * w / 100);

        ImageView btSearch = new ImageView(getContext());
        btSearch.setPadding(padding, 0, padding, 0);
        btSearch.setImageResource(R.drawable.ic_next);
        addView(btSearch, new LayoutParams((int) (10.9f * w / 100), 6 * w / 100));
    }

    public void setTextSearch(String t) {
        tvSearch.setText(t);
    }
}
