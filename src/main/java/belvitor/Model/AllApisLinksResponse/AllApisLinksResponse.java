/*
 * Gson target for a JSON object whose api_links array becomes a list of name and link pairs.
 */
package belvitor.Model.AllApisLinksResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllApisLinksResponse {

    @SerializedName("api_links")
    @Expose
    private List<ApiLink> apiLinks = null;

    public List<ApiLink> getApiLinks() {
        return apiLinks;
    }
}
