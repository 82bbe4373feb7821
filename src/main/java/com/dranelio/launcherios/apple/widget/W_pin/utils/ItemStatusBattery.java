/*
 * Holds, with no setters, whether the battery is charging or full, and its percentage, as read by
 * UtilsPin.
 */
package com.dranelio.launcherios.apple.widget.W_pin.utils;

public class ItemStatusBattery {
    private boolean isChange;
    private int per;

    public ItemStatusBattery(boolean isChange, int per) {
        this.isChange = isChange;
        this.per = per;
    }

    public boolean isChange() {
        return isChange;
    }

    public int getPer() {
        return per;
    }
}
