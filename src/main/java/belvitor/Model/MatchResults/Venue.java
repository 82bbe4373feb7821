package belvitor.Model.MatchResults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Venue {

    @SerializedName("id")
    @Expose
    private double id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("country")
    @Expose
    private Country__2 country;

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Country__2 getCountry() {
        return country;
    }

    public void setCountry(Country__2 country) {
        this.country = country;
    }
}
