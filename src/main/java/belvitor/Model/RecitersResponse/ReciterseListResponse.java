/*
 * Gson root for the reciters array; each element becomes a Reciter, and a missing key leaves null.
 */
package belvitor.Model.RecitersResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReciterseListResponse {

    @SerializedName("reciters")
    @Expose
    private List<Reciter> reciters = null;

    public List<Reciter> getReciters() {
        return reciters;
    }
}
