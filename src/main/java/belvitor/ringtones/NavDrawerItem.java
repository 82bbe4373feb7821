package belvitor.ringtones;

/** One row of the navigation drawer: a title and its icon. */
public class NavDrawerItem {

    private String title;
    private int icon;

    /**
     * Both values are fixed here; the class has no setters.
     */
    public NavDrawerItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
