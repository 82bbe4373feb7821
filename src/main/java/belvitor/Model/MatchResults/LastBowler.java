/*
 * Pairs the bowler and player objects that Gson reads from the "bowler" and "player" keys of one
 * JSON object; either is null when its key is absent.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastBowler {
    @SerializedName("bowler")
    @Expose
    private Bowler__4 bowler;
    @SerializedName("player")
    @Expose
    private Player__8 player;

    public Bowler__4 getBowler() {
        return bowler;
    }

    public void setBowler(Bowler__4 bowler) {
        this.bowler = bowler;
    }

    public Player__8 getPlayer() {
        return player;
    }

    public void setPlayer(Player__8 player) {
        this.player = player;
    }
}
