// Stand-in for flask colorpicker (com.github.QuadFlask:colorpicker): the positive button's listener.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
