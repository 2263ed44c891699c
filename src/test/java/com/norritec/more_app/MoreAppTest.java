/*
 * Tests the more-apps list. open() adds EN_APP and TITLE only when they are given, and
 * sectionNames joins section names, each followed by a bar. The checks cover which section EN_APP
 * leaves out and the title fallback. They also cover how list positions map to headers and entries
 * through Section.findPosition, and what a tap does with and without an app that can handle the
 * link.
 */
package com.norritec.more_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.norritec.welridor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import applist.AppEntry;
import applist.ItemPosition;
import applist.Section;

@RunWith(RobolectricTestRunner.class)
public class MoreAppTest {
    static Activity_moreapp open(Boolean enApp, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_moreapp.class);
        // A null argument leaves the extra out, so the screen uses its own default rather than
        // false or an empty title.
        if (enApp != null) intent.putExtra("EN_APP", enApp.booleanValue());
        if (title != null) intent.putExtra("TITLE", title);
        return Robolectric.buildActivity(Activity_moreapp.class, intent).setup().get();
    }

    static String sectionNames(Activity_moreapp more) {
        StringBuilder names = new StringBuilder();
        for (Object section : more.sections) names.append(((Section) section).getName()).append('|');
        return names.toString();
    }

    @Test
    public void englishAppsOnlyLeaveOutTheHongKongSection() {
        Activity_moreapp more = open(true, "LC Circuit");
        assertEquals("LC Circuit", more.getTitle().toString());
        // With EN_APP true the full list's fourth section is dropped; without TITLE the screen
        // falls back to its own title.
        assertEquals("Sports|Finance|Electronics|Data Logger|Utilities|Game|Misc.|Maths|", sectionNames(more));
        Activity_moreapp all = open(false, null);
        assertEquals("More apps from the developer", all.getTitle().toString());
        assertEquals("Sports|Finance|Electronics|\u9999\u6e2f|Data Logger|Utilities|Game|Misc.|Maths|", sectionNames(all));
    }

    @Test
    public void eachListPositionIsAHeaderOrTheEntryThatFindPositionNames() {
        Activity_moreapp more = open(false, null);
        ListAdapter adapter = ((ListView) more.findViewById(R.id.lv)).getAdapter();
        // Walks positions as the list lays them out. Each section takes one disabled header, for
        // which findPosition reports itemIndex -1, followed by one enabled position per entry. For
        // example, a first section of two entries fills 0 to 2, and the next header is at 3.
        int position = 0;
        for (int s = 0; s < more.sections.size(); s++) {
            Section section = (Section) more.sections.get(s);
            assertFalse(adapter.isEnabled(position));
            assertEquals(-1, Section.findPosition(more.sections, position++).itemIndex);
            for (int i = 0; i < section.getEntries().size(); i++, position++) {
                ItemPosition ip = Section.findPosition(more.sections, position);
                assertEquals(s, ip.sectionIndex);
                assertEquals(i, ip.itemIndex);
                assertTrue(adapter.isEnabled(position));
                assertSame(section.getEntries().get(i), adapter.getItem(position));
            }
        }
        // The walk must end exactly at the adapter's count, so no position is left unmapped.
        assertEquals(position, adapter.getCount());
    }

    @Test
    public void tappingAnEntryOpensItsMarketPageOrSaysNothingCanOpenIt() {
        Activity_moreapp more = open(true, null);
        ListView list = more.findViewById(R.id.lv);
        // Position 1 is the first section's first entry, since position 0 is its header.
        list.performItemClick(null, 1, 1);
        AppEntry first = ((Section) more.sections.get(0)).getEntries().get(0);
        assertEquals(first.url, shadowOf(more).getNextStartedActivity().getDataString());
        assertEquals("market://details?id=com.example.mysportstracker", first.url);

        // checkActivities(true) makes starting an activity with no handler throw, and the screen
        // turns that into a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.performItemClick(null, 1, 1);
        assertEquals("No app can open this link.", ShadowToast.getTextOfLatestToast());
    }
}
