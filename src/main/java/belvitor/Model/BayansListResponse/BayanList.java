/*
 * One bayan_list entry with a name and a url, mapped by Gson from the keys of the same names.
 */
package belvitor.Model.BayansListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BayanList {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("url")
    @Expose
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
