/*
 * Lets the guide's view logic tell its host that the last page was confirmed.
 */
package com.dranelio.launcherios.apple.ui.guild;

public interface GuildResult {

    void onDone();
}
