/*
 * One topics entry with name, chat_name, ads_internval and message, all as strings.
 */
package belvitor.Model.TopicsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Topic {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("chat_name")
    @Expose
    private String chatName;
    /**
     * The key is spelled ads_internval and must stay so to match the JSON; the value is text, so a
     * caller wanting a number must parse it.
     */
    @SerializedName("ads_internval")
    @Expose
    private String adsInternval;
    @SerializedName("message")
    @Expose
    private String message;

    public String getName() {
        return name;
    }

    public String getChatName() {
        return chatName;
    }

    public String getAdsInternval() {
        return adsInternval;
    }

    public String getMessage() {
        return message;
    }
}
