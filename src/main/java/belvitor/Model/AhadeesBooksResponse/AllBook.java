/*
 * Gson model of one element of the All_Books array, with four string fields filled from the JSON
 * keys ibdata, iburl, ibname and writername. Each field has a plain getter and setter with no
 * checks, and any key missing from the JSON leaves its field null.
 */
package belvitor.Model.AhadeesBooksResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllBook {

    @SerializedName("ibdata")
    @Expose
    private String ibdata;
    @SerializedName("iburl")
    @Expose
    private String iburl;
    @SerializedName("ibname")
    @Expose
    private String ibname;
    @SerializedName("writername")
    @Expose
    private String writername;

    public String getIbdata() {
        return ibdata;
    }

    public void setIbdata(String ibdata) {
        this.ibdata = ibdata;
    }

    public String getIbname() {
        return ibname;
    }

    public void setIbname(String ibname) {
        this.ibname = ibname;
    }

    public String getIburl() {
        return iburl;
    }

    public void setIburl(String iburl) {
        this.iburl = iburl;
    }

    public String getWritername() {
        return writername;
    }

    public void setWritername(String writername) {
        this.writername = writername;
    }

}
