/*
 * Supplies one shared easing curve built from four fixed control values.
 */
package com.dranelio.launcherios.apple.utils.anim;

import android.view.animation.Interpolator;

public class Ease {
    static public Interpolator inOut() {
        return PathInterpolatorCompat.create(0.42f,0.0f,0.58f,1.0f);
    }
}
