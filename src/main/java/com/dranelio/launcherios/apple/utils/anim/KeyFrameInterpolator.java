/*
 * Rescales a base interpolator into each span between consecutive key fractions, so every span
 * eases on its own instead of one curve covering the whole animation. The two factories pair the
 * shared Ease curve or a custom path curve with the fractions.
 */
package com.dranelio.launcherios.apple.utils.anim;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public class KeyFrameInterpolator implements Interpolator {
    private TimeInterpolator interpolator;
    private float[] fractions;

    static public KeyFrameInterpolator easeInOut(float... fractions) {
        KeyFrameInterpolator interpolator = new KeyFrameInterpolator(Ease.inOut());
        interpolator.setFractions(fractions);
        return interpolator;
    }

    static public KeyFrameInterpolator pathInterpolator(float x1, float y1, float x2, float y2, float... fractions) {
        KeyFrameInterpolator interpolator = new KeyFrameInterpolator(PathInterpolatorCompat.create(x1, y1, x2, y2));
        interpolator.setFractions(fractions);
        return interpolator;
    }

    public KeyFrameInterpolator(TimeInterpolator interpolator, float... fractions) {
        this.interpolator = interpolator;
        this.fractions = fractions;
    }

    public void setFractions(float... fractions) {
        this.fractions = fractions;
    }

    @Override
    public float getInterpolation(float input) {
        // With no fractions, or only one, there is no span, so the base curve covers the whole
        // input.
        if (this.fractions.length <= 1) {
            return interpolator.getInterpolation(input);
        }

        // Spans are checked in order with both ends inclusive, so the fractions must ascend. For
        // example, with fractions 0, 0.5, 1 an input of 0.75 maps to local 0.5 in the second span
        // and returns 0.5 + f(0.5) * 0.5, where f is the base curve.
        for (int i = 0; i < this.fractions.length - 1; i++) {
            float from = this.fractions[i];
            float to = this.fractions[i + 1];
            float range = to - from;
            if (input >= from && input <= to) {
                return from + interpolator.getInterpolation((input - from) / range) * range;
            }
        }

        // Input outside every span, such as below the first fraction, falls back to the plain base
        // curve.
        return interpolator.getInterpolation(input);
    }
}
