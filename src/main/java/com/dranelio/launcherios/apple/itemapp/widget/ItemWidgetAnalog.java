/*
 * Holds the saved settings of one widget: a style number, a background string, three numbered
 * colors, a text color, an extra color, a font string and a circle flag. Gson writes each field to
 * JSON under the key in its annotation. The size constructor gives a new instance a timestamp id
 * and style 6. The copy constructor clones another instance, id included. apply overwrites only
 * the settings, so values edited on a copy can be pushed back onto the source without changing its
 * id, span or label.
 */
package com.dranelio.launcherios.apple.itemapp.widget;

import com.google.gson.annotations.SerializedName;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;

public class ItemWidgetAnalog extends ItemWidget {

    /**
     * Starts at 6 in the size constructor; the copy constructor, apply and setStyle replace it
     * with any int, since no range is checked.
     */
    @SerializedName("style")
    private int style;
    @SerializedName("imBg")
    private String imBg;
    @SerializedName("color1")
    private int color1;
    @SerializedName("color2")
    private int color2;
    @SerializedName("color3")
    private int color3;
    @SerializedName("colorText")
    private int colorText;
    @SerializedName("font")
    private String font;

    @SerializedName("colorOther")
    private int colorOther;
    @SerializedName("circle")
    private boolean circle;
    public ItemWidgetAnalog(int spanX, int spanY, String label) {
        // The id is the current time in milliseconds, not a value derived from the arguments.
        super(System.currentTimeMillis(), spanX, spanY, label);
        style = 6;
    }

    public ItemWidgetAnalog(ItemWidgetAnalog widget) {
        // Passing the source id means the copy and the source carry the same id.
        super(widget.getId(), widget.getSpanX(), widget.getSpanY(), widget.label);
        style = widget.getStyle();
        imBg = widget.getImBg();
        color1 = widget.getColor1();
        color2 = widget.getColor2();
        color3 = widget.getColor3();
        colorText = widget.getColorText();
        font = widget.getFont();
        colorOther = widget.colorOther;
        circle = widget.circle;
    }

    public void apply(ItemWidgetAnalog widget) {
        // Copies the same nine setting fields as the copy constructor; a field added to the class
        // must be added to both, or it is lost on one path.
        style = widget.getStyle();
        imBg = widget.getImBg();
        color1 = widget.getColor1();
        color2 = widget.getColor2();
        color3 = widget.getColor3();
        colorText = widget.getColorText();
        font = widget.getFont();
        colorOther = widget.colorOther;
        circle = widget.circle;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getImBg() {
        return imBg;
    }

    public void setImBg(String imBg) {
        this.imBg = imBg;
    }

    public int getColor1() {
        return color1;
    }

    public void setColor1(int color1) {
        this.color1 = color1;
    }

    public int getColor2() {
        return color2;
    }

    public void setColor2(int color2) {
        this.color2 = color2;
    }

    public int getColor3() {
        return color3;
    }

    public void setColor3(int color3) {
        this.color3 = color3;
    }

    public int getColorText() {
        return colorText;
    }

    public void setColorText(int colorText) {
        this.colorText = colorText;
    }

    public int getColorOther() {
        return colorOther;
    }

    public void setColorOther(int colorOther) {
        this.colorOther = colorOther;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public boolean isCircle() {
        return circle;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

}
