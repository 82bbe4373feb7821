/*
 * Wraps the bayan_list array; Gson leaves the list null, not empty, when the response lacks that
 * key.
 */
package belvitor.Model.BayansListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BayansListResponse {

    @SerializedName("bayan_list")
    @Expose
    private List<BayanList> bayanList = null;

    public List<BayanList> getBayanList() {
        return bayanList;
    }
}
