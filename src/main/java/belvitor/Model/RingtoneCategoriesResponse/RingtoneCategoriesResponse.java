/*
 * Gson root that reads the ringtone_categories array into a list of RingtoneCategory;
 * getRingtoneCategories returns null when the key is absent.
 */
package belvitor.Model.RingtoneCategoriesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RingtoneCategoriesResponse {

    @SerializedName("ringtone_categories")
    @Expose
    private List<RingtoneCategory> ringtoneCategories = null;

    public List<RingtoneCategory> getRingtoneCategories() {
        return ringtoneCategories;
    }
}
