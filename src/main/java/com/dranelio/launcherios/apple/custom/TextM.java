/*
 * TextView whose constructors all replace the typeface with the font loaded from the asset
 * fonts/IOS_1.otf; the views and dialogs here use it for most of their text.
 */
package com.dranelio.launcherios.apple.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextM extends TextView {
    public TextM(Context context) {
        super(context);
        init();
    }

    public TextM(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextM(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/IOS_1.otf"));
    }
}
