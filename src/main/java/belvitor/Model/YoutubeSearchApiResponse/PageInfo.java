/*
 * Holds totalResults as an int, which stays 0 if the JSON omits it.
 */
package belvitor.Model.YoutubeSearchApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageInfo {

    @SerializedName("totalResults")
    @Expose
    private int totalResults;

    public int getTotalResults() {
        return totalResults;
    }
}
