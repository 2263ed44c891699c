package applist;

/**
 * Where a list position falls: the section, and the entry within it (-1 for the header).
 */
public class ItemPosition {
    public int sectionIndex;
    public int itemIndex;

    public ItemPosition(int sectionIndex, int itemIndex) {
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
    }
}
