// Stand-in for flask colorpicker (com.github.QuadFlask:colorpicker): told each time the user touches
// a colour in the wheel.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
