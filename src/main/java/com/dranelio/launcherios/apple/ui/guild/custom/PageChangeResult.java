/*
 * Receives each new page number from LayoutButton and a finish signal after the last page.
 */
package com.dranelio.launcherios.apple.ui.guild.custom;

public interface PageChangeResult {

    void onPageChange(int page);

    void onDone();
}
