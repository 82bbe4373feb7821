/*
 * One api_links entry read by Gson: a name and its link string; either stays null when its key is
 * absent.
 */
package belvitor.Model.AllApisLinksResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiLink {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("link")
    @Expose
    private String link;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
