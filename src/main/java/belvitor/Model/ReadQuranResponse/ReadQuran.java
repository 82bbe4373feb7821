/*
 * One read_quran entry: name, count, server, file name, extension and the parahs_pages and
 * surah_pages values, all read by Gson as strings.
 */
package belvitor.Model.ReadQuranResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReadQuran {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("server")
    @Expose
    private String server;
    @SerializedName("file_name")
    @Expose
    private String fileName;
    @SerializedName("ext")
    @Expose
    private String ext;
    /**
     * parahsPages and surahPages hold whatever text the JSON gives; this class does not split or
     * parse them, and a JSON number becomes its text.
     */
    @SerializedName("parahs_pages")
    @Expose
    private String parahsPages;
    @SerializedName("surah_pages")
    @Expose
    private String surahPages;

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getServer() {
        return server;
    }

    public String getFileName() {
        return fileName;
    }

    public String getExt() {
        return ext;
    }

    public String getParahsPages() {
        return parahsPages;
    }

    public String getSurahPages() {
        return surahPages;
    }
}
