/*
 * Carries one set of bowling figures as Gson decodes it, sharing every key with Bowler__4 except
 * inning_order and carrying no id. Gson writes the private fields directly, and the accessors only
 * read or replace them without checks or derived values.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BowlingStat {

    /**
     * Object lets Gson keep whatever JSON type arrives: String, Double, a map, a list, or null.
     */
    @SerializedName("state")
    @Expose
    private Object state;
    @SerializedName("string_state")
    @Expose
    private String stringState;
    /**
     * Overs stay as text exactly as sent; no method here turns them into a number.
     */
    @SerializedName("overs_bowled")
    @Expose
    private String oversBowled;
    @SerializedName("overs_maiden")
    @Expose
    private double oversMaiden;
    @SerializedName("wides_bowled")
    @Expose
    private double widesBowled;
    /**
     * Decodes to double, so 24 runs read back as 24.0, and a missing key leaves 0.0.
     */
    @SerializedName("runs_given")
    @Expose
    private double runsGiven;
    /**
     * Economy stays as text, so numeric use needs Double.parseDouble, which throws on null or
     * non-numeric input.
     */
    @SerializedName("econ")
    @Expose
    private String econ;
    @SerializedName("no_balls_bowled")
    @Expose
    private double noBallsBowled;
    @SerializedName("wickets_taken")
    @Expose
    private double wicketsTaken;
    @SerializedName("boundry_4s_given")
    @Expose
    private double boundry4sGiven;
    @SerializedName("boundry_6s_given")
    @Expose
    private double boundry6sGiven;
    @SerializedName("dots_bowled")
    @Expose
    private double dotsBowled;
    /**
     * A JSON 2 decodes to 2.0, so (int) getInningOrder() gives 2; a missing key gives 0.0, which
     * casts to 0.
     */
    @SerializedName("inning_order")
    @Expose
    private double inningOrder;

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public String getStringState() {
        return stringState;
    }

    public void setStringState(String stringState) {
        this.stringState = stringState;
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

    /**
     * Accepts any value, including negative or fractional totals, without checks.
     */
    public void setRunsGiven(double runsGiven) {
        this.runsGiven = runsGiven;
    }


    public double getBoundry6sGiven() {
        return boundry6sGiven;
    }

    public void setBoundry6sGiven(double boundry6sGiven) {
        this.boundry6sGiven = boundry6sGiven;
    }

    public double getBoundry4sGiven() {
        return boundry4sGiven;
    }

    public void setBoundry4sGiven(double boundry4sGiven) {
        this.boundry4sGiven = boundry4sGiven;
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

    public double getInningOrder() {
        return inningOrder;
    }

    public void setInningOrder(double inningOrder) {
        this.inningOrder = inningOrder;
    }
}
