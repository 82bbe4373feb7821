/*
 * Gson root whose RashidFunction key, matched with its capital letters, yields the list of naat
 * categories, each a name and server.
 */
package belvitor.Model.NaatCategoriesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NaatCategoriesResponse {

    @SerializedName("RashidFunction")
    @Expose
    private List<RashidFunction> rashidFunction = null;

    public List<RashidFunction> getRashidFunction() {
        return rashidFunction;
    }
}
