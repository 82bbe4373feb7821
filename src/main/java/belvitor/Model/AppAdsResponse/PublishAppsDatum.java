/*
 * One publish_apps_data entry with an app's name, package and icon link, filled by Gson from
 * app_name, app_package and icon_link; fields missing from the JSON stay null.
 */
package belvitor.Model.AppAdsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PublishAppsDatum {

    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("app_package")
    @Expose
    private String appPackage;
    @SerializedName("icon_link")
    @Expose
    private String iconLink;

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getIconLink() {
        return iconLink;
    }
}
