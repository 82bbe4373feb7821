/*
 * Plain data holder for one quote category, keeping its name, description, thumbnail, quote and
 * API link in public fields.
 */
package quotes.models;

public class Category {
    public String name;
    public String desc;
    public String thumb;
    public String quote;
    public String api_link;

    /**
     * Stores each argument as given, with no null or format checks.
     */
    public Category(String name, String desc, String thumb, String api_link){
        this.name = name;
        this.desc = desc;
        this.thumb = thumb;
        this.quote = quote;
        this.api_link =api_link;
    }
}
