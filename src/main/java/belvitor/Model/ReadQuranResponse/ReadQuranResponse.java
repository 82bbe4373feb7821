/*
 * Gson root for the read_quran array of ReadQuran entries; the list stays null when the key is
 * absent.
 */
package belvitor.Model.ReadQuranResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadQuranResponse {

    @SerializedName("read_quran")
    @Expose
    private List<ReadQuran> readQuran = null;

    public List<ReadQuran> getReadQuran() {
        return readQuran;
    }
}
