// Stand-in for flask colorpicker (com.github.QuadFlask:colorpicker): told the touched colour.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
