/*
 * One entry of the books array: name, count, server, file name and extension, all kept as strings
 * by Gson.
 */
package belvitor.Model.BooksResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Book {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * count is a String, so Gson stores a JSON number here as its text and a caller needing a
     * number must parse it.
     */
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
}
