/*
 * Runs an automatic slideshow of eight preview images inside two overlapping rounded cards, with a
 * dot pager below that marks the current image. A handler reruns a runnable every 6.5 seconds that
 * advances the index, calls change to slide the next image in on whichever card is hidden, and
 * updates the dots. Each card also has an endless tilt animation that is started or resumed when
 * the card comes in. start begins or restarts the cycle, stop ends it, and tapping the view calls
 * start.
 */
package com.dranelio.launcherios.apple.ui.custom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.ViewDotPager;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.anim.PathInterpolatorCompat;

public class ViewPreviewMain extends RelativeLayout {

    private final int[] images = new int[]{R.drawable.im_hearder_other, R.drawable.im_hearder_weather, R.drawable.im_hearder_calendar
            , R.drawable.im_hearder_clock_calendar
            , R.drawable.im_hearder_photo, R.drawable.im_hearder_clock, R.drawable.im_hearder_bottom_bar
            , R.drawable.im_header_library};
    private final ViewDotPager viewDotPager;
    /**
     * Index into images of the image currently shown; it is kept across stop and start.
     */
    private int count = 0;
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Incremented before change, so each run shows the image after the one last shown,
            // wrapping from index 7 back to 0.
            count++;
            if (count >= images.length) {
                count = 0;
            }
            // Rescheduling before the work keeps the 6.5-second cycle going until stop removes the
            // runnable.
            handler.postDelayed(this, 6500);
            change();
            viewDotPager.setPageShowFolder(count);
        }
    };
    /**
     * Created with no looper argument, the handler posts to the looper of the thread that builds
     * the view.
     */
    private final Handler handler = new Handler();
    private final CardView cv1;
    private final CardView cv2;
    private final ImageView im1;
    private final ImageView im2;
    private final AnimatorSet anim1;
    private final AnimatorSet anim2;
    /**
     * Chooses which card receives the next image; it flips on every change so the two cards
     * alternate.
     */
    private boolean flagOne;

    public ViewPreviewMain(Context context) {
        super(context);
        cv1 = makeCv();
        // The id lets the dot pager be placed below the first card; both cards use the same
        // layout, so they sit in the same spot.
        cv1.setId(123);
        cv2 = makeCv();
        im1 = makeIm(cv1);
        im2 = makeIm(cv2);
        anim1 = makeAnim(cv1);
        anim2 = makeAnim(cv2);
        viewDotPager = new ViewDotPager(context);
        if (MyShare.getTheme(context))
            viewDotPager.setColor(R.drawable.dot_choose_widget, R.drawable.dot_default_widget);
        else
            viewDotPager.setColor(R.drawable.dot_choose, R.drawable.dot_default);
        viewDotPager.setPageFolder(0, 8);
        LayoutParams vth = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().widthPixels / 13);
        vth.addRule(RelativeLayout.BELOW, cv1.getId());
        addView(viewDotPager, vth);
        // Tapping restarts the slideshow through start.
        setOnClickListener(this::onPreviewClick);
    }

    public void onPreviewClick(View v) {
        start();
    }


    private ImageView makeIm(CardView cv) {
        ImageView im = new ImageView(getContext());
        im.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cv.addView(im, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        return im;
    }

    private CardView makeCv() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int paddHor = (int) (8.5f * metrics.widthPixels / 100f);
        CardView cv = new CardView(getContext());
        cv.setCardBackgroundColor(Color.WHITE);
        cv.setCardElevation(0);
        cv.setRadius(6f * metrics.widthPixels / 100);
        // Card height keeps a 600:277 ratio to the width inside the margins: on a 1080 px screen
        // paddHor is 91, the card is 898 px wide and 898 * 277 / 600 = 414 px tall, with a 22 px
        // top margin.
        LayoutParams lpPrams = new LayoutParams(LayoutParams.MATCH_PARENT, (metrics.widthPixels - paddHor * 2) * 277 / 600);
        lpPrams.setMargins(paddHor, paddHor / 4, paddHor, 0);
        addView(cv, lpPrams);
        return cv;
    }

    private AnimatorSet makeAnim(View meView) {
        // The tilt swings 3.6 degrees each way around the horizontal axis and 2 degrees around the
        // vertical axis, both over 5 seconds so they stay in step.
        final ObjectAnimator animatorX = ObjectAnimator.ofFloat(meView, "rotationX", -3.6f, 3.6f);
        animatonSet(animatorX, 5000);

        final ObjectAnimator animatorY = ObjectAnimator.ofFloat(meView, "rotationY", -2f, 2f);
        animatonSet(animatorY, 5000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        return animatorSet;
    }

    // endless back-and-forth tilt
    private void animatonSet(ObjectAnimator animator, long duration) {
        animator.setDuration(duration);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void anim(View view, float alpha, float translationX) {
        // Fades and slides a card over 600 ms along a custom easing curve.
        view.animate().alpha(alpha).translationX(translationX)
                .setInterpolator(PathInterpolatorCompat.create(0.015, 0.445, 0.3, 1.0)).setDuration(600).start();
    }


    public void change() {
        if (flagOne) {
            flagOne = false;
            im1.setImageResource(images[count]);
            // The incoming card starts transparent and one screen width to the right, then slides
            // into place while the outgoing card fades and slides one width to the left.
            cv1.setAlpha(0f);
            cv1.setTranslationX(getResources().getDisplayMetrics().widthPixels);
            anim(cv1, 1f, 0);
            anim(cv2, 0f, -getResources().getDisplayMetrics().widthPixels);
            // The incoming card's tilt is resumed if it was paused, otherwise started, and the
            // outgoing card's tilt is paused while it runs.
            if (anim1.isStarted() && !anim1.isRunning())
                anim1.resume();
            else
                anim1.start();
            if (anim2.isStarted() && anim2.isRunning())
                anim2.pause();
        } else {
            flagOne = true;
            // Same transition as the branch above, with the roles of the two cards swapped.
            im2.setImageResource(images[count]);
            cv2.setAlpha(0f);
            cv2.setTranslationX(getResources().getDisplayMetrics().widthPixels);
            anim(cv2, 1f, 0);
            anim(cv1, 0f, -getResources().getDisplayMetrics().widthPixels);
            if (anim2.isStarted() && !anim2.isRunning())
                anim2.pause();
            else
                anim2.start();
            if (anim1.isStarted() && anim1.isRunning())
                anim1.pause();
        }
    }

    public void start() {
        // Removing any pending run first leaves only one cycle posted after repeated calls; the
        // first new run happens right away.
        stop();
        handler.post(runnable);
    }

    public void stop() {
        handler.removeCallbacks(runnable);
        // Cancelling ends both tilt sets; the next change starts the incoming card's set again.
        anim1.cancel();
        anim2.cancel();
    }
}
