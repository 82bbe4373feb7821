package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Batsman1 {

    @SerializedName("batsman")
    @Expose
    private Batsman__2 batsman;
    @SerializedName("player")
    @Expose
    private Player__5 player;

    public Batsman__2 getBatsman() {
        return batsman;
    }

    public void setBatsman(Batsman__2 batsman) {
        this.batsman = batsman;
    }

    public Player__5 getPlayer() {
        return player;
    }

    public void setPlayer(Player__5 player) {
        this.player = player;
    }
}
