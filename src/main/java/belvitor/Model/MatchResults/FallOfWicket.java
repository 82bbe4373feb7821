/*
 * Holds one fall-of-wicket record as Gson maps it from JSON. Each field is bound to its snake_case
 * key by @SerializedName. The nested out_batsman, other_batsman, bowler and fielder objects are
 * built into their own classes in the same pass. The class does no work of its own: the getters
 * and setters only read and replace fields, so any checking of values is left to the code that
 * uses them. Numeric keys land in primitive doubles, which read as 0.0 when the key is absent or
 * null, while the String and object fields stay null then.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FallOfWicket {
    @SerializedName("id")
    @Expose
    private double id;
    /**
     * Primitive double, so a missing key and a real zero both give 0.0 and cannot be told apart; a
     * whole-number JSON value such as 3 reads back as 3.0.
     */
    @SerializedName("wicket_order")
    @Expose
    private double wicketOrder;
    @SerializedName("team_score")
    @Expose
    private double teamScore;
    @SerializedName("ball_id")
    @Expose
    private double ballId;
    @SerializedName("out_batsman_id")
    @Expose
    private double outBatsmanId;
    @SerializedName("other_batsman_id")
    @Expose
    private double otherBatsmanId;
    @SerializedName("bowler_id")
    @Expose
    private double bowlerId;
    @SerializedName("fielder_id")
    @Expose
    private double fielderId;
    @SerializedName("inning_id")
    @Expose
    private double inningId;
    /**
     * Timestamps stay as the raw JSON text; nothing in this class parses them.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("ball")
    @Expose
    private String ball;
    /**
     * The id fields above and these nested objects come from separate keys and nothing here ties
     * them together, so outBatsmanId and outBatsman carry whatever the JSON sent for each.
     */
    @SerializedName("out_batsman")
    @Expose
    private OutBatsman outBatsman;
    @SerializedName("other_batsman")
    @Expose
    private OtherBatsman otherBatsman;
    @SerializedName("bowler")
    @Expose
    private Bowler bowler;
    @SerializedName("fielder")
    @Expose
    private Fielder fielder;

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public double getWicketOrder() {
        return wicketOrder;
    }

    public void setWicketOrder(double wicketOrder) {
        this.wicketOrder = wicketOrder;
    }

    public double getTeamScore() {
        return teamScore;
    }

    public void setTeamScore(double teamScore) {
        this.teamScore = teamScore;
    }

    public double getBallId() {
        return ballId;
    }

    public void setBallId(double ballId) {
        this.ballId = ballId;
    }

    public double getOutBatsmanId() {
        return outBatsmanId;
    }

    public void setOutBatsmanId(double outBatsmanId) {
        this.outBatsmanId = outBatsmanId;
    }

    public double getOtherBatsmanId() {
        return otherBatsmanId;
    }

    public void setOtherBatsmanId(double otherBatsmanId) {
        this.otherBatsmanId = otherBatsmanId;
    }

    public double getBowlerId() {
        return bowlerId;
    }

    public void setBowlerId(double bowlerId) {
        this.bowlerId = bowlerId;
    }

    public double getFielderId() {
        return fielderId;
    }

    public void setFielderId(double fielderId) {
        this.fielderId = fielderId;
    }

    public double getInningId() {
        return inningId;
    }

    public void setInningId(double inningId) {
        this.inningId = inningId;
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

    public String getBall() {
        return ball;
    }

    public void setBall(String ball) {
        this.ball = ball;
    }

    /**
     * Returns null when the JSON had no out_batsman object or had null there.
     */
    public OutBatsman getOutBatsman() {
        return outBatsman;
    }

    public void setOutBatsman(OutBatsman outBatsman) {
        this.outBatsman = outBatsman;
    }

    public OtherBatsman getOtherBatsman() {
        return otherBatsman;
    }

    public void setOtherBatsman(OtherBatsman otherBatsman) {
        this.otherBatsman = otherBatsman;
    }

    public Bowler getBowler() {
        return bowler;
    }

    public void setBowler(Bowler bowler) {
        this.bowler = bowler;
    }

    public Fielder getFielder() {
        return fielder;
    }

    public void setFielder(Fielder fielder) {
        this.fielder = fielder;
    }
}
