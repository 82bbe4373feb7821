package belvitor.Model.NaatCategoriesResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RashidFunction {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("server")
    @Expose
    private String server;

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
}
