package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Batsman2 {

    @SerializedName("batsman")
    @Expose
    private Batsman__3 batsman;
    @SerializedName("player")
    @Expose
    private Player__6 player;

    public Batsman__3 getBatsman() {
        return batsman;
    }

    public void setBatsman(Batsman__3 batsman) {
        this.batsman = batsman;
    }

    public Player__6 getPlayer() {
        return player;
    }

    public void setPlayer(Player__6 player) {
        this.player = player;
    }
}
