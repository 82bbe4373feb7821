/*
 * Draws black text, or while the gradient is enabled, fills the text with a four-colour horizontal
 * gradient across the view's width. changeText fades the text out while sliding it down, swaps in
 * the stored string resource, then fades it back in.
 */
package com.dranelio.launcherios.apple.ui.guild.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

public class TextGradient extends TextView {
    private LinearGradient linearGradient;
    private boolean showGradient = true;


    public TextGradient(Context context) {
        super(context);
        setTextColor(Color.BLACK);
    }

    public void setShowGradient(boolean showGradient) {
        this.showGradient = showGradient;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shader is built on the first draw with the gradient on, once the width is known, and
        // then reused. It ends at 1.1 times the width (e.g. 550 px for a 500 px view), so the last
        // colour stop lies past the right edge.
        if (linearGradient == null && showGradient) {
            linearGradient = new LinearGradient(0, 0, this.getWidth() * 1.1f, 0,
                    new int[]{
                            Color.parseColor("#FFCB52"),
                            Color.parseColor("#FF7B02"),
                            Color.parseColor("#C165DD"),
                            Color.parseColor("#5C27FE")
                    }, null, Shader.TileMode.CLAMP);
            getPaint().setShader(linearGradient);
        }
        super.onDraw(canvas);
    }

    private int text;

    public void changeText(int text) {
        this.text = text;
        // The 300 ms fade-out moves the text down by a quarter of its height, e.g. 20 px for an 80
        // px view; showText runs only when that fade-out ends.
        animate().alpha(0).translationY(getHeight() / 4).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                showText();
            }
        }).start();

    }

    public void showText() {
        setText(text);
        animate().alpha(1).translationY(0).setDuration(300).withEndAction(null).start();
    }
}
