package belvitor.Model.AhadeesBooksResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SunanIbnMajahVol3 {

    @SerializedName("ibid")
    @Expose
    private Integer ibid;
    @SerializedName("iburl")
    @Expose
    private String iburl;
    @SerializedName("ibsort")
    @Expose
    private Integer ibsort;

    public Integer getIbid() {
        return ibid;
    }

    public void setIbid(Integer ibid) {
        this.ibid = ibid;
    }

    public Integer getIbsort() {
        return ibsort;
    }

    public void setIbsort(Integer ibsort) {
        this.ibsort = ibsort;
    }

    public String getIburl() {
        return iburl;
    }

    public void setIburl(String iburl) {
        this.iburl = iburl;
    }

}
