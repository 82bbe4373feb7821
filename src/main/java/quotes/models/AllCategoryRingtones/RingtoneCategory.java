/*
 * Gson model of one entry, mapping the JSON keys category, desc, thumbnail and api_url to getters
 * without setters. Any missing key gives null.
 */
package quotes.models.AllCategoryRingtones;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One quotes category: name, description, thumbnail and the api_url of its quotes. */
public class RingtoneCategory {

    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("api_url")
    @Expose
    private String api_url;

    public String getCategory() {
        return category;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getApi_url() {
        return api_url;
    }
}
