package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ManOfMatch {

    @SerializedName("id")
    @Expose
    private double id;
    @SerializedName("player")
    @Expose
    private Player player;

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }
}
