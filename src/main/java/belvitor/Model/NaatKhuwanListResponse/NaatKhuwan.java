/*
 * Holds just a name read from the name key, null if absent.
 */
package belvitor.Model.NaatKhuwanListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NaatKhuwan {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
