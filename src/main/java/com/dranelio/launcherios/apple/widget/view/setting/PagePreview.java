/*
 * Places one page's card on a horizontal strip, offset from the page currently shown. onTran makes
 * the card follow a drag and actionAnim settles it on a new page. A looping tilt rocks the card
 * around both axes.
 */
package com.dranelio.launcherios.apple.widget.view.setting;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.cardview.widget.CardView;

public class PagePreview {
    private final CardView cardView;
    private final AnimatorSet animationSet;
    private final int page;
    private final float w;
    private final float tranX;
    private int pageShow;

    public PagePreview(CardView cardView, int page, int pageShow, int pageGap) {
        this.cardView = cardView;
        this.pageShow = pageShow;

        this.page = page;
        w = cardView.getResources().getDisplayMetrics().widthPixels;
        // This is the spacing between neighbouring cards. With w = 1080 and pageGap = 40 it is 540
        // + 20 - 43.2 = 516.8. pageGap / 2 is integer division, so an odd gap loses its half
        // pixel.
        tranX = w / 2 + pageGap / 2 - w / 25;
        cardView.setTranslationX((page - pageShow) * tranX);

        // Both rotations last 7 s and reverse endlessly, so the card keeps rocking until
        // stopAnimCv.
        ObjectAnimator animCvX = ObjectAnimator.ofFloat(cardView, "rotationX", -3.6f, 3.6f);
        animCvX.setDuration(7000);
        animCvX.setRepeatCount(Animation.INFINITE);
        animCvX.setRepeatMode(ValueAnimator.REVERSE);
        animCvX.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator animCvY = ObjectAnimator.ofFloat(cardView, "rotationY", -2, 2);
        animCvY.setDuration(7000);
        animCvY.setRepeatCount(Animation.INFINITE);
        animCvY.setRepeatMode(ValueAnimator.REVERSE);
        animCvY.setInterpolator(new AccelerateDecelerateInterpolator());

        animationSet = new AnimatorSet();
        animationSet.playTogether(animCvX, animCvY);

        startAnimCv();
    }

    public void onTran(float offset) {
        // An offset of w moves the card one full slot. Dragging 540 px with w = 1080 and tranX =
        // 516.8 shifts it by 258.4.
        cardView.setTranslationX((page - pageShow) * tranX + (offset / w * tranX));
    }

    public void actionAnim(int pageShow) {
        // Stored so that later onTran calls measure from the new page.
        this.pageShow = pageShow;
        cardView.animate().translationX((page - pageShow) * tranX).setDuration(300).setInterpolator(new DecelerateInterpolator(1.3f)).start();
    }


    public void startAnimCv() {
        // The guard stops repeated calls from restarting the tilt midway. After stopAnimCv,
        // isStarted is false again, so this starts it once more.
        if (!animationSet.isStarted()) animationSet.start();
    }

    public void stopAnimCv() {
        animationSet.cancel();
    }

    public CardView getCardView() {
        return cardView;
    }
}
