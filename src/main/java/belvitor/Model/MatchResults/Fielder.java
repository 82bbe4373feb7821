/*
 * Wraps the single player object that Gson reads from a fielder's "player" key; it stays null when
 * that key is absent.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fielder {
    @SerializedName("player")
    @Expose
    private Player__4 player;

    public Player__4 getPlayer() {
        return player;
    }

    public void setPlayer(Player__4 player) {
        this.player = player;
    }
}
