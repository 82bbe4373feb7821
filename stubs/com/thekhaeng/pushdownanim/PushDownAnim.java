// Stand-in for PushDownAnim (com.thekhaeng:pushdownanim): shrinks a view while it is pressed.
package com.thekhaeng.pushdownanim;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class PushDownAnim {
    public static final int MODE_SCALE = 0;
    public static final int MODE_STATIC_DP = 1;
    public static final TimeInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    private final View[] views;
    private int mode = MODE_SCALE;
    private float scale = 0.97f;
    private long durationPush = 50;
    private long durationRelease = 125;
    private TimeInterpolator interpolatorPush = DEFAULT_INTERPOLATOR;
    private TimeInterpolator interpolatorRelease = DEFAULT_INTERPOLATOR;

    private PushDownAnim(View[] views) {
        this.views = views;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static PushDownAnim setPushDownAnimTo(View... views) {
        PushDownAnim anim = new PushDownAnim(views);
        for (View v : views) {
            if (v != null) v.setOnTouchListener(anim::onTouch);
        }
        return anim;
    }

    private boolean onTouch(View v, MotionEvent e) {
        if (!v.isClickable()) return false;
        // With no ACTION_MOVE case, a finger dragged off the view leaves it shrunk until lifted,
        // while the library restores it.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float s = pressedScale(v);
                v.animate().scaleX(s).scaleY(s).setDuration(durationPush).setInterpolator(interpolatorPush).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.animate().scaleX(1f).scaleY(1f).setDuration(durationRelease).setInterpolator(interpolatorRelease).start();
                break;
        }
        return false; // the view goes on handling the touch, so its click still fires
    }

    // MODE_STATIC_DP: the view shrinks by `scale` dp on its longer side; MODE_SCALE: to `scale` of its size
    private float pressedScale(View v) {
        if (mode != MODE_STATIC_DP) return scale;
        int size = Math.max(v.getWidth(), v.getHeight());
        if (size <= 0) return 1f;
        float px = scale * v.getResources().getDisplayMetrics().density;
        return Math.max(0f, (size - px) / size);
    }

    public PushDownAnim setScale(int mode, float scale) {
        this.mode = mode;
        this.scale = scale;
        return this;
    }

    public PushDownAnim setDurationPush(long duration) {
        this.durationPush = duration;
        return this;
    }

    public PushDownAnim setDurationRelease(long duration) {
        this.durationRelease = duration;
        return this;
    }

    public PushDownAnim setInterpolatorPush(TimeInterpolator interpolator) {
        this.interpolatorPush = interpolator;
        return this;
    }

    public PushDownAnim setInterpolatorRelease(TimeInterpolator interpolator) {
        this.interpolatorRelease = interpolator;
        return this;
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        for (View v : views) {
            if (v != null) v.setOnClickListener(listener);
        }
        return this;
    }
}
