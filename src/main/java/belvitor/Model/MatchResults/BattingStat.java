/*
 * Maps a JSON object of counts, state and out details onto Gson-filled fields, covering a subset
 * of Batsman__3's keys plus inning_order. Each getter and setter reads or replaces one field, so
 * calls need no order.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BattingStat {
    /**
     * Declared first yet paired with the last getter and setter; Gson matches by key name, so
     * neither field order nor method order affects parsing.
     */
    @SerializedName("inning_order")
    @Expose
    private double inningOrder;
    @SerializedName("state")
    @Expose
    private double state;
    @SerializedName("string_state")
    @Expose
    private String stringState;
    /**
     * A missing or null key reads as 0.0, the same as a sent zero.
     */
    @SerializedName("balls_played")
    @Expose
    private double ballsPlayed;
    @SerializedName("runs_scored")
    @Expose
    private double runsScored;
    @SerializedName("boundry_6s_scored")
    @Expose
    private double boundry6sScored;
    @SerializedName("boundry_4s_scored")
    @Expose
    private double boundry4sScored;
    /**
     * Typed String, so text or a bare number maps here, but a JSON object under out_details makes
     * Gson fail the parse.
     */
    @SerializedName("out_details")
    @Expose
    private String outDetails;
    @SerializedName("strike_rate")
    @Expose
    private String strikeRate;

    public double getState() {
        return state;
    }

    public void setState(double state) {
        this.state = state;
    }

    public String getStringState() {
        return stringState;
    }

    /**
     * Changes only the text; state keeps its own value, and nothing ties the two together.
     */
    public void setStringState(String stringState) {
        this.stringState = stringState;
    }

    public double getBallsPlayed() {
        return ballsPlayed;
    }

    public void setBallsPlayed(double ballsPlayed) {
        this.ballsPlayed = ballsPlayed;
    }

    public double getRunsScored() {
        return runsScored;
    }

    public void setRunsScored(double runsScored) {
        this.runsScored = runsScored;
    }

    public double getBoundry6sScored() {
        return boundry6sScored;
    }

    public void setBoundry6sScored(double boundry6sScored) {
        this.boundry6sScored = boundry6sScored;
    }

    public double getBoundry4sScored() {
        return boundry4sScored;
    }

    public void setBoundry4sScored(double boundry4sScored) {
        this.boundry4sScored = boundry4sScored;
    }

    public String getOutDetails() {
        return outDetails;
    }

    public void setOutDetails(String outDetails) {
        this.outDetails = outDetails;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    public void setStrikeRate(String strikeRate) {
        this.strikeRate = strikeRate;
    }

    public double getInningOrder() {
        return inningOrder;
    }

    public void setInningOrder(double inningOrder) {
        this.inningOrder = inningOrder;
    }

}
