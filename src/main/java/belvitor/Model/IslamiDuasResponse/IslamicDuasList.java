/*
 * A named group of duas: the Urdu name labels the group in DuasListAdapter and dua_list holds its
 * entries, each a DuaList with text and translations.
 */
package belvitor.Model.IslamiDuasResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IslamicDuasList {

    @SerializedName("dua_urdu_name")
    @Expose
    private String duaUrduName;
    @SerializedName("dua_list")
    @Expose
    private List<DuaList> duaList = null;

    public String getDuaUrduName() {
        return duaUrduName;
    }

    public List<DuaList> getDuaList() {
        return duaList;
    }
}
