package com.dranelio.launcherios.apple.ui.custom;

import android.content.Context;

import com.helping.mualim.saltana.oman.alaktarooni.R;

/** One app row of the change-label list: icon, label and a rename button. */
public class LayoutChangeLabel extends LayoutAppHide {

    public LayoutChangeLabel(Context context) {
        super(context);
        imAction.setImageResource(R.drawable.ic_item_next_main);
        setOnClickListener(this::onActionClicked);
    }
}
