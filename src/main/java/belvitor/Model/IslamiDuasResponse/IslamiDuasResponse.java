/*
 * Root of the duas JSON: islamic_duas_list becomes a list of named dua groups, or null when the
 * key is absent.
 */
package belvitor.Model.IslamiDuasResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IslamiDuasResponse {

    @SerializedName("islamic_duas_list")
    @Expose
    private List<IslamicDuasList> islamicDuasList = null;

    public List<IslamicDuasList> getIslamicDuasList() {
        return islamicDuasList;
    }
}
