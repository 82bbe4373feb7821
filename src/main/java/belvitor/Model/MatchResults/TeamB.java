package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson binding for the second team in a match-result response. Its fields and keys match TeamA one
 * for one, except that "country" maps to Country__1. A key added to or renamed in the feed has to
 * be changed in both classes.
 */
public class TeamB {

    @Expose
    @SerializedName("id")
    private double id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("short_name")
    private String shortName;
    @Expose
    @SerializedName("scope")
    private String scope;
    @Expose
    @SerializedName("color_hex")
    private String colorHex;
    @Expose
    @SerializedName("country_id")
    private double countryId;
    @Expose
    @SerializedName("odi_ranking")
    private double odiRanking;
    @Expose
    @SerializedName("test_ranking")
    private double testRanking;
    @Expose
    @SerializedName("t20_ranking")
    private double t20Ranking;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("flag_file_name")
    private String flagFileName;
    @Expose
    @SerializedName("flag_content_type")
    private String flagContentType;
    @Expose
    @SerializedName("flag_file_size")
    private double flagFileSize;
    @Expose
    @SerializedName("flag_updated_at")
    private String flagUpdatedAt;
    @Expose
    @SerializedName("cricngif_id")
    private Object cricngifId;
    @Expose
    @SerializedName("kccms_id")
    private double kccmsId;
    @Expose
    @SerializedName("order")
    private double order;
    @Expose
    @SerializedName("odi_rating")
    private double odiRating;
    @Expose
    @SerializedName("test_rating")
    private double testRating;
    @Expose
    @SerializedName("t20_rating")
    private double t20Rating;
    @Expose
    @SerializedName("odi_points")
    private double odiPoints;
    @Expose
    @SerializedName("test_points")
    private double testPoints;
    @Expose
    @SerializedName("t20_points")
    private double t20Points;
    @Expose
    @SerializedName("t20_matches")
    private double t20Matches;
    @Expose
    @SerializedName("odi_matches")
    private double odiMatches;
    @Expose
    @SerializedName("test_matches")
    private double testMatches;
    @Expose
    @SerializedName("country")
    private Country__1 country;
    @Expose
    @SerializedName("flag_url")
    private String flagUrl;
    @Expose
    @SerializedName("full_flag_url")
    private String fullFlagUrl;

    /**
     * 
     * @return
     *     The id
     */
    public double getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(double id) {
        // The setters assign without validation. Any double, including NaN or a negative value, is
        // stored as given.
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
     *     The scope
     */
    public String getScope() {
        return scope;
    }

    /**
     * 
     * @param scope
     *     The scope
     */
    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * 
     * @return
     *     The colorHex
     */
    public String getColorHex() {
        return colorHex;
    }

    /**
     * 
     * @param colorHex
     *     The color_hex
     */
    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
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
     *     The t20Ranking
     */
    public double getT20Ranking() {
        return t20Ranking;
    }

    /**
     * 
     * @param t20Ranking
     *     The t20_ranking
     */
    public void setT20Ranking(double t20Ranking) {
        this.t20Ranking = t20Ranking;
    }

    /**
     * 
     * @return
     *     The createdAt
     */
    public String getCreatedAt() {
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
     *     The flagFileName
     */
    public String getFlagFileName() {
        return flagFileName;
    }

    /**
     * 
     * @param flagFileName
     *     The flag_file_name
     */
    public void setFlagFileName(String flagFileName) {
        this.flagFileName = flagFileName;
    }

    /**
     * 
     * @return
     *     The flagContentType
     */
    public String getFlagContentType() {
        return flagContentType;
    }

    /**
     * 
     * @param flagContentType
     *     The flag_content_type
     */
    public void setFlagContentType(String flagContentType) {
        this.flagContentType = flagContentType;
    }

    /**
     * 
     * @return
     *     The flagFileSize
     */
    public double getFlagFileSize() {
        return flagFileSize;
    }

    /**
     * 
     * @param flagFileSize
     *     The flag_file_size
     */
    public void setFlagFileSize(double flagFileSize) {
        this.flagFileSize = flagFileSize;
    }

    /**
     * 
     * @return
     *     The flagUpdatedAt
     */
    public String getFlagUpdatedAt() {
        return flagUpdatedAt;
    }

    /**
     * 
     * @param flagUpdatedAt
     *     The flag_updated_at
     */
    public void setFlagUpdatedAt(String flagUpdatedAt) {
        this.flagUpdatedAt = flagUpdatedAt;
    }

    /**
     * 
     * @return
     *     The cricngifId
     */
    public Object getCricngifId() {
        return cricngifId;
    }

    /**
     * 
     * @param cricngifId
     *     The cricngif_id
     */
    public void setCricngifId(Object cricngifId) {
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
     *     The order
     */
    public double getOrder() {
        return order;
    }

    /**
     * 
     * @param order
     *     The order
     */
    public void setOrder(double order) {
        this.order = order;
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
     *     The odiPoints
     */
    public double getOdiPoints() {
        return odiPoints;
    }

    /**
     * 
     * @param odiPoints
     *     The odi_points
     */
    public void setOdiPoints(double odiPoints) {
        this.odiPoints = odiPoints;
    }

    /**
     * 
     * @return
     *     The testPoints
     */
    public double getTestPoints() {
        return testPoints;
    }

    /**
     * 
     * @param testPoints
     *     The test_points
     */
    public void setTestPoints(double testPoints) {
        this.testPoints = testPoints;
    }

    /**
     * 
     * @return
     *     The t20Points
     */
    public double getT20Points() {
        return t20Points;
    }

    /**
     * 
     * @param t20Points
     *     The t20_points
     */
    public void setT20Points(double t20Points) {
        this.t20Points = t20Points;
    }

    /**
     * 
     * @return
     *     The t20Matches
     */
    public double getT20Matches() {
        return t20Matches;
    }

    /**
     * 
     * @param t20Matches
     *     The t20_matches
     */
    public void setT20Matches(double t20Matches) {
        this.t20Matches = t20Matches;
    }

    /**
     * 
     * @return
     *     The odiMatches
     */
    public double getOdiMatches() {
        return odiMatches;
    }

    /**
     * 
     * @param odiMatches
     *     The odi_matches
     */
    public void setOdiMatches(double odiMatches) {
        this.odiMatches = odiMatches;
    }

    /**
     * 
     * @return
     *     The testMatches
     */
    public double getTestMatches() {
        return testMatches;
    }

    /**
     * 
     * @param testMatches
     *     The test_matches
     */
    public void setTestMatches(double testMatches) {
        this.testMatches = testMatches;
    }

    /**
     * 
     * @return
     *     The country
     */
    public Country__1 getCountry() {
        return country;
    }

    /**
     * 
     * @param country
     *     The country
     */
    public void setCountry(Country__1 country) {
        this.country = country;
    }

    /**
     * 
     * @return
     *     The flagUrl
     */
    public String getFlagUrl() {
        return flagUrl;
    }

    /**
     * 
     * @param flagUrl
     *     The flag_url
     */
    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    /**
     * 
     * @return
     *     The fullFlagUrl
     */
    public String getFullFlagUrl() {
        return fullFlagUrl;
    }

    /**
     * 
     * @param fullFlagUrl
     *     The full_flag_url
     */
    public void setFullFlagUrl(String fullFlagUrl) {
        this.fullFlagUrl = fullFlagUrl;
    }

}
