/*
 * Holds one match record as Gson fills it from JSON, with each field bound to the JSON key named
 * in its @SerializedName. Scalar values sit beside nested objects for the two teams, series,
 * venue, man of the match and partnership, plus a list of innings. The scalars are ids and counts
 * held as double, timestamps kept as raw strings, and alert flags held as Boolean. The class has
 * no logic of its own: getters hand back the stored values and references unchanged, and setters
 * overwrite them. Any validation, date parsing or null handling therefore falls to the code that
 * reads a Match.
 */
package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Match {

    /**
     * Numeric ids are held as double, so a JSON integer such as 1234 is stored as 1234.0; whole
     * numbers up to 2^53 are exact, so comparing ids with == is reliable within that range. When
     * the key is absent or its value is null, Gson leaves the primitive at 0.0, so 0.0 is
     * indistinguishable from a missing id.
     */
    @SerializedName("id")
    @Expose
    private double id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Kept as the raw text the JSON gives; no parsing or formatting happens in this class.
     */
    @SerializedName("match_result")
    @Expose
    private String matchResult;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: a string becomes
     * String, a number Double, an object a map, an array a list, and null stays null; callers must
     * check the runtime type before casting.
     */
    @SerializedName("match_news")
    @Expose
    private Object matchNews;
    @SerializedName("live_stream_url")
    @Expose
    private Object liveStreamUrl;
    /**
     * Start and end times are stored as unparsed strings, so ordering, duration or time-zone
     * handling requires the caller to parse them first.
     */
    @SerializedName("match_start")
    @Expose
    private String matchStart;
    @SerializedName("match_end")
    @Expose
    private String matchEnd;
    @SerializedName("format")
    @Expose
    private String format;
    @SerializedName("chose_to")
    @Expose
    private String choseTo;
    @SerializedName("match_state")
    @Expose
    private String matchState;
    /**
     * Numeric ids kept next to the nested series, venue and manOfMatch objects further down;
     * nothing in this class keeps an id and its nested object in agreement, so setting one leaves
     * the other untouched.
     */
    @SerializedName("series_id")
    @Expose
    private double seriesId;
    @SerializedName("venue_id")
    @Expose
    private double venueId;
    @SerializedName("man_of_the_match_id")
    @Expose
    private double manOfTheMatchId;
    @SerializedName("team_1_id")
    @Expose
    private double team1Id;
    @SerializedName("team_2_id")
    @Expose
    private double team2Id;
    /**
     * Like the other double ids, a null or missing winner id reads back as 0.0 rather than null,
     * so 0.0 is the only sign that no id was sent.
     */
    @SerializedName("toss_won_by_id")
    @Expose
    private double tossWonById;
    @SerializedName("match_won_by_id")
    @Expose
    private double matchWonById;
    @SerializedName("banner_file_name")
    @Expose
    private String bannerFileName;
    @SerializedName("banner_content_type")
    @Expose
    private String bannerContentType;
    /**
     * The size arrives as a JSON number and is stored as double, e.g. 20480 becomes 20480.0; cast
     * it to long before doing byte arithmetic.
     */
    @SerializedName("banner_file_size")
    @Expose
    private double bannerFileSize;
    @SerializedName("banner_updated_at")
    @Expose
    private String bannerUpdatedAt;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("live_match_state")
    @Expose
    private String liveMatchState;
    @SerializedName("break_type")
    @Expose
    private String breakType;
    /**
     * Same Object rule as matchNews: the runtime type follows whatever JSON value arrives, and
     * null stays null.
     */
    @SerializedName("day")
    @Expose
    private Object day;
    @SerializedName("session")
    @Expose
    private Object session;
    /**
     * Defaults to 0.0 when the key is missing or null, like every other double field here.
     */
    @SerializedName("live_match_order")
    @Expose
    private double liveMatchOrder;
    @SerializedName("cricngif_id")
    @Expose
    private Object cricngifId;
    @SerializedName("kccms_id")
    @Expose
    private Object kccmsId;
    /**
     * These flags use the Boolean wrapper, so each has three states: true, false, or null when the
     * key is missing or null. Unboxing a null one into a boolean, as in if (getTossAlert()),
     * throws NullPointerException, so Boolean.TRUE.equals(getTossAlert()) is the null-tolerant
     * test.
     */
    @SerializedName("toss_alert")
    @Expose
    private Boolean tossAlert;
    @SerializedName("match_start_alert")
    @Expose
    private Boolean matchStartAlert;
    @SerializedName("match_end_alert")
    @Expose
    private Boolean matchEndAlert;
    @SerializedName("playing_xi_team_1_alert")
    @Expose
    private Boolean playingXiTeam1Alert;
    @SerializedName("playing_xi_team_2_alert")
    @Expose
    private Boolean playingXiTeam2Alert;
    @SerializedName("push_notification_match_start")
    @Expose
    private Boolean pushNotificationMatchStart;
    @SerializedName("push_notification_match_end")
    @Expose
    private Boolean pushNotificationMatchEnd;
    @SerializedName("push_notification_innings_end")
    @Expose
    private Boolean pushNotificationInningsEnd;
    @SerializedName("fl_result_declared")
    @Expose
    private Boolean flResultDeclared;
    @SerializedName("is_end_alert_recv")
    @Expose
    private Boolean isEndAlertRecv;
    @SerializedName("commentary_balls_enabled")
    @Expose
    private Boolean commentaryBallsEnabled;
    @SerializedName("banner_url")
    @Expose
    private String bannerUrl;
    @SerializedName("full_banner_url")
    @Expose
    private String fullBannerUrl;
    @SerializedName("match_status")
    @Expose
    private String matchStatus;
    /**
     * Nested objects are built by Gson from the sub-objects under these keys and stay null when a
     * key is missing; the getters return the same instances, so changes made through them alter
     * this Match.
     */
    @SerializedName("teamA")
    @Expose
    private TeamA teamA;
    @SerializedName("teamB")
    @Expose
    private TeamB teamB;
    /**
     * Initialised to null, which is also the default, so a response without an innings key leaves
     * this null while an empty JSON array yields an empty list; callers must handle both. For a
     * List field Gson creates an ArrayList.
     */
    @SerializedName("innings")
    @Expose
    private List<Inning> innings = null;
    @SerializedName("series")
    @Expose
    private Series series;
    @SerializedName("venue")
    @Expose
    private Venue venue;
    @SerializedName("manOfMatch")
    @Expose
    private ManOfMatch manOfMatch;
    @SerializedName("partnership")
    @Expose
    private Partnership partnership;

    public double getId() {
        return id;
    }

    /**
     * Plain assignment with no range check; parsing does not pass through here.
     */
    public void setId(double id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(String matchResult) {
        this.matchResult = matchResult;
    }

    public Object getMatchNews() {
        return matchNews;
    }

    public void setMatchNews(Object matchNews) {
        this.matchNews = matchNews;
    }

    public Object getLiveStreamUrl() {
        return liveStreamUrl;
    }

    public void setLiveStreamUrl(Object liveStreamUrl) {
        this.liveStreamUrl = liveStreamUrl;
    }

    public String getMatchStart() {
        return matchStart;
    }

    public void setMatchStart(String matchStart) {
        this.matchStart = matchStart;
    }

    public String getMatchEnd() {
        return matchEnd;
    }

    public void setMatchEnd(String matchEnd) {
        this.matchEnd = matchEnd;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getChoseTo() {
        return choseTo;
    }

    public void setChoseTo(String choseTo) {
        this.choseTo = choseTo;
    }

    public String getMatchState() {
        return matchState;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }

    public double getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(double seriesId) {
        this.seriesId = seriesId;
    }

    public double getVenueId() {
        return venueId;
    }

    public void setVenueId(double venueId) {
        this.venueId = venueId;
    }

    public double getManOfTheMatchId() {
        return manOfTheMatchId;
    }

    public void setManOfTheMatchId(double manOfTheMatchId) {
        this.manOfTheMatchId = manOfTheMatchId;
    }

    public double getTeam1Id() {
        return team1Id;
    }

    public void setTeam1Id(double team1Id) {
        this.team1Id = team1Id;
    }

    public double getTeam2Id() {
        return team2Id;
    }

    public void setTeam2Id(double team2Id) {
        this.team2Id = team2Id;
    }

    public double getTossWonById() {
        return tossWonById;
    }

    public void setTossWonById(double tossWonById) {
        this.tossWonById = tossWonById;
    }

    public double getMatchWonById() {
        return matchWonById;
    }

    public void setMatchWonById(double matchWonById) {
        this.matchWonById = matchWonById;
    }

    public String getBannerFileName() {
        return bannerFileName;
    }

    public void setBannerFileName(String bannerFileName) {
        this.bannerFileName = bannerFileName;
    }

    public String getBannerContentType() {
        return bannerContentType;
    }

    public void setBannerContentType(String bannerContentType) {
        this.bannerContentType = bannerContentType;
    }

    public double getBannerFileSize() {
        return bannerFileSize;
    }

    public void setBannerFileSize(double bannerFileSize) {
        this.bannerFileSize = bannerFileSize;
    }

    public String getBannerUpdatedAt() {
        return bannerUpdatedAt;
    }

    public void setBannerUpdatedAt(String bannerUpdatedAt) {
        this.bannerUpdatedAt = bannerUpdatedAt;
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

    public String getLiveMatchState() {
        return liveMatchState;
    }

    public void setLiveMatchState(String liveMatchState) {
        this.liveMatchState = liveMatchState;
    }

    public String getBreakType() {
        return breakType;
    }

    public void setBreakType(String breakType) {
        this.breakType = breakType;
    }

    public Object getDay() {
        return day;
    }

    public void setDay(Object day) {
        this.day = day;
    }

    public Object getSession() {
        return session;
    }

    public void setSession(Object session) {
        this.session = session;
    }

    public double getLiveMatchOrder() {
        return liveMatchOrder;
    }

    public void setLiveMatchOrder(double liveMatchOrder) {
        this.liveMatchOrder = liveMatchOrder;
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

    public Boolean getTossAlert() {
        return tossAlert;
    }

    public void setTossAlert(Boolean tossAlert) {
        this.tossAlert = tossAlert;
    }

    public Boolean getMatchStartAlert() {
        return matchStartAlert;
    }

    public void setMatchStartAlert(Boolean matchStartAlert) {
        this.matchStartAlert = matchStartAlert;
    }

    public Boolean getMatchEndAlert() {
        return matchEndAlert;
    }

    public void setMatchEndAlert(Boolean matchEndAlert) {
        this.matchEndAlert = matchEndAlert;
    }

    public Boolean getPlayingXiTeam1Alert() {
        return playingXiTeam1Alert;
    }

    public void setPlayingXiTeam1Alert(Boolean playingXiTeam1Alert) {
        this.playingXiTeam1Alert = playingXiTeam1Alert;
    }

    public Boolean getPlayingXiTeam2Alert() {
        return playingXiTeam2Alert;
    }

    public void setPlayingXiTeam2Alert(Boolean playingXiTeam2Alert) {
        this.playingXiTeam2Alert = playingXiTeam2Alert;
    }

    public Boolean getPushNotificationMatchStart() {
        return pushNotificationMatchStart;
    }

    public void setPushNotificationMatchStart(Boolean pushNotificationMatchStart) {
        this.pushNotificationMatchStart = pushNotificationMatchStart;
    }

    public Boolean getPushNotificationMatchEnd() {
        return pushNotificationMatchEnd;
    }

    public void setPushNotificationMatchEnd(Boolean pushNotificationMatchEnd) {
        this.pushNotificationMatchEnd = pushNotificationMatchEnd;
    }

    public Boolean getPushNotificationInningsEnd() {
        return pushNotificationInningsEnd;
    }

    public void setPushNotificationInningsEnd(Boolean pushNotificationInningsEnd) {
        this.pushNotificationInningsEnd = pushNotificationInningsEnd;
    }

    public Boolean getFlResultDeclared() {
        return flResultDeclared;
    }

    public void setFlResultDeclared(Boolean flResultDeclared) {
        this.flResultDeclared = flResultDeclared;
    }

    /**
     * Returns the wrapper as stored; null means the key was missing or null in the JSON.
     */
    public Boolean getIsEndAlertRecv() {
        return isEndAlertRecv;
    }

    public void setIsEndAlertRecv(Boolean isEndAlertRecv) {
        this.isEndAlertRecv = isEndAlertRecv;
    }

    public Boolean getCommentaryBallsEnabled() {
        return commentaryBallsEnabled;
    }

    public void setCommentaryBallsEnabled(Boolean commentaryBallsEnabled) {
        this.commentaryBallsEnabled = commentaryBallsEnabled;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getFullBannerUrl() {
        return fullBannerUrl;
    }

    public void setFullBannerUrl(String fullBannerUrl) {
        this.fullBannerUrl = fullBannerUrl;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public TeamA getTeamA() {
        return teamA;
    }

    public void setTeamA(TeamA teamA) {
        this.teamA = teamA;
    }

    public TeamB getTeamB() {
        return teamB;
    }

    public void setTeamB(TeamB teamB) {
        this.teamB = teamB;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing innings through it changes
     * this Match.
     */
    public List<Inning> getInnings() {
        return innings;
    }

    /**
     * Keeps the caller's list by reference; later edits to that list show through getInnings.
     */
    public void setInnings(List<Inning> innings) {
        this.innings = innings;
    }

    public Series getSeries() {
        return series;
    }

    public void setSeries(Series series) {
        this.series = series;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }

    public ManOfMatch getManOfMatch() {
        return manOfMatch;
    }

    public void setManOfMatch(ManOfMatch manOfMatch) {
        this.manOfMatch = manOfMatch;
    }

    /**
     * Returns null when the response had no partnership object, so chained calls such as
     * getPartnership().getBowler() need a null check first.
     */
    public Partnership getPartnership() {
        return partnership;
    }

    public void setPartnership(Partnership partnership) {
        this.partnership = partnership;
    }

}
