/*
 * Groups partnership data that Gson reads from JSON: two batsmen, a current and a last bowler,
 * running numbers for overs, score and the last five overs, and lists of fall-of-wicket entries
 * and latest balls. The class only stores and returns these; it computes no totals from the lists.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Partnership {

    @SerializedName("batsman_1")
    @Expose
    private Batsman1 batsman1;
    @SerializedName("batsman_2")
    @Expose
    private Batsman2 batsman2;
    @SerializedName("bowler")
    @Expose
    private Bowler__2 bowler;
    @SerializedName("last_bowler")
    @Expose
    private LastBowler lastBowler;
    /**
     * These values are stored as double exactly as the JSON gives them, e.g. 12.3 stays 12.3 with
     * no conversion; a missing or null value leaves 0.0.
     */
    @SerializedName("overs_played")
    @Expose
    private double oversPlayed;
    @SerializedName("score_covered")
    @Expose
    private double scoreCovered;
    @SerializedName("last_5_overs_score")
    @Expose
    private double last5OversScore;
    /**
     * Both lists start null and stay null when their keys are missing, while an empty JSON array
     * gives an empty list. The getters return these lists by reference, so a caller's edits change
     * this object.
     */
    @SerializedName("fall_of_wickets")
    @Expose
    private List<FallOfWicket> fallOfWickets = null;
    @SerializedName("latest_balls")
    @Expose
    private List<LatestBall> latestBalls = null;

    public double getOversPlayed() {
        return oversPlayed;
    }

    public void setOversPlayed(double oversPlayed) {
        this.oversPlayed = oversPlayed;
    }

    public double getScoreCovered() {
        return scoreCovered;
    }

    public void setScoreCovered(double scoreCovered) {
        this.scoreCovered = scoreCovered;
    }

    public List<FallOfWicket> getFallOfWickets() {
        return fallOfWickets;
    }

    public void setFallOfWickets(List<FallOfWicket> fallOfWickets) {
        this.fallOfWickets = fallOfWickets;
    }

    public Batsman1 getBatsman1() {
        return batsman1;
    }

    public void setBatsman1(Batsman1 batsman1) {
        this.batsman1 = batsman1;
    }

    public Batsman2 getBatsman2() {
        return batsman2;
    }

    public void setBatsman2(Batsman2 batsman2) {
        this.batsman2 = batsman2;
    }

    public Bowler__2 getBowler() {
        return bowler;
    }

    public void setBowler(Bowler__2 bowler) {
        this.bowler = bowler;
    }

    public LastBowler getLastBowler() {
        return lastBowler;
    }

    public void setLastBowler(LastBowler lastBowler) {
        this.lastBowler = lastBowler;
    }

    public List<LatestBall> getLatestBalls() {
        return latestBalls;
    }

    public void setLatestBalls(List<LatestBall> latestBalls) {
        this.latestBalls = latestBalls;
    }

    public double getLast5OversScore() {
        return last5OversScore;
    }

    public void setLast5OversScore(double last5OversScore) {
        this.last5OversScore = last5OversScore;
    }

}
