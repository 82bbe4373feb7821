/*
 * TextView whose constructors all replace the typeface with the font loaded from the asset
 * fonts/IOS_0.ttf, so layouts and code get the same font without setting it themselves.
 */
package com.dranelio.launcherios.apple.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextL extends TextView {
    public TextL(Context context) {
        super(context);
        init();
    }

    public TextL(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/IOS_0.ttf"));
    }
}
