/*
 * One dua with its text and Urdu and English translations, read by Gson from dua, urdu_translation
 * and eng_translation; any key missing in the JSON leaves its field null.
 */
package belvitor.Model.IslamiDuasResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DuaList {

    @SerializedName("dua")
    @Expose
    private String dua;
    @SerializedName("urdu_translation")
    @Expose
    private String urduTranslation;
    @SerializedName("eng_translation")
    @Expose
    private String engTranslation;

    public String getDua() {
        return dua;
    }

    public String getUrduTranslation() {
        return urduTranslation;
    }

    public String getEngTranslation() {
        return engTranslation;
    }
}
