/*
 * A ringtone entry read from ringtone_name and ringtones_url; the second key is plural and must
 * match the JSON exactly.
 */
package belvitor.Model.RashidFunctionResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RashidFunction {

    @SerializedName("ringtone_name")
    @Expose
    private String ringtoneName;
    @SerializedName("ringtones_url")
    @Expose
    private String ringtonesUrl;

    public String getRingtoneName() {
        return ringtoneName;
    }

    public String getRingtonesUrl() {
        return ringtonesUrl;
    }
}
