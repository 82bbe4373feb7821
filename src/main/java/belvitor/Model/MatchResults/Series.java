/*
 * Describes one series entry from the match-results JSON, decoded by Gson into private fields
 * keyed by @SerializedName and then read through getters; setters allow manual construction or
 * edits. Its fields take four shapes: String for text and timestamps, double for numbers, Boolean
 * wrappers for flags, and Object for keys whose JSON value can vary in type. The wrappers matter:
 * a flag missing or null in the JSON stays null, so code that unboxes it into a boolean throws
 * NullPointerException. No value is validated, parsed or derived from another field.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Series {

    /**
     * The id is a double, so a JSON value of 57 reads back as 57.0; cast to long for lookups or
     * display.
     */
    @SerializedName("id")
    @Expose
    private double id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * start_date and end_date stay raw strings; nothing checks their format or that the start
     * comes before the end.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    /**
     * scope_type and series_type are plain strings rather than an enum, so any value the JSON
     * sends passes through unchanged and must be matched by callers.
     */
    @SerializedName("scope_type")
    @Expose
    private String scopeType;
    @SerializedName("series_type")
    @Expose
    private String seriesType;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("logo_file_name")
    @Expose
    private String logoFileName;
    @SerializedName("logo_content_type")
    @Expose
    private String logoContentType;
    /**
     * logo_file_size is 0.0 when the key is missing, the same as an explicit zero.
     */
    @SerializedName("logo_file_size")
    @Expose
    private double logoFileSize;
    @SerializedName("logo_updated_at")
    @Expose
    private String logoUpdatedAt;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * As an Object, this holds whatever Gson made of the JSON token: null, String, Double,
     * Boolean, a map or a list.
     */
    @SerializedName("cricngif_id")
    @Expose
    private Object cricngifId;
    @SerializedName("kccms_id")
    @Expose
    private double kccmsId;
    @SerializedName("short_name")
    @Expose
    private String shortName;
    /**
     * Boolean rather than boolean keeps null distinct from false; test with
     * Boolean.TRUE.equals(getIsVideosEnabled()) instead of using the getter directly in an if.
     */
    @SerializedName("is_videos_enabled")
    @Expose
    private Boolean isVideosEnabled;
    /**
     * listing_order is a double, so 3 arrives as 3.0; comparing two entries with Double.compare
     * also orders NaN consistently.
     */
    @SerializedName("listing_order")
    @Expose
    private double listingOrder;
    @SerializedName("has_points_table")
    @Expose
    private Boolean hasPointsTable;
    /**
     * The four mini_logo fields are Object while miniLogoUrl below is a String, so each of these
     * may come back as String, Double or null depending on the JSON.
     */
    @SerializedName("mini_logo_file_name")
    @Expose
    private Object miniLogoFileName;
    @SerializedName("mini_logo_content_type")
    @Expose
    private Object miniLogoContentType;
    @SerializedName("mini_logo_file_size")
    @Expose
    private Object miniLogoFileSize;
    @SerializedName("mini_logo_updated_at")
    @Expose
    private Object miniLogoUpdatedAt;
    @SerializedName("featured")
    @Expose
    private Boolean featured;
    @SerializedName("is_enabled")
    @Expose
    private Boolean isEnabled;
    @SerializedName("home_featured")
    @Expose
    private Boolean homeFeatured;
    /**
     * result is free text copied from the JSON with no interpretation here.
     */
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("fantasy_enabled")
    @Expose
    private Boolean fantasyEnabled;
    @SerializedName("series_game_enabled")
    @Expose
    private Boolean seriesGameEnabled;
    @SerializedName("match_game_enabled")
    @Expose
    private Boolean matchGameEnabled;
    @SerializedName("series_format")
    @Expose
    private String seriesFormat;
    /**
     * fl_start_time and fl_end_time are Object, so their runtime type depends on the JSON token
     * and they are not parsed as times.
     */
    @SerializedName("fl_start_time")
    @Expose
    private Object flStartTime;
    @SerializedName("fl_end_time")
    @Expose
    private Object flEndTime;
    @SerializedName("fantasy_gm_allowed")
    @Expose
    private Boolean fantasyGmAllowed;
    /**
     * The three logo URL fields are independent strings; none is built from logoFileName or from
     * one another.
     */
    @SerializedName("logo_url")
    @Expose
    private String logoUrl;
    @SerializedName("full_logo_url")
    @Expose
    private String fullLogoUrl;
    @SerializedName("mini_logo_url")
    @Expose
    private String miniLogoUrl;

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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getScopeType() {
        return scopeType;
    }

    public void setScopeType(String scopeType) {
        this.scopeType = scopeType;
    }

    public String getSeriesType() {
        return seriesType;
    }

    public void setSeriesType(String seriesType) {
        this.seriesType = seriesType;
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

    public String getLogoFileName() {
        return logoFileName;
    }

    public void setLogoFileName(String logoFileName) {
        this.logoFileName = logoFileName;
    }

    public String getLogoContentType() {
        return logoContentType;
    }

    public void setLogoContentType(String logoContentType) {
        this.logoContentType = logoContentType;
    }

    public double getLogoFileSize() {
        return logoFileSize;
    }

    public void setLogoFileSize(double logoFileSize) {
        this.logoFileSize = logoFileSize;
    }

    public String getLogoUpdatedAt() {
        return logoUpdatedAt;
    }

    public void setLogoUpdatedAt(String logoUpdatedAt) {
        this.logoUpdatedAt = logoUpdatedAt;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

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

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Gson reads and writes the field, not this getter, so its getIs prefix has no effect on the
     * JSON key.
     */
    public Boolean getIsVideosEnabled() {
        return isVideosEnabled;
    }

    public void setIsVideosEnabled(Boolean isVideosEnabled) {
        this.isVideosEnabled = isVideosEnabled;
    }

    public double getListingOrder() {
        return listingOrder;
    }

    public void setListingOrder(double listingOrder) {
        this.listingOrder = listingOrder;
    }

    public Boolean getHasPointsTable() {
        return hasPointsTable;
    }

    public void setHasPointsTable(Boolean hasPointsTable) {
        this.hasPointsTable = hasPointsTable;
    }

    public Object getMiniLogoFileName() {
        return miniLogoFileName;
    }

    public void setMiniLogoFileName(Object miniLogoFileName) {
        this.miniLogoFileName = miniLogoFileName;
    }

    public Object getMiniLogoContentType() {
        return miniLogoContentType;
    }

    public void setMiniLogoContentType(Object miniLogoContentType) {
        this.miniLogoContentType = miniLogoContentType;
    }

    public Object getMiniLogoFileSize() {
        return miniLogoFileSize;
    }

    public void setMiniLogoFileSize(Object miniLogoFileSize) {
        this.miniLogoFileSize = miniLogoFileSize;
    }

    public Object getMiniLogoUpdatedAt() {
        return miniLogoUpdatedAt;
    }

    public void setMiniLogoUpdatedAt(Object miniLogoUpdatedAt) {
        this.miniLogoUpdatedAt = miniLogoUpdatedAt;
    }

    /**
     * Like the other Boolean getters, this returns null when the flag was missing or null in the
     * JSON.
     */
    public Boolean getFeatured() {
        return featured;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public Boolean getHomeFeatured() {
        return homeFeatured;
    }

    public void setHomeFeatured(Boolean homeFeatured) {
        this.homeFeatured = homeFeatured;
    }

    /**
     * Returns the raw result text, or null when absent.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Boolean getFantasyEnabled() {
        return fantasyEnabled;
    }

    public void setFantasyEnabled(Boolean fantasyEnabled) {
        this.fantasyEnabled = fantasyEnabled;
    }

    public Boolean getSeriesGameEnabled() {
        return seriesGameEnabled;
    }

    public void setSeriesGameEnabled(Boolean seriesGameEnabled) {
        this.seriesGameEnabled = seriesGameEnabled;
    }

    public Boolean getMatchGameEnabled() {
        return matchGameEnabled;
    }

    public void setMatchGameEnabled(Boolean matchGameEnabled) {
        this.matchGameEnabled = matchGameEnabled;
    }

    public String getSeriesFormat() {
        return seriesFormat;
    }

    public void setSeriesFormat(String seriesFormat) {
        this.seriesFormat = seriesFormat;
    }

    /**
     * Returns the stored Object; callers need an instanceof check before treating it as a String
     * or number.
     */
    public Object getFlStartTime() {
        return flStartTime;
    }

    public void setFlStartTime(Object flStartTime) {
        this.flStartTime = flStartTime;
    }

    public Object getFlEndTime() {
        return flEndTime;
    }

    public void setFlEndTime(Object flEndTime) {
        this.flEndTime = flEndTime;
    }

    public Boolean getFantasyGmAllowed() {
        return fantasyGmAllowed;
    }

    /**
     * Accepts null, which clears the flag back to the same state as a missing JSON key.
     */
    public void setFantasyGmAllowed(Boolean fantasyGmAllowed) {
        this.fantasyGmAllowed = fantasyGmAllowed;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getFullLogoUrl() {
        return fullLogoUrl;
    }

    public void setFullLogoUrl(String fullLogoUrl) {
        this.fullLogoUrl = fullLogoUrl;
    }

    public String getMiniLogoUrl() {
        return miniLogoUrl;
    }

    /**
     * Only assigns the field; like every setter here it performs no validation and touches no
     * other field.
     */
    public void setMiniLogoUrl(String miniLogoUrl) {
        this.miniLogoUrl = miniLogoUrl;
    }

}
