/*
 * Dashboard response with a status flag and the apps_list array. status is a Boolean object, so it
 * is null when the key is missing.
 */
package belvitor.Model.MualimDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MualimDashboardApiResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("apps_list")
    @Expose
    private List<Apps> appsList = null;

    public Boolean getStatus() {
        return status;
    }

    public List<Apps> getAppsList() {
        return appsList;
    }
}
