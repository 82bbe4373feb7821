/*
 * Gson root reading the RashidFunction key into ringtone entries; same JSON key as the naat
 * categories model, different element type.
 */
package belvitor.Model.RashidFunctionResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RashidFunctionResponse {

    @SerializedName("RashidFunction")
    @Expose
    private List<RashidFunction> rashidFunction = null;

    public List<RashidFunction> getRashidFunction() {
        return rashidFunction;
    }
}
