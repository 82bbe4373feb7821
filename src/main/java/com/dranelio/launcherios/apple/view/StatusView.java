/*
 * Display states that ViewAppsBot.setStatus maps to cancelling or starting each icon's ring
 * animation.
 */
package com.dranelio.launcherios.apple.view;

public enum StatusView {
    DEFAULT,
    RING
}
