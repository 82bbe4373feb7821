/*
 * Gson root for the naats array; getNaats returns null rather than an empty list when absent.
 */
package belvitor.Model.NaatsListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NaatsListResponse {

    @SerializedName("naats")
    @Expose
    private List<Naat> naats = null;

    public List<Naat> getNaats() {
        return naats;
    }
}
