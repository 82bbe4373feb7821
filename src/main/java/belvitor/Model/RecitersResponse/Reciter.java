/*
 * A Quran reciter read by Gson from id, name, Server, rewaya, count and suras, all as strings.
 * Unlike most models here it has a setter for every field, so callers can build or change one
 * after parsing.
 */
package belvitor.Model.RecitersResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reciter {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The key is Server with a capital S; Gson matches keys by exact case, so a lowercase server
     * key would leave this null.
     */
    @SerializedName("Server")
    @Expose
    private String server;
    @SerializedName("rewaya")
    @Expose
    private String rewaya;
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("suras")
    @Expose
    private String suras;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getRewaya() {
        return rewaya;
    }

    public void setRewaya(String rewaya) {
        this.rewaya = rewaya;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSuras() {
        return suras;
    }

    public void setSuras(String suras) {
        this.suras = suras;
    }
}
