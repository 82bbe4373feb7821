/*
 * Pairs the "bowler" key, parsed into the full record Bowler__3, with the "player" key, parsed
 * into Player__7. Gson fills both and leaves either one null when its key is absent.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bowler__2 {
    @SerializedName("bowler")
    @Expose
    private Bowler__3 bowler;
    @SerializedName("player")
    @Expose
    private Player__7 player;

    public Bowler__3 getBowler() {
        return bowler;
    }

    public void setBowler(Bowler__3 bowler) {
        this.bowler = bowler;
    }

    public Player__7 getPlayer() {
        return player;
    }

    public void setPlayer(Player__7 player) {
        this.player = player;
    }

}
