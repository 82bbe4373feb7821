/*
 * Describes a shortcut entry in one of two forms, a platform ShortcutInfo with its Drawable or a
 * pair of int values for text and image; each constructor fills one form only.
 */
package com.dranelio.launcherios.apple.item;

import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;

public class ItemShortcut {

    private ShortcutInfo shortcutInfo;
    private int text;
    private int image;
    private Drawable drawable;

    public ItemShortcut(ShortcutInfo shortcutInfo, Drawable drawable) {
        this.shortcutInfo = shortcutInfo;
        this.drawable = drawable;
    }

    /**
     * Here shortcutInfo and drawable stay null; the other constructor leaves text and image at 0.
     */
    public ItemShortcut(int text, int image) {
        this.text = text;
        this.image = image;
    }

    public int getImage() {
        return image;
    }

    public int getText() {
        return text;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public ShortcutInfo getShortcutInfo() {
        return shortcutInfo;
    }
}
