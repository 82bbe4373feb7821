/*
 * Gson model of the Books_Pages object, with one list per JSON key. Every list has its own element
 * class, so each has a separate getter and setter, and code reading pages must pick the getter
 * whose key matches the book and volume wanted. A key missing from the JSON leaves its list null
 * rather than empty, so callers must null-check before iterating.
 */
package belvitor.Model.AhadeesBooksResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BooksPages {

    @SerializedName("Muatta_Imam_Malik")
    @Expose
    private List<MuattaImamMalik> muattaImamMalik = null;
    /**
     * The three Sahih_Bukhari keys fill three separate lists, one element class per volume, rather
     * than one list with a volume field.
     */
    @SerializedName("Sahih_Bukhari_Vol_1")
    @Expose
    private List<SahihBukhariVol1> sahihBukhariVol1 = null;
    @SerializedName("Sahih_Bukhari_Vol_2")
    @Expose
    private List<SahihBukhariVol2> sahihBukhariVol2 = null;
    @SerializedName("Sahih_Bukhari_Vol_3")
    @Expose
    private List<SahihBukhariVol3> sahihBukhariVol3 = null;
    /**
     * The Sahih_Muslim volumes follow the same pattern of one key, one list and one element class
     * each.
     */
    @SerializedName("Sahih_Muslim_Vol_1")
    @Expose
    private List<SahihMuslimVol1> sahihMuslimVol1 = null;
    @SerializedName("Sahih_Muslim_Vol_2")
    @Expose
    private List<SahihMuslimVol2> sahihMuslimVol2 = null;
    @SerializedName("Sahih_Muslim_Vol_3")
    @Expose
    private List<SahihMuslimVol3> sahihMuslimVol3 = null;
    /**
     * The Sunan_Abu_Dawood volumes are likewise split into three lists keyed by volume number.
     */
    @SerializedName("Sunan_Abu_Dawood_Vol_1")
    @Expose
    private List<SunanAbuDawoodVol1> sunanAbuDawoodVol1 = null;
    @SerializedName("Sunan_Abu_Dawood_Vol_2")
    @Expose
    private List<SunanAbuDawoodVol2> sunanAbuDawoodVol2 = null;
    @SerializedName("Sunan_Abu_Dawood_Vol_3")
    @Expose
    private List<SunanAbuDawoodVol3> sunanAbuDawoodVol3 = null;
    /**
     * The Sunan_Ibn_Majah volumes follow the same three-list split as the other books.
     */
    @SerializedName("Sunan_Ibn_Majah_Vol_1")
    @Expose
    private List<SunanIbnMajahVol1> sunanIbnMajahVol1 = null;
    @SerializedName("Sunan_Ibn_Majah_Vol_2")
    @Expose
    private List<SunanIbnMajahVol2> sunanIbnMajahVol2 = null;
    @SerializedName("Sunan_Ibn_Majah_Vol_3")
    @Expose
    private List<SunanIbnMajahVol3> sunanIbnMajahVol3 = null;

    /**
     * Getters hand back the stored list reference, so a caller that changes it changes this
     * object's contents.
     */
    public List<MuattaImamMalik> getMuattaImamMalik() {
        return muattaImamMalik;
    }

    /**
     * Setters store the given list reference as is, including null, with no checks.
     */
    public void setMuattaImamMalik(List<MuattaImamMalik> muattaImamMalik) {
        this.muattaImamMalik = muattaImamMalik;
    }

    public List<SahihBukhariVol1> getSahihBukhariVol1() {
        return sahihBukhariVol1;
    }

    public void setSahihBukhariVol1(List<SahihBukhariVol1> sahihBukhariVol1) {
        this.sahihBukhariVol1 = sahihBukhariVol1;
    }

    public List<SahihBukhariVol2> getSahihBukhariVol2() {
        return sahihBukhariVol2;
    }

    public void setSahihBukhariVol2(List<SahihBukhariVol2> sahihBukhariVol2) {
        this.sahihBukhariVol2 = sahihBukhariVol2;
    }

    public List<SahihBukhariVol3> getSahihBukhariVol3() {
        return sahihBukhariVol3;
    }

    public void setSahihBukhariVol3(List<SahihBukhariVol3> sahihBukhariVol3) {
        this.sahihBukhariVol3 = sahihBukhariVol3;
    }

    public List<SahihMuslimVol1> getSahihMuslimVol1() {
        return sahihMuslimVol1;
    }

    public void setSahihMuslimVol1(List<SahihMuslimVol1> sahihMuslimVol1) {
        this.sahihMuslimVol1 = sahihMuslimVol1;
    }

    public List<SahihMuslimVol2> getSahihMuslimVol2() {
        return sahihMuslimVol2;
    }

    public void setSahihMuslimVol2(List<SahihMuslimVol2> sahihMuslimVol2) {
        this.sahihMuslimVol2 = sahihMuslimVol2;
    }

    public List<SahihMuslimVol3> getSahihMuslimVol3() {
        return sahihMuslimVol3;
    }

    public void setSahihMuslimVol3(List<SahihMuslimVol3> sahihMuslimVol3) {
        this.sahihMuslimVol3 = sahihMuslimVol3;
    }

    public List<SunanAbuDawoodVol1> getSunanAbuDawoodVol1() {
        return sunanAbuDawoodVol1;
    }

    public void setSunanAbuDawoodVol1(List<SunanAbuDawoodVol1> sunanAbuDawoodVol1) {
        this.sunanAbuDawoodVol1 = sunanAbuDawoodVol1;
    }

    public List<SunanAbuDawoodVol2> getSunanAbuDawoodVol2() {
        return sunanAbuDawoodVol2;
    }

    public void setSunanAbuDawoodVol2(List<SunanAbuDawoodVol2> sunanAbuDawoodVol2) {
        this.sunanAbuDawoodVol2 = sunanAbuDawoodVol2;
    }

    public List<SunanAbuDawoodVol3> getSunanAbuDawoodVol3() {
        return sunanAbuDawoodVol3;
    }

    public void setSunanAbuDawoodVol3(List<SunanAbuDawoodVol3> sunanAbuDawoodVol3) {
        this.sunanAbuDawoodVol3 = sunanAbuDawoodVol3;
    }

    public List<SunanIbnMajahVol1> getSunanIbnMajahVol1() {
        return sunanIbnMajahVol1;
    }

    public void setSunanIbnMajahVol1(List<SunanIbnMajahVol1> sunanIbnMajahVol1) {
        this.sunanIbnMajahVol1 = sunanIbnMajahVol1;
    }

    public List<SunanIbnMajahVol2> getSunanIbnMajahVol2() {
        return sunanIbnMajahVol2;
    }

    public void setSunanIbnMajahVol2(List<SunanIbnMajahVol2> sunanIbnMajahVol2) {
        this.sunanIbnMajahVol2 = sunanIbnMajahVol2;
    }

    public List<SunanIbnMajahVol3> getSunanIbnMajahVol3() {
        return sunanIbnMajahVol3;
    }

    public void setSunanIbnMajahVol3(List<SunanIbnMajahVol3> sunanIbnMajahVol3) {
        this.sunanIbnMajahVol3 = sunanIbnMajahVol3;
    }

}
