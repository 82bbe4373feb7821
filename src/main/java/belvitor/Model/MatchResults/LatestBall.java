/*
 * Holds one ball-by-ball record as Gson reads it from JSON, with scores, the ball's place in the
 * over, commentary, flags for boundaries, extras and dismissals, and attached media. Unlike
 * FallOfWicket, the bowler and batsman keys here are plain numbers, not nested objects, and
 * updated_at is a number rather than text. Values only pass through the getters and setters.
 * Nothing checks that flags agree, for instance that wicket is set when a run-out flag is.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatestBall {
    @SerializedName("id")
    @Expose
    private double id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("over_number")
    @Expose
    private double overNumber;
    /**
     * ballOrder and overNumber are separate doubles with no rule between them in this class;
     * whatever numbering the JSON uses is kept as is.
     */
    @SerializedName("ball_order")
    @Expose
    private double ballOrder;
    @SerializedName("commentary")
    @Expose
    private String commentary;
    @SerializedName("inn")
    @Expose
    private double inn;
    /**
     * Running totals as sent in the JSON; the class does not recompute them from runsScored.
     */
    @SerializedName("score_till_ball")
    @Expose
    private double scoreTillBall;
    @SerializedName("non_striker_run_out")
    @Expose
    private Boolean nonStrikerRunOut;
    @SerializedName("views_count")
    @Expose
    private double viewsCount;
    /**
     * Numeric, unlike the String timestamps in the other classes: Gson accepts a JSON number or a
     * numeric string here, and any other text makes deserialization throw.
     */
    @SerializedName("updated_at")
    @Expose
    private double updatedAt;
    @SerializedName("wickets_till_ball")
    @Expose
    private double wicketsTillBall;
    @SerializedName("video_attached")
    @Expose
    private Boolean videoAttached;
    /**
     * These extras come as Object, so a number arrives as a Double and null stays null; callers
     * must check the type before casting.
     */
    @SerializedName("extra_leg_bye")
    @Expose
    private Object extraLegBye;
    /**
     * Boxed Boolean flags are null when the key is absent, so test them with
     * Boolean.TRUE.equals(...) rather than by unboxing.
     */
    @SerializedName("boundary_4")
    @Expose
    private Boolean boundary4;
    @SerializedName("extra_penalty_runs")
    @Expose
    private Object extraPenaltyRuns;
    @SerializedName("extra_bye")
    @Expose
    private Object extraBye;
    @SerializedName("wicket")
    @Expose
    private Boolean wicket;
    @SerializedName("striker_run_out")
    @Expose
    private Boolean strikerRunOut;
    @SerializedName("wide_ball")
    @Expose
    private Boolean wideBall;
    /**
     * batsman and bowler hold only numeric ids; this class has no nested player objects for them.
     */
    @SerializedName("batsman")
    @Expose
    private double batsman;
    /**
     * Media fields are Object, so their Java type follows the JSON value: String, Double, map,
     * list or null.
     */
    @SerializedName("thumb_file")
    @Expose
    private Object thumbFile;
    @SerializedName("runs_scored")
    @Expose
    private double runsScored;
    @SerializedName("boundary_6")
    @Expose
    private Boolean boundary6;
    @SerializedName("bowler")
    @Expose
    private double bowler;
    @SerializedName("no_ball")
    @Expose
    private Boolean noBall;
    @SerializedName("video_file")
    @Expose
    private Object videoFile;

    /**
     * Unlike the Object-typed extras above, this one is a primitive double, so an absent key reads
     * as 0.0 rather than null.
     */
    @SerializedName("extra_wide_runs")
    @Expose
    private double extraWideRuns;

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getOverNumber() {
        return overNumber;
    }

    public void setOverNumber(double overNumber) {
        this.overNumber = overNumber;
    }

    public double getBallOrder() {
        return ballOrder;
    }

    public void setBallOrder(double ballOrder) {
        this.ballOrder = ballOrder;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public double getInn() {
        return inn;
    }

    public void setInn(double inn) {
        this.inn = inn;
    }

    public double getScoreTillBall() {
        return scoreTillBall;
    }

    public void setScoreTillBall(double scoreTillBall) {
        this.scoreTillBall = scoreTillBall;
    }

    public Boolean getNonStrikerRunOut() {
        return nonStrikerRunOut;
    }

    public void setNonStrikerRunOut(Boolean nonStrikerRunOut) {
        this.nonStrikerRunOut = nonStrikerRunOut;
    }

    public double getViewsCount() {
        return viewsCount;
    }

    public void setViewsCount(double viewsCount) {
        this.viewsCount = viewsCount;
    }

    public double getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(double updatedAt) {
        this.updatedAt = updatedAt;
    }

    public double getWicketsTillBall() {
        return wicketsTillBall;
    }

    public void setWicketsTillBall(double wicketsTillBall) {
        this.wicketsTillBall = wicketsTillBall;
    }

    public Boolean getVideoAttached() {
        return videoAttached;
    }

    public void setVideoAttached(Boolean videoAttached) {
        this.videoAttached = videoAttached;
    }

    public Object getExtraLegBye() {
        return extraLegBye;
    }

    public void setExtraLegBye(Object extraLegBye) {
        this.extraLegBye = extraLegBye;
    }

    public Boolean getBoundary4() {
        return boundary4;
    }

    public void setBoundary4(Boolean boundary4) {
        this.boundary4 = boundary4;
    }

    public Object getExtraPenaltyRuns() {
        return extraPenaltyRuns;
    }

    public void setExtraPenaltyRuns(Object extraPenaltyRuns) {
        this.extraPenaltyRuns = extraPenaltyRuns;
    }

    public Object getExtraBye() {
        return extraBye;
    }

    public void setExtraBye(Object extraBye) {
        this.extraBye = extraBye;
    }

    public Boolean getWicket() {
        return wicket;
    }

    public void setWicket(Boolean wicket) {
        this.wicket = wicket;
    }

    public Boolean getStrikerRunOut() {
        return strikerRunOut;
    }

    public void setStrikerRunOut(Boolean strikerRunOut) {
        this.strikerRunOut = strikerRunOut;
    }

    public Boolean getWideBall() {
        return wideBall;
    }

    public void setWideBall(Boolean wideBall) {
        this.wideBall = wideBall;
    }

    public double getBatsman() {
        return batsman;
    }

    public void setBatsman(double batsman) {
        this.batsman = batsman;
    }

    public Object getThumbFile() {
        return thumbFile;
    }

    public void setThumbFile(Object thumbFile) {
        this.thumbFile = thumbFile;
    }

    public double getRunsScored() {
        return runsScored;
    }

    public void setRunsScored(double runsScored) {
        this.runsScored = runsScored;
    }

    public Boolean getBoundary6() {
        return boundary6;
    }

    public void setBoundary6(Boolean boundary6) {
        this.boundary6 = boundary6;
    }

    public double getBowler() {
        return bowler;
    }

    public void setBowler(double bowler) {
        this.bowler = bowler;
    }

    public Object getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(Object videoFile) {
        this.videoFile = videoFile;
    }

    public double getExtraWideRuns() {
        return extraWideRuns;
    }

    public void setExtraWideRuns(double extraWideRuns) {
        this.extraWideRuns = extraWideRuns;
    }

    /**
     * Returns a boxed Boolean; null means no_ball was absent or null in the JSON, which a caller
     * must not read as false without deciding to.
     */
    public Boolean getNoBall() {
        return noBall;
    }

    public void setNoBall(Boolean noBall) {
        this.noBall = noBall;
    }
}
