package applist;

import java.util.ArrayList;

/**
 * A named group of apps. In the list each section takes one header row, then one row per entry.
 */
public class Section {
    String name;
    ArrayList<AppEntry> entries = new ArrayList<>();

    public Section(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addEntries(ArrayList<AppEntry> list) {
        entries.addAll(list);
    }

    public ArrayList<AppEntry> getEntries() {
        return entries;
    }

    /**
     * Maps a list position to its section and entry; a header gives itemIndex -1, a position past
     * the end null.
     */
    public static ItemPosition findPosition(ArrayList sections, int position) {
        for (int i = 0; i < sections.size(); i++) {
            int rows = ((Section) sections.get(i)).entries.size() + 1;
            if (position < rows) return new ItemPosition(i, position - 1);
            position -= rows;
        }
        return null;
    }
}
