/*
 * Gson model whose only field is read from the JSON key "ringtone_categories"; it stays null when
 * that key is absent.
 */
package quotes.models.AllCategoryRingtones;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The quotes categories list (StartActivity.quotes_categories). */
public class AllCategories {

    @SerializedName("ringtone_categories")
    @Expose
    private List<RingtoneCategory> ringtoneCategories = null;

    public List<RingtoneCategory> getRingtoneCategories() {
        return ringtoneCategories;
    }
}
