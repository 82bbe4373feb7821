/*
 * Records the saved look of a widget: a style number, one ItemTimeShow, a background string, three
 * numbered colors, a text color and two font strings, each serialized under its annotated key. The
 * size constructor starts new instances at style 7 and leaves every other field at its Java
 * default. The copy constructor and apply both copy all nine fields. The copy constructor also
 * takes the source id, span and label, while apply keeps the target's own.
 */
package com.dranelio.launcherios.apple.itemapp.widget;

import com.google.gson.annotations.SerializedName;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.widget.W_clock.item.ItemTimeShow;

public class ItemWidgetColorClock extends ItemWidget {
    @SerializedName("style")
    private int style;
    /**
     * No default is assigned, so it is null on a freshly built instance until set.
     */
    @SerializedName("itemTimeShow")
    private ItemTimeShow itemTimeShow;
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
    /**
     * A second font string beside font; both the copy constructor and apply carry it.
     */
    @SerializedName("font1")
    private String font1;

    public ItemWidgetColorClock(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
        // 7 is only the start value; nothing here limits which style numbers are allowed.
        style = 7;
    }

    public ItemWidgetColorClock(ItemWidgetColorClock w) {
        super(w.getId(), w.getSpanX(), w.getSpanY(), w.label);
        style = w.getStyle();
        // The ItemTimeShow reference is assigned, not duplicated, so the copy and the source share
        // one object and a change made through either one shows in both.
        itemTimeShow = w.getItemTimeShow();
        imBg = w.getImBg();
        color1 = w.getColor1();
        color2 = w.getColor2();
        color3 = w.getColor3();
        colorText = w.getColorText();
        font = w.getFont();
        font1 = w.getFont1();
    }

    public void apply(ItemWidgetColorClock w) {
        style = w.getStyle();
        // After apply, this widget and w also share one ItemTimeShow object.
        itemTimeShow = w.getItemTimeShow();
        imBg = w.getImBg();
        color1 = w.getColor1();
        color2 = w.getColor2();
        color3 = w.getColor3();
        colorText = w.getColorText();
        font = w.getFont();
        font1 = w.getFont1();
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public ItemTimeShow getItemTimeShow() {
        return itemTimeShow;
    }

    public void setItemTimeShow(ItemTimeShow itemTimeShow) {
        this.itemTimeShow = itemTimeShow;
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

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getFont1() {
        return font1;
    }

    public void setFont1(String font1) {
        this.font1 = font1;
    }
}
