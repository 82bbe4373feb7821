/*
 * A TextView that applies the bundled font asset fonts/IOS_2.ttf from every constructor, so the
 * font is used whether the view is built in code or inflated from XML.
 */
package com.dranelio.launcherios.apple.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextB extends TextView {
    public TextB(Context context) {
        super(context);
        init();
    }

    public TextB(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A new Typeface is created from the asset for each instance.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/IOS_2.ttf"));
    }
}
