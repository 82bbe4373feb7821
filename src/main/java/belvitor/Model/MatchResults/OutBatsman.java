/*
 * Has the same two-key shape as OtherBatsman but is bound to the Batsman and Player__1 types; Gson
 * fills both fields and leaves either null when its key is absent.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutBatsman {

    @SerializedName("batsman")
    @Expose
    private Batsman batsman;
    @SerializedName("player")
    @Expose
    private Player__1 player;

    public Batsman getBatsman() {
        return batsman;
    }

    public void setBatsman(Batsman batsman) {
        this.batsman = batsman;
    }

    public Player__1 getPlayer() {
        return player;
    }

    public void setPlayer(Player__1 player) {
        this.player = player;
    }

}
