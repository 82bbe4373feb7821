/*
 * Carries a player record from the match-results JSON with the same keys and Java types as
 * Player__7, so values can be copied between the two field by field using matching getters and
 * setters. Gson fills the private fields directly by their @SerializedName keys after the default
 * constructor runs, and code then reads them through the getters; the accessors take no part in
 * decoding. Nothing is computed or checked, and a key missing from the JSON leaves its field null
 * for references or 0.0 for numbers.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Player__8 {

    /**
     * Because Gson maps by the annotation string, renaming this field or its accessors keeps JSON
     * compatibility, while changing the "id" literal breaks decoding of that key.
     */
    @SerializedName("id")
    @Expose
    private double id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("short_name")
    @Expose
    private String shortName;
    /**
     * Stored as a double, so comparing codes with == works for whole numbers, but a code of 2
     * prints as 2.0 through String.valueOf.
     */
    @SerializedName("playing_role")
    @Expose
    private double playingRole;
    @SerializedName("batting_hand")
    @Expose
    private double battingHand;
    @SerializedName("bowling_hand")
    @Expose
    private double bowlingHand;
    @SerializedName("batting_style")
    @Expose
    private double battingStyle;
    @SerializedName("bowling_style")
    @Expose
    private String bowlingStyle;
    @SerializedName("t20i_ranking")
    @Expose
    private double t20iRanking;
    @SerializedName("odi_ranking")
    @Expose
    private double odiRanking;
    @SerializedName("test_ranking")
    @Expose
    private double testRanking;
    /**
     * country_id arrives as a double like the other ids; convert with a (long) cast before
     * matching it against integer keys.
     */
    @SerializedName("country_id")
    @Expose
    private double countryId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("display_picture_file_name")
    @Expose
    private String displayPictureFileName;
    @SerializedName("display_picture_content_type")
    @Expose
    private String displayPictureContentType;
    /**
     * display_picture_file_size is a plain double left at 0.0 for a missing key; no unit
     * conversion is applied.
     */
    @SerializedName("display_picture_file_size")
    @Expose
    private double displayPictureFileSize;
    @SerializedName("display_picture_updated_at")
    @Expose
    private String displayPictureUpdatedAt;
    /**
     * birth_date is kept as the raw JSON text with no date parsing, and is null when the key is
     * missing or its JSON value is null.
     */
    @SerializedName("birth_date")
    @Expose
    private String birthDate;
    /**
     * Typed as Object, so the runtime class follows the JSON token (String, Double, Boolean, map,
     * list or null); callers must test the type before casting.
     */
    @SerializedName("cricngif_id")
    @Expose
    private Object cricngifId;
    @SerializedName("kccms_id")
    @Expose
    private double kccmsId;
    @SerializedName("test_rating")
    @Expose
    private double testRating;
    @SerializedName("odi_rating")
    @Expose
    private double odiRating;
    @SerializedName("t20_rating")
    @Expose
    private double t20Rating;
    /**
     * Both picture URL fields are independent strings taken straight from the JSON; nothing here
     * builds one from the other or from displayPictureFileName.
     */
    @SerializedName("display_picture_url")
    @Expose
    private String displayPictureUrl;
    @SerializedName("string_role")
    @Expose
    private String stringRole;
    @SerializedName("full_display_picture_url")
    @Expose
    private String fullDisplayPictureUrl;

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public double getPlayingRole() {
        return playingRole;
    }

    public void setPlayingRole(double playingRole) {
        this.playingRole = playingRole;
    }

    public double getBattingHand() {
        return battingHand;
    }

    public void setBattingHand(double battingHand) {
        this.battingHand = battingHand;
    }

    public double getBowlingHand() {
        return bowlingHand;
    }

    public void setBowlingHand(double bowlingHand) {
        this.bowlingHand = bowlingHand;
    }

    public double getBattingStyle() {
        return battingStyle;
    }

    public void setBattingStyle(double battingStyle) {
        this.battingStyle = battingStyle;
    }

    public String getBowlingStyle() {
        return bowlingStyle;
    }

    public void setBowlingStyle(String bowlingStyle) {
        this.bowlingStyle = bowlingStyle;
    }

    public double getT20iRanking() {
        return t20iRanking;
    }

    public void setT20iRanking(double t20iRanking) {
        this.t20iRanking = t20iRanking;
    }

    public double getOdiRanking() {
        return odiRanking;
    }

    public void setOdiRanking(double odiRanking) {
        this.odiRanking = odiRanking;
    }

    public double getTestRanking() {
        return testRanking;
    }

    public void setTestRanking(double testRanking) {
        this.testRanking = testRanking;
    }

    public double getCountryId() {
        return countryId;
    }

    public void setCountryId(double countryId) {
        this.countryId = countryId;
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

    public String getDisplayPictureFileName() {
        return displayPictureFileName;
    }

    public void setDisplayPictureFileName(String displayPictureFileName) {
        this.displayPictureFileName = displayPictureFileName;
    }

    public String getDisplayPictureContentType() {
        return displayPictureContentType;
    }

    public void setDisplayPictureContentType(String displayPictureContentType) {
        this.displayPictureContentType = displayPictureContentType;
    }

    public double getDisplayPictureFileSize() {
        return displayPictureFileSize;
    }

    public void setDisplayPictureFileSize(double displayPictureFileSize) {
        this.displayPictureFileSize = displayPictureFileSize;
    }

    public String getDisplayPictureUpdatedAt() {
        return displayPictureUpdatedAt;
    }

    public void setDisplayPictureUpdatedAt(String displayPictureUpdatedAt) {
        this.displayPictureUpdatedAt = displayPictureUpdatedAt;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * Hands back the stored reference itself, not a copy made here.
     */
    public Object getCricngifId() {
        return cricngifId;
    }

    public void setCricngifId(Object cricngifId) {
        this.cricngifId = cricngifId;
    }

    public double getKccmsId() {
        return kccmsId;
    }

    public void setKccmsId(double kccmsId) {
        this.kccmsId = kccmsId;
    }

    public double getTestRating() {
        return testRating;
    }

    public void setTestRating(double testRating) {
        this.testRating = testRating;
    }

    public double getOdiRating() {
        return odiRating;
    }

    public void setOdiRating(double odiRating) {
        this.odiRating = odiRating;
    }

    public double getT20Rating() {
        return t20Rating;
    }

    /**
     * Accepts any double, including NaN or negative values, since no range check is made.
     */
    public void setT20Rating(double t20Rating) {
        this.t20Rating = t20Rating;
    }

    public String getDisplayPictureUrl() {
        return displayPictureUrl;
    }

    public void setDisplayPictureUrl(String displayPictureUrl) {
        this.displayPictureUrl = displayPictureUrl;
    }

    public String getStringRole() {
        return stringRole;
    }

    public void setStringRole(String stringRole) {
        this.stringRole = stringRole;
    }

    public String getFullDisplayPictureUrl() {
        return fullDisplayPictureUrl;
    }

    /**
     * Only assigns the field; no other field is updated to match, so the two URL fields can
     * disagree after a manual set.
     */
    public void setFullDisplayPictureUrl(String fullDisplayPictureUrl) {
        this.fullDisplayPictureUrl = fullDisplayPictureUrl;
    }
}
