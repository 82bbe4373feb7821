/*
 * Read-only Gson model: the fields have no setters and are filled by reflection, so a key missing
 * from the JSON leaves its getter returning null. Every value is read as a string, is_video and id
 * included.
 */
package com.dranelio.launcherios.apple.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// one row of the hub: {title, description, img, is_video, id, type, api_url}
public class Dashboard {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("is_video")
    @Expose
    private String isVideo;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("api_url")
    @Expose
    private String apiUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImg() {
        return img;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getApiUrl() {
        return apiUrl;
    }
}
