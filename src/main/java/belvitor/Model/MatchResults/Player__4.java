/*
 * Maps one player object from JSON onto a plain Java bean through Gson. Gson matches each JSON key
 * named in @SerializedName to the private field beneath it and sets that field by reflection. When
 * the object is serialized, Gson writes the same keys back out. The getters and setters only read
 * and assign those fields, with no checks, conversion or shared state, so they can be called in
 * any order. Numeric keys land in double fields, text and timestamps stay as String, and the one
 * key whose type is left open lands in an Object.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson creates each instance through the implicit no-argument constructor before it sets the
 * fields.
 */
public class Player__4 {

    @SerializedName("id")
    @Expose
    private double id;
    /**
     * String fields stay null when their key is absent or null in the JSON, and the getters hand
     * that null straight back.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("short_name")
    @Expose
    private String shortName;
    /**
     * playing_role, batting_hand, bowling_hand and batting_style arrive as numbers rather than
     * text, so they are held as doubles. Nothing in this class maps their values to meanings.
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
    /**
     * bowling_style is a String while batting_style above is a double, so the two style fields
     * differ in type and in their empty value: null here, 0.0 there.
     */
    @SerializedName("bowling_style")
    @Expose
    private String bowlingStyle;
    /**
     * Each ranking key has its own double, and each one is 0.0 when its key is missing.
     */
    @SerializedName("t20i_ranking")
    @Expose
    private double t20iRanking;
    @SerializedName("odi_ranking")
    @Expose
    private double odiRanking;
    @SerializedName("test_ranking")
    @Expose
    private double testRanking;
    @SerializedName("country_id")
    @Expose
    private double countryId;
    /**
     * Timestamps are kept as the raw JSON text. Nothing here parses or validates their format, so
     * any comparison or date arithmetic must parse them first.
     */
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
     * The file size is stored as a double, so an integer size from the JSON comes back with a
     * fractional part of zero, e.g. 2048 becomes 2048.0.
     */
    @SerializedName("display_picture_file_size")
    @Expose
    private double displayPictureFileSize;
    @SerializedName("display_picture_updated_at")
    @Expose
    private String displayPictureUpdatedAt;
    /**
     * The birth date stays unparsed text, exactly as received.
     */
    @SerializedName("birth_date")
    @Expose
    private String birthDate;
    /**
     * Because this field is typed as Object, Gson picks the Java type from the JSON value. A
     * number becomes a Double, a string a String, an object a map, an array a list, and null stays
     * null. Callers must check the type before casting.
     */
    @SerializedName("cricngif_id")
    @Expose
    private Object cricngifId;
    @SerializedName("kccms_id")
    @Expose
    private double kccmsId;
    /**
     * The three rating doubles are filled independently of the ranking fields above. No relation
     * between a rating and a ranking is enforced.
     */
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
     * This URL and the full URL below are stored separately, and neither is built from the other
     * or from the file-name fields.
     */
    @SerializedName("display_picture_url")
    @Expose
    private String displayPictureUrl;
    /**
     * The text role is stored alongside the numeric playingRole, and nothing keeps the two in
     * step.
     */
    @SerializedName("string_role")
    @Expose
    private String stringRole;
    @SerializedName("full_display_picture_url")
    @Expose
    private String fullDisplayPictureUrl;

