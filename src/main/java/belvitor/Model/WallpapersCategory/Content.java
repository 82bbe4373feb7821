package belvitor.Model.WallpapersCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("json_link")
    @Expose
    private String jsonLink;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJsonLink() {
        return jsonLink;
    }

    public void setJsonLink(String jsonLink) {
        this.jsonLink = jsonLink;
    }
}
