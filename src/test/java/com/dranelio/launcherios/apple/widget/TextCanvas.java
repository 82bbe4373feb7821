package com.dranelio.launcherios.apple.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.List;

/** Test shadow (LEGACY graphics): keeps the texts that the widgets draw into their bitmaps. */
@Implements(Canvas.class)
public class TextCanvas extends ShadowLegacyCanvas {
    /**
     * Static. WeatherWidgetTest clears it after start, so only the sheet's drawing counts.
     */
    public static final List<String> TEXTS = new ArrayList<>();

    @Implementation
    @Override
    protected void drawText(String text, float x, float y, Paint paint) {
        TEXTS.add(text);
        // Passes the call on, so the bitmap is still drawn as it would be without the shadow.
        super.drawText(text, x, y, paint);
    }
}