    /**
     * 
     * @return
     *     The id
     */
    public double getId() {
        // Returns 0.0 when the JSON had no usable id.
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(double id) {
        // Stores the value as given, with no range check; negative numbers or NaN are accepted.
        this.id = id;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The shortName
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * 
     * @param shortName
     *     The short_name
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * 
     * @return
     *     The playingRole
     */
    public double getPlayingRole() {
        return playingRole;
    }

    /**
     * 
     * @param playingRole
     *     The playing_role
     */
    public void setPlayingRole(double playingRole) {
        this.playingRole = playingRole;
    }

    /**
     * 
     * @return
     *     The battingHand
     */
    public double getBattingHand() {
        return battingHand;
    }

    /**
     * 
     * @param battingHand
     *     The batting_hand
     */
    public void setBattingHand(double battingHand) {
        this.battingHand = battingHand;
    }

    /**
     * 
     * @return
     *     The bowlingHand
     */
    public double getBowlingHand() {
        return bowlingHand;
    }

    /**
     * 
     * @param bowlingHand
     *     The bowling_hand
     */
    public void setBowlingHand(double bowlingHand) {
        this.bowlingHand = bowlingHand;
    }

    /**
     * 
     * @return
     *     The battingStyle
     */
    public double getBattingStyle() {
        return battingStyle;
    }

    /**
     * 
     * @param battingStyle
     *     The batting_style
     */
    public void setBattingStyle(double battingStyle) {
        this.battingStyle = battingStyle;
    }

    /**
     * 
     * @return
     *     The bowlingStyle
     */
    public String getBowlingStyle() {
        return bowlingStyle;
    }

    /**
     * 
     * @param bowlingStyle
     *     The bowling_style
     */
    public void setBowlingStyle(String bowlingStyle) {
        this.bowlingStyle = bowlingStyle;
    }

    /**
     * 
     * @return
     *     The t20iRanking
     */
    public double getT20iRanking() {
        return t20iRanking;
    }

    /**
     * 
     * @param t20iRanking
     *     The t20i_ranking
     */
    public void setT20iRanking(double t20iRanking) {
        this.t20iRanking = t20iRanking;
    }

    /**
     * 
     * @return
     *     The odiRanking
     */
    public double getOdiRanking() {
        return odiRanking;
    }

    /**
     * 
     * @param odiRanking
     *     The odi_ranking
     */
    public void setOdiRanking(double odiRanking) {
        this.odiRanking = odiRanking;
    }

    /**
     * 
     * @return
     *     The testRanking
     */
    public double getTestRanking() {
        return testRanking;
    }

    /**
     * 
     * @param testRanking
     *     The test_ranking
     */
    public void setTestRanking(double testRanking) {
        this.testRanking = testRanking;
    }

    /**
     * 
     * @return
     *     The countryId
     */
    public double getCountryId() {
        return countryId;
    }

    /**
     * 
     * @param countryId
     *     The country_id
     */
    public void setCountryId(double countryId) {
        this.countryId = countryId;
    }

    /**
     * 
     * @return
     *     The createdAt
     */
    public String getCreatedAt() {
        // Returns the creation timestamp as an unparsed string, or null if it was absent.
        return createdAt;
    }

    /**
     * 
     * @param createdAt
     *     The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 
     * @return
     *     The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * 
     * @param updatedAt
     *     The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 
     * @return
     *     The displayPictureFileName
     */
    public String getDisplayPictureFileName() {
        return displayPictureFileName;
    }

    /**
     * 
     * @param displayPictureFileName
     *     The display_picture_file_name
     */
    public void setDisplayPictureFileName(String displayPictureFileName) {
        this.displayPictureFileName = displayPictureFileName;
    }

    /**
     * 
     * @return
     *     The displayPictureContentType
     */
    public String getDisplayPictureContentType() {
        return displayPictureContentType;
    }

    /**
     * 
     * @param displayPictureContentType
     *     The display_picture_content_type
     */
    public void setDisplayPictureContentType(String displayPictureContentType) {
        this.displayPictureContentType = displayPictureContentType;
    }

    /**
     * 
     * @return
     *     The displayPictureFileSize
     */
    public double getDisplayPictureFileSize() {
        return displayPictureFileSize;
    }

    /**
     * 
     * @param displayPictureFileSize
     *     The display_picture_file_size
     */
    public void setDisplayPictureFileSize(double displayPictureFileSize) {
        this.displayPictureFileSize = displayPictureFileSize;
    }

    /**
     * 
     * @return
     *     The displayPictureUpdatedAt
     */
    public String getDisplayPictureUpdatedAt() {
        return displayPictureUpdatedAt;
    }

    /**
     * 
     * @param displayPictureUpdatedAt
     *     The display_picture_updated_at
     */
    public void setDisplayPictureUpdatedAt(String displayPictureUpdatedAt) {
        this.displayPictureUpdatedAt = displayPictureUpdatedAt;
    }

    /**
     * 
     * @return
     *     The birthDate
     */
    public String getBirthDate() {
        // Returns the raw birth-date text, so any date handling is left to the caller.
        return birthDate;
    }

    /**
     * 
     * @param birthDate
     *     The birth_date
     */
    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * 
     * @return
     *     The cricngifId
     */
    public Object getCricngifId() {
        // Returns whatever runtime type Gson chose when reading, or null.
        return cricngifId;
    }

    /**
     * 
     * @param cricngifId
     *     The cricngif_id
     */
    public void setCricngifId(Object cricngifId) {
        // Accepts any object. On serialization, Gson writes it using its runtime class, so a
        // non-JSON-friendly value changes the output shape.
        this.cricngifId = cricngifId;
    }

    /**
     * 
     * @return
     *     The kccmsId
     */
    public double getKccmsId() {
        return kccmsId;
    }

    /**
     * 
     * @param kccmsId
     *     The kccms_id
     */
    public void setKccmsId(double kccmsId) {
        this.kccmsId = kccmsId;
    }

    /**
     * 
     * @return
     *     The testRating
     */
    public double getTestRating() {
        return testRating;
    }

    /**
     * 
     * @param testRating
     *     The test_rating
     */
    public void setTestRating(double testRating) {
        this.testRating = testRating;
    }

    /**
     * 
     * @return
     *     The odiRating
     */
    public double getOdiRating() {
        return odiRating;
    }

    /**
     * 
     * @param odiRating
     *     The odi_rating
     */
    public void setOdiRating(double odiRating) {
        this.odiRating = odiRating;
    }

    /**
     * 
     * @return
     *     The t20Rating
     */
    public double getT20Rating() {
        return t20Rating;
    }

    /**
     * 
     * @param t20Rating
     *     The t20_rating
     */
    public void setT20Rating(double t20Rating) {
        this.t20Rating = t20Rating;
    }

    /**
     * 
     * @return
     *     The displayPictureUrl
     */
    public String getDisplayPictureUrl() {
        return displayPictureUrl;
    }

    /**
     * 
     * @param displayPictureUrl
     *     The display_picture_url
     */
    public void setDisplayPictureUrl(String displayPictureUrl) {
        this.displayPictureUrl = displayPictureUrl;
    }

    /**
     * 
     * @return
     *     The stringRole
     */
    public String getStringRole() {
        return stringRole;
    }

    /**
     * 
     * @param stringRole
     *     The string_role
     */
    public void setStringRole(String stringRole) {
        this.stringRole = stringRole;
    }

    /**
     * 
     * @return
     *     The fullDisplayPictureUrl
     */
    public String getFullDisplayPictureUrl() {
        // Returns null when full_display_picture_url was missing from the JSON.
        return fullDisplayPictureUrl;
    }

    /**
     * 
     * @param fullDisplayPictureUrl
     *     The full_display_picture_url
     */
    public void setFullDisplayPictureUrl(String fullDisplayPictureUrl) {
        this.fullDisplayPictureUrl = fullDisplayPictureUrl;
    }

}
