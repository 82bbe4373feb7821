/*
 * Full-screen layer that pops a card of phone numbers out from a tapped point. onShowView rebuilds
 * the card's rows, positions the card so its scale pivot sits at the tap point, and grows it with
 * an overshoot. Tapping the background shrinks the card, then calls ShowPhoneResult.onEnd 100 ms
 * later so the owner can detach the layer. The card is two thirds of the screen width.
 */
package com.dranelio.launcherios.apple.view.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.item.ItemPhone;
import com.dranelio.launcherios.apple.view.search.custom.ItemViewPhone;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ViewShowPhone extends RelativeLayout {
    private final CardView cvShow;
    private ShowPhoneResult showPhoneResult;

    public void setShowPhoneResult(ShowPhoneResult showPhoneResult) {
        this.showPhoneResult = showPhoneResult;
    }

    public ViewShowPhone(Context context) {
        super(context);

        int maxWidth = getResources().getDisplayMetrics().widthPixels;
        // For example 1080*63/1800 = 37 px; used for the margins, corner radius and elevation.
        int margin = maxWidth*63/1800;

        cvShow = new CardView(context);
        cvShow.setCardBackgroundColor(Color.parseColor("#474747"));
        cvShow.setRadius(margin);
        cvShow.setCardElevation(margin);
        // The card starts scaled to 0 and transparent so that onShowView can grow it.
        cvShow.setScaleX(0);
        cvShow.setScaleY(0);
        cvShow.setAlpha(0);
        LayoutParams lp = new LayoutParams((int)(66.7f*maxWidth/100), LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, margin);
        addView(cvShow, lp);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {onBackgroundClick(v);}
        });
    }

    public void onShowView(int x, int y, ArrayList<ItemPhone> arrData) {
        // Clears earlier rows so the same card can be reused.
        cvShow.removeAllViews();

        int maxWidth = getResources().getDisplayMetrics().widthPixels;
        int itemHeight = (int)(maxWidth*16.2f/100);

        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.VERTICAL);

        // padding holds the content height: the rows plus one 1 px divider per gap. At 1080 px
        // width, itemHeight is 174, so 3 numbers give 3*174+2 = 524. Five or more numbers are
        // capped at four visible rows, 699 px, inside a scroll view.
        int padding;
        if (arrData.size()<5) {
            padding = arrData.size()*itemHeight+arrData.size()-1;
            cvShow.addView(ll, -1, -2);
        } else {
            padding = 4*itemHeight+3;
            ScrollView sView = new ScrollView(getContext());
            sView.setVerticalScrollBarEnabled(false);
            cvShow.addView(sView, -1, padding);
            sView.addView(ll, -1, -1);
            OverScrollDecoratorHelper.setUpOverScroll(sView);
        }

        for (int i = 0; i < arrData.size(); i++) {
            if (i != 0) addDivider(ll);
            ItemViewPhone viewItem = new ItemViewPhone(getContext());
            viewItem.setPhone(arrData.get(i));
            ll.addView(viewItem, -1, itemHeight);
        }

        // The pivot is at 53% of width (572 px) horizontally and at the content height plus
        // width/23 vertically. Translating by the tap point minus the pivot places the pivot at
        // the tap point, shifted by the card's margin, so the card grows out from there.
        int resizeIconX = (int)(53*maxWidth/100);
        int resizeIconY = padding+maxWidth/23;
        cvShow.setTranslationX(x-resizeIconX);
        cvShow.setTranslationY(y-resizeIconY);

        cvShow.setPivotX(resizeIconX);
        cvShow.setPivotY(resizeIconY);
        cvShow.animate().scaleX(1).scaleY(1).alpha(1).setDuration(400).setInterpolator(new OvershootInterpolator()).start();
    }

    public void onEndView() {
        // Shrinks the card and then schedules the end callback. showPhoneResult must already be
        // set, as ViewSearch does when it creates this view.
        cvShow.animate().scaleX(0).scaleY(0).alpha(0).setDuration(400).setInterpolator(new DecelerateInterpolator()).withEndAction(new Runnable() {
            @Override
            public void run() {
                scheduleNotifyEnd();
            }
        }).start();
    }

    public void notifyEnd() {
        showPhoneResult.onEnd();
    }

    public void scheduleNotifyEnd() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               notifyEnd();
            }
        }, 100);
    }

    public void onBackgroundClick(View view) {
        onEndView();
    }

    private void addDivider(LinearLayout ll) {
        View vDivider = new View(getContext());
        vDivider.setBackgroundColor(getResources().getColor(R.color.divider));
        // 1 px high, matching the +1 per gap counted in the height in onShowView.
        ll.addView(vDivider, -1, 1);
    }

    public interface ShowPhoneResult {
        void onEnd();
    }
}
