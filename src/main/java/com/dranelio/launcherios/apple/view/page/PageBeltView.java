/*
 * Adds a page-linked blur layer to PageView: while pages slide, the blur's alpha follows how much
 * of this page is still on screen, and when a page is chosen it fades fully in on the first or
 * last page and otherwise fades out and hides. setViewBlur must run before onMovePage or action,
 * which use the blur directly. Touches also reach onSwipeTouchListener before normal dispatch.
 */
package com.dranelio.launcherios.apple.view.page;

import android.content.Context;
import android.view.MotionEvent;

import com.github.mmin18.widget.RealtimeBlurView;
import com.dranelio.launcherios.apple.custom.MyViewBlur;

public class PageBeltView extends PageView {

    RealtimeBlurView vBlurTop;
    private MyViewBlur vBlur;


    public void setViewBlur(MyViewBlur mViewBlur) {
        vBlur = mViewBlur;
    }

    public PageBeltView(Context context) {
        super(context);
        // An empty listener still makes the view clickable, so taps on blank areas stop here.
        setOnClickListener(v -> {

        });
    }

    @Override
    public void onMovePage(float positionOffset, int position) {
        super.onMovePage(positionOffset, position);
        // For positions 2 through allPage - 3 the blur is simply hidden.
        if (position > 1 && position < allPage - 2 && vBlur.getVisibility() == VISIBLE)
            vBlur.setVisibility(GONE);

        // Nothing changes once the page is a full screen width off center.
        if (Math.abs(getTranslationX()) >= getResources().getDisplayMetrics().widthPixels - 1) {
            return;
        }
        // When the pager reports this same page, positive offsets on page 0 and negative offsets
        // on any other page are ignored.
        if (page == position) {
            if (page == 0) {
                if (positionOffset > 0) {
                    return;
                }
            } else if (positionOffset < 0) {
                return;
            }
        }
        float wS = getResources().getDisplayMetrics().widthPixels;
        // Fraction of the page still on screen: width 1080 with translationX -270 gives 0.75;
        // values under 0.05 snap to 0 and over 0.95 to 1.
        float al = (wS - Math.abs(getTranslationX())) / wS;
        if (al < 0.05f) {
            al = 0f;
        } else if (al > 0.95f) {
            al = 1f;
        }
        vBlur.setAlpha(al);
        if (al == 0) {
            if (vBlur.getVisibility() == VISIBLE)
                vBlur.setVisibility(GONE);
            else {
                return;
            }
        } else {
            if (vBlur.getVisibility() == GONE)
                vBlur.setVisibility(VISIBLE);
        }


    }

    @Override
    public void action(int id, int duration) {
        super.action(id, duration);
        if (id == 0 || id == allPage - 1) {
            vBlur.animate().setDuration(duration).alpha(1f).start();
        } else
            vBlur.animate().setDuration(duration).alpha(0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    hideBlurView();
                }
            }).start();
    }

    public void hideBlurView() {
        if (vBlur.getVisibility() == VISIBLE) {
            vBlur.setVisibility(GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The swipe listener sees every event, whatever the children do, and its result does not
        // change dispatch.
        if (onSwipeTouchListener != null) {
            onSwipeTouchListener.onTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }


}
