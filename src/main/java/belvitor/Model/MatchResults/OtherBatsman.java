/*
 * Pairs a batsman entry with its player record, as Gson reads them from the JSON keys batsman and
 * player; either field stays null when its key is missing.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtherBatsman {

    @SerializedName("batsman")
    @Expose
    private Batsman__1 batsman;
    @SerializedName("player")
    @Expose
    private Player__2 player;

    public Batsman__1 getBatsman() {
        return batsman;
    }

    public void setBatsman(Batsman__1 batsman) {
        this.batsman = batsman;
    }

    public Player__2 getPlayer() {
        return player;
    }

    public void setPlayer(Player__2 player) {
        this.player = player;
    }

}
