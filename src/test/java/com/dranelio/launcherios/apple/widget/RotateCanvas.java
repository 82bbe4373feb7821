package com.dranelio.launcherios.apple.widget;

import android.graphics.Canvas;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.List;

/** Test shadow (LEGACY graphics): keeps the rotations that the widgets draw their hands with. */
@Implements(Canvas.class)
public class RotateCanvas extends ShadowLegacyCanvas {
    /**
     * Static, so it outlives a test; a reader must clear it before the drawing it checks.
     */
    public static final List<Float> ROTATIONS = new ArrayList<>();

    @Implementation
    protected void rotate(float degrees) {
        // super is not called, so the legacy canvas records no rotation of its own.
        ROTATIONS.add(degrees);
    }
}
