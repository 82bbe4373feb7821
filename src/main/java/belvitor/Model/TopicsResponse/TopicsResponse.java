/*
 * Gson root for the topics array of Topic entries, null when the key is missing.
 */
package belvitor.Model.TopicsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicsResponse {

    @SerializedName("topics")
    @Expose
    private List<Topic> topics = null;

    public List<Topic> getTopics() {
        return topics;
    }
}
