package belvitor.Model.CategoryListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ONLINEMP3 {

    @SerializedName("mp3_title")
    @Expose
    private String mp3Title;
    @SerializedName("mp3_url")
    @Expose
    private String mp3Url;

    public String getMp3Title() {
        return mp3Title;
    }

    public void setMp3Title(String mp3Title) {
        this.mp3Title = mp3Title;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }
}
