/*
 * One remote_data entry carrying only a name string from the name key.
 */
package belvitor.Model.RemoteDataResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoteDatum {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
