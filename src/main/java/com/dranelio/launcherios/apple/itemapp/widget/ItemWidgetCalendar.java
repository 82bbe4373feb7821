/*
 * Stores the saved appearance of a widget: a background string, three numbered colors, a
 * colorToday and a colorOther value, and a font string, each under its annotated JSON key. The
 * size constructor assigns a timestamp id and leaves the appearance at Java defaults. The copy
 * constructor clones another instance, id included. apply copies only the appearance onto an
 * existing instance, so that instance keeps its id, span and label.
 */
package com.dranelio.launcherios.apple.itemapp.widget;

import com.google.gson.annotations.SerializedName;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;

public class ItemWidgetCalendar extends ItemWidget {

    @SerializedName("imBg")
    private String imBg;
    @SerializedName("color1")
    private int color1;
    @SerializedName("color2")
    private int color2;
    @SerializedName("color3")
    private int color3;
    @SerializedName("colorToday")
    private int colorToday;
    @SerializedName("colorOther")
    private int colorOther;
    @SerializedName("font")
    private String font;

    /**
     * No default colors or style are set: imBg and font start null and every color int starts at
     * 0.
     */
    public ItemWidgetCalendar(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
    }

    public ItemWidgetCalendar(ItemWidgetCalendar widget) {
        // The copy takes the source id rather than a new timestamp.
        super(widget.getId(), widget.getSpanX(), widget.getSpanY(), widget.label);
        imBg = widget.getImBg();
        color1 = widget.getColor1();
        color2 = widget.getColor2();
        color3 = widget.getColor3();
        colorToday = widget.getColorToday();
        colorOther = widget.getColorOther();
        font = widget.getFont();
    }

    public void apply(ItemWidgetCalendar widget) {
        // Mirrors the copy constructor field for field; a field missing from either one is dropped
        // on that path only.
        imBg = widget.getImBg();
        color1 = widget.getColor1();
        color2 = widget.getColor2();
        color3 = widget.getColor3();
        colorToday = widget.getColorToday();
        colorOther = widget.getColorOther();
        font = widget.getFont();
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

    public int getColorToday() {
        return colorToday;
    }

    public void setColorToday(int colorToday) {
        this.colorToday = colorToday;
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
}
