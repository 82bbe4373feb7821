/*
 * Builds a cubic Bezier timing curve from control points (x1,y1) and (x2,y2), narrowing the
 * doubles to the floats PathInterpolator takes.
 */
package com.dranelio.launcherios.apple.utils.anim;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class PathInterpolatorCompat {
    // callers pass double literals
    public static Interpolator create(double x1, double y1, double x2, double y2) {
        return new PathInterpolator((float) x1, (float) y1, (float) x2, (float) y2);
    }
}
