/*
 * Plain data holder for one app entry: image URL, title, description, app link and two ad unit
 * strings, each with a getter and a setter. Setters store values as given with no checks, and any
 * field never set stays null.
 */
package belvitor.ringtones;

public class MoreAppsModel {
    private String img_Url;
    private String title;
    private String description;
    private String app_link;
    private String admobBanner;
    private String admobFullScreen;

    public String getImg_Url() {
        return img_Url;
    }

    public void setImg_Url(String img_Url) {
        this.img_Url = img_Url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getApp_link() {
        return app_link;
    }

    /**
     * The parameter name differs, but the value lands in app_link, which getApp_link returns.
     */
    public void setApp_link(String app_link_google) {
        this.app_link = app_link_google;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAdmobBanner() {
        return admobBanner;
    }

    public void setAdmobBanner(String admobBanner) {
        this.admobBanner = admobBanner;
    }

    public String getAdmobFullScreen() {
        return admobFullScreen;
    }

    public void setAdmobFullScreen(String admobFullScreen) {
        this.admobFullScreen = admobFullScreen;
    }
}
