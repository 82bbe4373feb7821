/*
 * Gson target holding the publish_apps_data array; getPublishAppsData returns null when the key is
 * missing rather than an empty list.
 */
package belvitor.Model.AppAdsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppAdsResponse {

    @SerializedName("publish_apps_data")
    @Expose
    private List<PublishAppsDatum> publishAppsData = null;

    public List<PublishAppsDatum> getPublishAppsData() {
        return publishAppsData;
    }
}
