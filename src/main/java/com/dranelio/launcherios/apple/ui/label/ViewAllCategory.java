/*
 * An empty relative layout whose only constructor passes its context to the superclass.
 */
package com.dranelio.launcherios.apple.ui.label;

import android.content.Context;
import android.widget.RelativeLayout;

public class ViewAllCategory extends RelativeLayout {

    public ViewAllCategory(Context context) {
        super(context);
    }
}
