/*
 * Callbacks the premium view raises: close the screen, or buy the given product id.
 */
package com.dranelio.launcherios.apple.ui.premium;

public interface PremiumResult {
    void onClose();
    void onBuy(String id);
}
