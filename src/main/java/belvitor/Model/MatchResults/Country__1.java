/*
 * Holds a country record with exactly the same JSON keys as Country, so one payload decodes
 * identically into either class. Gson fills the private fields by reflection; the accessors only
 * read or replace them, and because the two classes are unrelated types, moving data between them
 * means copying each field.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country__1 {

    /**
     * Whole-number ids decode to double, so 15 arrives as 15.0; a missing key leaves 0.0.
     */
    @SerializedName("id")
    @Expose
    private double id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A null or missing flag leaves null here, and unboxing that into boolean throws
     * NullPointerException; Boolean.TRUE.equals(...) avoids it.
     */
    @SerializedName("plays_test")
    @Expose
    private Boolean playsTest;
    @SerializedName("plays_odi")
    @Expose
    private Boolean playsOdi;
    @SerializedName("plays_t20")
    @Expose
    private Boolean playsT20;
    /**
     * Kept as raw text; any ordering by time requires the caller to parse it first.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("flag_file_name")
    @Expose
    private String flagFileName;
    @SerializedName("flag_content_type")
    @Expose
    private String flagContentType;
    /**
     * Decodes as double, so 512 becomes 512.0; cast to long for whole-number output.
     */
    @SerializedName("flag_file_size")
    @Expose
    private double flagFileSize;
    @SerializedName("flag_updated_at")
    @Expose
    private String flagUpdatedAt;
    /**
     * Gson chooses the runtime type from the JSON value (String, Double, map, list or null), so
     * callers must test before casting.
     */
    @SerializedName("cricngif_id")
    @Expose
    private Object cricngifId;
    /**
     * Missing key reads as 0.0, the same as an explicit zero.
     */
    @SerializedName("kccms_id")
    @Expose
    private double kccmsId;
    /**
     * Separate from the flag_* fields; nothing keeps the two sets consistent.
     */
    @SerializedName("national_flag_file_name")
    @Expose
    private String nationalFlagFileName;
    @SerializedName("national_flag_content_type")
    @Expose
    private String nationalFlagContentType;
    @SerializedName("national_flag_file_size")
    @Expose
    private double nationalFlagFileSize;
    @SerializedName("national_flag_updated_at")
    @Expose
    private String nationalFlagUpdatedAt;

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

    public Boolean getPlaysTest() {
        return playsTest;
    }

    public void setPlaysTest(Boolean playsTest) {
        this.playsTest = playsTest;
    }

    public Boolean getPlaysOdi() {
        return playsOdi;
    }

    public void setPlaysOdi(Boolean playsOdi) {
        this.playsOdi = playsOdi;
    }

    public Boolean getPlaysT20() {
        return playsT20;
    }

    public void setPlaysT20(Boolean playsT20) {
        this.playsT20 = playsT20;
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

    public String getFlagFileName() {
        return flagFileName;
    }

    public void setFlagFileName(String flagFileName) {
        this.flagFileName = flagFileName;
    }

    public String getFlagContentType() {
        return flagContentType;
    }

    public void setFlagContentType(String flagContentType) {
        this.flagContentType = flagContentType;
    }

    public double getFlagFileSize() {
        return flagFileSize;
    }

    public void setFlagFileSize(double flagFileSize) {
        this.flagFileSize = flagFileSize;
    }

    public String getFlagUpdatedAt() {
        return flagUpdatedAt;
    }

    public void setFlagUpdatedAt(String flagUpdatedAt) {
        this.flagUpdatedAt = flagUpdatedAt;
    }

    /**
     * Returns the stored object itself, so changes made through it are visible in this record.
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

    public String getNationalFlagFileName() {
        return nationalFlagFileName;
    }

    public void setNationalFlagFileName(String nationalFlagFileName) {
        this.nationalFlagFileName = nationalFlagFileName;
    }

    public String getNationalFlagContentType() {
        return nationalFlagContentType;
    }

    public void setNationalFlagContentType(String nationalFlagContentType) {
        this.nationalFlagContentType = nationalFlagContentType;
    }

    public double getNationalFlagFileSize() {
        return nationalFlagFileSize;
    }

    public void setNationalFlagFileSize(double nationalFlagFileSize) {
        this.nationalFlagFileSize = nationalFlagFileSize;
    }

    public String getNationalFlagUpdatedAt() {
        return nationalFlagUpdatedAt;
    }

    public void setNationalFlagUpdatedAt(String nationalFlagUpdatedAt) {
        this.nationalFlagUpdatedAt = nationalFlagUpdatedAt;
    }
}
