/*
 * Feeds a ListView from a list of Section objects, flattened into one header row for each section
 * followed by one row for each of its AppEntry items. Every position is resolved through
 * Section.findPosition, so getCount must count rows the same way: the entries plus one for each
 * section. Headers and entries use separate layouts and separate view types, so recycled views
 * stay with their own kind of row.
 */
package applist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists each section as a header row followed by its entries. Headers can't be tapped.
 */
public class SectionAdapter extends BaseAdapter {
    static final int TYPE_HEADER = 0;
    static final int TYPE_ENTRY = 1;

    LayoutInflater inflater;
    /**
     * The list is held as given and its elements are cast to Section, so it must hold only Section
     * objects.
     */
    ArrayList sections;

    public SectionAdapter(Context context, ArrayList sections) {
        inflater = LayoutInflater.from(context);
        this.sections = sections;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Object section : sections) {
            // Example: sections of 2 and 3 entries give 3 + 4 = 7 rows.
            count += ((Section) section).entries.size() + 1;
        }
        return count;
    }

    /** The Section at a header row, the AppEntry at an entry row. */
    @Override
    public Object getItem(int position) {
        // Position must be below getCount, because findPosition returns null past the end. Example
        // with sections of 2 and 3 entries: position 3 is not below the 3 rows of the first
        // section, leaves 0 in the second, and gives section 1 with itemIndex -1, its header.
        ItemPosition ip = Section.findPosition(sections, position);
        Section section = (Section) sections.get(ip.sectionIndex);
        return ip.itemIndex < 0 ? section : section.entries.get(ip.itemIndex);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return Section.findPosition(sections, position).itemIndex < 0 ? TYPE_HEADER : TYPE_ENTRY;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_ENTRY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item instanceof Section) {
            // ListView hands back a convertView only of the same view type, so a recycled header
            // view never reaches the entry branch.
            if (convertView == null) convertView = inflater.inflate(LayoutIds.HEADER, parent, false);
            ((TextView) convertView.findViewById(ViewIds.NAME)).setText(((Section) item).getName());
        } else {
            if (convertView == null) convertView = inflater.inflate(LayoutIds.ENTRY, parent, false);
            AppEntry entry = (AppEntry) item;
            ((TextView) convertView.findViewById(ViewIds.NAME)).setText(entry.title);
            ((TextView) convertView.findViewById(ViewIds.DESCRIPTION)).setText(entry.description);
        }
        return convertView;
    }
}
