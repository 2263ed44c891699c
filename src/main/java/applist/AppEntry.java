package applist;

/**
 * One app of the list; url is its market page.
 */
public class AppEntry {
    public int uid;
    public String title;
    public String description;
    public String url;

    public AppEntry(int uid, String title, String description, String url) {
        this.uid = uid;
        this.title = title;
        this.description = description;
        this.url = url;
    }
}
