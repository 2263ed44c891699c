/*
 * Holds one about-list entry: an index, a label that AboutAdapter shows, a detail string and a
 * Class, all set once by the constructor.
 */
package app.about;

public class AboutItem {
    public int index;
    public String label;
    public String detail;
    public Class type;

    public AboutItem(int index, String label, String detail, Class type) {
        this.index = index;
        this.label = label;
        this.detail = detail;
        this.type = type;
    }
}
