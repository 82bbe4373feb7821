/*
 * Pairs two nested JSON objects: the "bowler" key is parsed into Bowler__1 and the "player" key
 * into Player__3. Gson fills both and leaves either one null when its key is absent.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bowler {
    @SerializedName("bowler")
    @Expose
    private Bowler__1 bowler;
    @SerializedName("player")
    @Expose
    private Player__3 player;

    public Bowler__1 getBowler() {
        return bowler;
    }

    public void setBowler(Bowler__1 bowler) {
        this.bowler = bowler;
    }

    public Player__3 getPlayer() {
        return player;
    }

    public void setPlayer(Player__3 player) {
        this.player = player;
    }

}
