/*
 * Gson model whose ONLINE_MP3 array, matched by exact key case, becomes a list of mp3 title and
 * URL pairs.
 */
package belvitor.Model.CategoryListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListResponse {

    @SerializedName("ONLINE_MP3")
    @Expose
    private List<ONLINEMP3> oNLINEMP3 = null;

    public List<ONLINEMP3> getONLINEMP3() {
        return oNLINEMP3;
    }
}
