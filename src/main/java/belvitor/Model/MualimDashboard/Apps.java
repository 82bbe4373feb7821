/*
 * One apps_list entry of the dashboard response with name, server, has_category and file_name.
 * has_category is a String, so Gson stores a JSON true or false here as text.
 */
package belvitor.Model.MualimDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Apps {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("server")
    @Expose
    private String server;
    @SerializedName("has_category")
    @Expose
    private String hasCategory;
    @SerializedName("file_name")
    @Expose
    private String fileName;

    public String getName() {
        return name;
    }

    public String getServer() {
        return server;
    }

    public String getHasCategory() {
        return hasCategory;
    }

    public String getFileName() {
        return fileName;
    }
}
