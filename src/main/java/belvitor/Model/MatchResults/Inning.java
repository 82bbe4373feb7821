/*
 * Carries one innings record as Gson deserializes it: a flat set of totals, extras, team ids and
 * flags keyed by their JSON names. Counts and ids land in primitive doubles that default to 0.0,
 * and the rate fields stay as text. Flags use boxed Boolean, so an absent key is null rather than
 * false. Several keys of open shape are held as Object. Getters and setters only pass values
 * through, with no derived figures and no checks between fields such as runs and wickets.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Inning {

    @SerializedName("id")
    @Expose
    private double id;
    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds: a String for text, a Double
     * for a number, a map or list for nested data, or null.
     */
    @SerializedName("title")
    @Expose
    private Object title;
    @SerializedName("total_overs")
    @Expose
    private double totalOvers;
    @SerializedName("overs")
    @Expose
    private double overs;
    /**
     * Kept as the text the JSON sends, so callers must parse it before any arithmetic; a null or
     * absent key leaves it null.
     */
    @SerializedName("run_rate")
    @Expose
    private String runRate;
    @SerializedName("required_rate")
    @Expose
    private String requiredRate;
    @SerializedName("innings_order")
    @Expose
    private double inningsOrder;
    @SerializedName("runs")
    @Expose
    private double runs;
    @SerializedName("wickets")
    @Expose
    private double wickets;
    /**
     * Like the other doubles, 0.0 here may mean either a true zero or that the key was missing or
     * null.
     */
    @SerializedName("runs_required")
    @Expose
    private double runsRequired;
    @SerializedName("balls_remaining")
    @Expose
    private double ballsRemaining;
    /**
     * The extras are stored as separate counts and no total is kept, so a caller wanting all
     * extras must add bye, leg bye, penalty runs, no ball and wide itself.
     */
    @SerializedName("extra_bye")
    @Expose
    private double extraBye;
    @SerializedName("extra_leg_bye")
    @Expose
    private double extraLegBye;
    @SerializedName("extra_penalty_runs")
    @Expose
    private double extraPenaltyRuns;
    @SerializedName("no_ball")
    @Expose
    private double noBall;
    @SerializedName("wide_ball")
    @Expose
    private double wideBall;
    @SerializedName("match_id")
    @Expose
    private double matchId;
    /**
     * Team ids are held as doubles, so compare them as numbers, not by their string form, since a
     * JSON 12 reads back as 12.0.
     */
    @SerializedName("batting_team_id")
    @Expose
    private double battingTeamId;
    @SerializedName("fielding_team_id")
    @Expose
    private double fieldingTeamId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Boxed Boolean: testing it with if or ! unboxes it and throws a NullPointerException when the
     * key was absent or null.
     */
    @SerializedName("declared")
    @Expose
    private Boolean declared;
    @SerializedName("is_followed_on")
    @Expose
    private Boolean isFollowedOn;
    /**
     * These three ids are typed as Object, so their Java type follows the JSON value: for example,
     * a JSON 7 becomes Double 7.0 and "7" stays a String.
     */
    @SerializedName("cricngif_inning_id")
    @Expose
    private Object cricngifInningId;
    @SerializedName("cricngif_id")
    @Expose
    private Object cricngifId;
    @SerializedName("kccms_id")
    @Expose
    private Object kccmsId;
    @SerializedName("start_alert")
    @Expose
    private Boolean startAlert;
    @SerializedName("end_alert")
    @Expose
    private Boolean endAlert;

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public double getTotalOvers() {
        return totalOvers;
    }

    public void setTotalOvers(double totalOvers) {
        this.totalOvers = totalOvers;
    }

    public double getOvers() {
        return overs;
    }

    public void setOvers(double overs) {
        this.overs = overs;
    }

    public String getRunRate() {
        return runRate;
    }

    public void setRunRate(String runRate) {
        this.runRate = runRate;
    }

    public String getRequiredRate() {
        return requiredRate;
    }

    public void setRequiredRate(String requiredRate) {
        this.requiredRate = requiredRate;
    }

    public double getInningsOrder() {
        return inningsOrder;
    }

    public void setInningsOrder(double inningsOrder) {
        this.inningsOrder = inningsOrder;
    }

    public double getRuns() {
        return runs;
    }

    public void setRuns(double runs) {
        this.runs = runs;
    }

    public double getWickets() {
        return wickets;
    }

    public void setWickets(double wickets) {
        this.wickets = wickets;
    }

    public double getRunsRequired() {
        return runsRequired;
    }

    public void setRunsRequired(double runsRequired) {
        this.runsRequired = runsRequired;
    }

    public double getBallsRemaining() {
        return ballsRemaining;
    }

    public void setBallsRemaining(double ballsRemaining) {
        this.ballsRemaining = ballsRemaining;
    }

    public double getExtraBye() {
        return extraBye;
    }

    public void setExtraBye(double extraBye) {
        this.extraBye = extraBye;
    }

    public double getExtraLegBye() {
        return extraLegBye;
    }

    public void setExtraLegBye(double extraLegBye) {
        this.extraLegBye = extraLegBye;
    }

    public double getExtraPenaltyRuns() {
        return extraPenaltyRuns;
    }

    public void setExtraPenaltyRuns(double extraPenaltyRuns) {
        this.extraPenaltyRuns = extraPenaltyRuns;
    }

    public double getNoBall() {
        return noBall;
    }

    public void setNoBall(double noBall) {
        this.noBall = noBall;
    }

    public double getWideBall() {
        return wideBall;
    }

    public void setWideBall(double wideBall) {
        this.wideBall = wideBall;
    }

    public double getMatchId() {
        return matchId;
    }

    public void setMatchId(double matchId) {
        this.matchId = matchId;
    }

    public double getBattingTeamId() {
        return battingTeamId;
    }

    public void setBattingTeamId(double battingTeamId) {
        this.battingTeamId = battingTeamId;
    }

    public double getFieldingTeamId() {
        return fieldingTeamId;
    }

    public void setFieldingTeamId(double fieldingTeamId) {
        this.fieldingTeamId = fieldingTeamId;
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

    public Boolean getDeclared() {
        return declared;
    }

    public void setDeclared(Boolean declared) {
        this.declared = declared;
    }

    /**
     * Gson reads and writes the field directly, not through this getter, so renaming the accessor
     * does not change the is_followed_on key.
     */
    public Boolean getIsFollowedOn() {
        return isFollowedOn;
    }

    public void setIsFollowedOn(Boolean isFollowedOn) {
        this.isFollowedOn = isFollowedOn;
    }

    public Object getCricngifInningId() {
        return cricngifInningId;
    }

    public void setCricngifInningId(Object cricngifInningId) {
        this.cricngifInningId = cricngifInningId;
    }

    public Object getCricngifId() {
        return cricngifId;
    }

    public void setCricngifId(Object cricngifId) {
        this.cricngifId = cricngifId;
    }

    public Object getKccmsId() {
        return kccmsId;
    }

    public void setKccmsId(Object kccmsId) {
        this.kccmsId = kccmsId;
    }

    public Boolean getStartAlert() {
        return startAlert;
    }

    public void setStartAlert(Boolean startAlert) {
        this.startAlert = startAlert;
    }

    /**
     * Returns null, not false, when end_alert was absent or null.
     */
    public Boolean getEndAlert() {
        return endAlert;
    }

    public void setEndAlert(Boolean endAlert) {
        this.endAlert = endAlert;
    }
}
