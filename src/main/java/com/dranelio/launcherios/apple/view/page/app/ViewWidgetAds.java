/*
 * Widget cell that lays a dim ads notice over its content until a payment is recorded. The
 * constructor builds the notice and an inner container. setApps puts the container into the card,
 * and checkAds adds or removes the notice according to RmSave.getPay.
 */
package com.dranelio.launcherios.apple.view.page.app;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.rm.utils.RmSave;

public class ViewWidgetAds extends ViewWidget {

    final TextM tvAds;
    final RelativeLayout rlView;

    public ViewWidgetAds(Context context) {
        super(context);
        rlView = new RelativeLayout(context);
        // Padding and text size are both 3 percent of screen width, for example 32 px and 32.4 px
        // at 1080.
        int pad = (getResources().getDisplayMetrics().widthPixels * 3) / 100;
        tvAds = new TextM(context);
        tvAds.setTextColor(Color.WHITE);
        // Semi-transparent black lets the widget show through behind the text.
        tvAds.setBackgroundColor(Color.parseColor("#b0000000"));
        tvAds.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((float) getResources().getDisplayMetrics().widthPixels * 3f / 100f));
        tvAds.setGravity(Gravity.CENTER);
        tvAds.setPadding(pad, pad, pad, pad);
        tvAds.setText(R.string.content_dialog_ads_add);
    }

    @Override
    public void setApps(BaseItem apps) {
        super.setApps(apps);
        // Subclasses call this first and add their content to rlView afterwards; the notice, added
        // later by checkAds, is drawn above that content.
        cv.addView(rlView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The indexOfChild checks make repeated calls harmless: the notice is never added twice or
     * removed when absent.
     */
    public void checkAds() {
        if (RmSave.getPay(getContext())) {
            if (rlView.indexOfChild(tvAds) != -1) rlView.removeView(tvAds);
        } else {
            if (rlView.indexOfChild(tvAds) == -1)
                rlView.addView(tvAds, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
