/*
 * A naat category with a name and a server string; shares its simple name with the ringtone
 * RashidFunction in another package.
 */
package belvitor.Model.NaatCategoriesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RashidFunction {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("server")
    @Expose
    private String server;

    public String getName() {
        return name;
    }

    public String getServer() {
        return server;
    }
}
