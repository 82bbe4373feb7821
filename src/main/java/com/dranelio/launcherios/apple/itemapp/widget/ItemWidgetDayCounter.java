/*
 * Keeps the saved state of a widget with the same fields as ItemWidgetCountdown except font1:
 * style, background, three numbered colors, text color, one font, a long time, an ItemPaths icon
 * list, a content string and two avatar strings, each under its annotated JSON key. The size
 * constructor starts new instances at style 8. The copy constructor duplicates all twelve fields
 * along with the source id, span and label. apply overwrites the twelve fields on an existing
 * instance and keeps its own id, span and label.
 */
package com.dranelio.launcherios.apple.itemapp.widget;

import com.google.gson.annotations.SerializedName;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.widget.icon.item.ItemPaths;

import java.util.ArrayList;

public class ItemWidgetDayCounter extends ItemWidget {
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
    /**
     * Held as given, with no conversion or check here; 0 until set.
     */
    @SerializedName("time")
    private long time;
    /**
     * Null on a new instance, because no constructor creates a list.
     */
    @SerializedName("arrIcon")
    private ArrayList<ItemPaths> arrIcon;
    @SerializedName("content")
    private String content;
    @SerializedName("ava1")
    private String ava1;
    @SerializedName("ava2")
    private String ava2;

    public ItemWidgetDayCounter(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
        // Style 8 is the start value only; nothing bounds later values.
        style = 8;
    }

    public ItemWidgetDayCounter(ItemWidgetDayCounter w) {
        super(w.getId(), w.getSpanX(), w.getSpanY(), w.label);
        style = w.getStyle();
        imBg = w.getImBg();
        color1 = w.getColor1();
        color2 = w.getColor2();
        color3 = w.getColor3();
        colorText = w.getColorText();
        font = w.getFont();
        time = w.getTime();
        // The list reference is shared, so the copy and the source see each other's icon changes.
        arrIcon = w.getArrIcon();
        content = w.getContent();
        ava1 = w.getAva1();
        ava2 = w.getAva2();
    }

    /**
     * Keep this field list in step with the copy constructor; a field left out of one would be
     * dropped on that path only.
     */
    public void apply(ItemWidgetDayCounter w) {
        style = w.getStyle();
        imBg = w.getImBg();
        color1 = w.getColor1();
        color2 = w.getColor2();
        color3 = w.getColor3();
        colorText = w.getColorText();
        font = w.getFont();
        time = w.getTime();
        // The target ends up holding w's list object itself.
        arrIcon = w.getArrIcon();
        content = w.getContent();
        ava1 = w.getAva1();
        ava2 = w.getAva2();
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    public ArrayList<ItemPaths> getArrIcon() {
        return arrIcon;
    }

    public void setArrIcon(ArrayList<ItemPaths> arrIcon) {
        this.arrIcon = arrIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAva1() {
        return ava1;
    }

    public void setAva1(String ava1) {
        this.ava1 = ava1;
    }

    public String getAva2() {
        return ava2;
    }

    public void setAva2(String ava2) {
        this.ava2 = ava2;
    }
}
