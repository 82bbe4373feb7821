package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Batsman__1 {
    @SerializedName("id")
    @Expose
    private  double id;
    @SerializedName("state")
    @Expose
    private double state;
    @SerializedName("match_players_series_team_id")
    @Expose
    private double matchPlayersSeriesTeamId;
    @SerializedName("inning_id")
    @Expose
    private double inningId;
    @SerializedName("runs_scored")
    @Expose
    private double runsScored;
    @SerializedName("balls_played")
    @Expose
    private double ballsPlayed;
    @SerializedName("boundry_4s_scored")
    @Expose
    private double boundry4sScored;
    @SerializedName("boundry_6s_scored")
    @Expose
    private double boundry6sScored;
    @SerializedName("strike_rate")
    @Expose
    private String strikeRate;
    @SerializedName("out_details")
    @Expose
    private String outDetails;
    @SerializedName("overs_bowled")
    @Expose
    private String oversBowled;
    @SerializedName("overs_maiden")
    @Expose
    private double oversMaiden;
    @SerializedName("runs_given")
    @Expose
    private double runsGiven;
    @SerializedName("wickets_taken")
    @Expose
    private double wicketsTaken;
    @SerializedName("dots_bowled")
    @Expose
    private double dotsBowled;
    @SerializedName("boundry_4s_given")
    @Expose
    private double boundry4sGiven;
    @SerializedName("boundry_6s_given")
    @Expose
    private double boundry6sGiven;
    @SerializedName("econ")
    @Expose
    private String econ;
    @SerializedName("wides_bowled")
    @Expose
    private double widesBowled;
    @SerializedName("no_balls_bowled")
    @Expose
    private double noBallsBowled;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("order")
    @Expose
    private double order;
    @SerializedName("on_strike")
    @Expose
    private Object onStrike;
    @SerializedName("non_strike")
    @Expose
    private Object nonStrike;
    @SerializedName("alert_50")
    @Expose
    private Boolean alert50;
    @SerializedName("alert_100")
    @Expose
    private Boolean alert100;
    @SerializedName("string_state")
    @Expose
    private String stringState;

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public double getState() {
        return state;
    }

    public void setState(double state) {
        this.state = state;
    }

    public double getMatchPlayersSeriesTeamId() {
        return matchPlayersSeriesTeamId;
    }

    public void setMatchPlayersSeriesTeamId(double matchPlayersSeriesTeamId) {
        this.matchPlayersSeriesTeamId = matchPlayersSeriesTeamId;
    }

    public double getInningId() {
        return inningId;
    }

    public void setInningId(double inningId) {
        this.inningId = inningId;
    }

    public double getRunsScored() {
        return runsScored;
    }

    public void setRunsScored(double runsScored) {
        this.runsScored = runsScored;
    }

    public double getBallsPlayed() {
        return ballsPlayed;
    }

    public void setBallsPlayed(double ballsPlayed) {
        this.ballsPlayed = ballsPlayed;
    }

    public double getBoundry4sScored() {
        return boundry4sScored;
    }

    public void setBoundry4sScored(double boundry4sScored) {
        this.boundry4sScored = boundry4sScored;
    }

    public double getBoundry6sScored() {
        return boundry6sScored;
    }

    public void setBoundry6sScored(double boundry6sScored) {
        this.boundry6sScored = boundry6sScored;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    public void setStrikeRate(String strikeRate) {
        this.strikeRate = strikeRate;
    }

    public String getOutDetails() {
        return outDetails;
    }

    public void setOutDetails(String outDetails) {
        this.outDetails = outDetails;
    }

    public String getOversBowled() {
        return oversBowled;
    }

    public void setOversBowled(String oversBowled) {
        this.oversBowled = oversBowled;
    }

    public double getOversMaiden() {
        return oversMaiden;
    }

    public void setOversMaiden(double oversMaiden) {
        this.oversMaiden = oversMaiden;
    }

    public double getRunsGiven() {
        return runsGiven;
    }

    public void setRunsGiven(double runsGiven) {
        this.runsGiven = runsGiven;
    }

    public double getWicketsTaken() {
        return wicketsTaken;
    }

    public void setWicketsTaken(double wicketsTaken) {
        this.wicketsTaken = wicketsTaken;
    }

    public double getDotsBowled() {
        return dotsBowled;
    }

    public void setDotsBowled(double dotsBowled) {
        this.dotsBowled = dotsBowled;
    }

    public double getBoundry4sGiven() {
        return boundry4sGiven;
    }

    public void setBoundry4sGiven(double boundry4sGiven) {
        this.boundry4sGiven = boundry4sGiven;
    }

    public double getBoundry6sGiven() {
        return boundry6sGiven;
    }

    public void setBoundry6sGiven(double boundry6sGiven) {
        this.boundry6sGiven = boundry6sGiven;
    }

    public String getEcon() {
        return econ;
    }

    public void setEcon(String econ) {
        this.econ = econ;
    }

    public double getWidesBowled() {
        return widesBowled;
    }

    public void setWidesBowled(double widesBowled) {
        this.widesBowled = widesBowled;
    }

    public double getNoBallsBowled() {
        return noBallsBowled;
    }

    public void setNoBallsBowled(double noBallsBowled) {
        this.noBallsBowled = noBallsBowled;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public double getOrder() {
        return order;
    }

    public void setOrder(double order) {
        this.order = order;
    }

    public Object getOnStrike() {
        return onStrike;
    }

    public void setOnStrike(Object onStrike) {
        this.onStrike = onStrike;
    }

    public Object getNonStrike() {
        return nonStrike;
    }

    public void setNonStrike(Object nonStrike) {
        this.nonStrike = nonStrike;
    }

    public Boolean getAlert50() {
        return alert50;
    }

    public void setAlert50(Boolean alert50) {
        this.alert50 = alert50;
    }

    public Boolean getAlert100() {
        return alert100;
    }

    public void setAlert100(Boolean alert100) {
        this.alert100 = alert100;
    }

    public String getStringState() {
        return stringState;
    }

    public void setStringState(String stringState) {
        this.stringState = stringState;
    }

}
