/*
 * Robolectric tests of the calculator tabs without the pro purchase. Setup loads the sprite
 * catalog, builds the tab activity and moves the pager to its third page. page returns the root
 * view of the first attached fragment of a given class. click performs a click and drains the main
 * looper so handlers finish before any assertion. The tests cover the resonant tab's calculate,
 * empty-input and clear behaviour, the stepping of C and L through their series with unit changes,
 * and the component search's ten-row limit, frequency range check, header row and clear.
 */
package app.welridor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norritec.act_inapp.Activity_inapp;
import com.norritec.lc.Activity_LC_tab;
import com.norritec.welridor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.sprites.AppCatalog;
import app.sprites.SpriteSheet;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTabsTest {
    Activity_LC_tab tab;

    @Before
    public void openTheTabScreenWithoutPro() {
        SpriteSheet.getInstance().loadMode(AppCatalog.loadItems(RuntimeEnvironment.getApplication()));
        tab = Robolectric.buildActivity(Activity_LC_tab.class).setup().get();
        ((ViewPager) tab.findViewById(R.id.pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    View page(Class<? extends Fragment> type) {
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // Fails the test outright instead of returning null when no fragment of that type is
        // attached.
        throw new AssertionError(type + " not shown");
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static void click(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resonantTabCalculatesKeepsTheResultOnEmptyInputAndClears() {
        View p = page(ResonantFragment.class);
        // The first calculation runs on the fields' starting values.
        click(p, R.id.btn_calculate);
        assertEquals("Resonant frequency fo = 1.592 kHz", text(p, R.id.tv_result));
        ((EditText) p.findViewById(R.id.et_L)).setText("");
        click(p, R.id.btn_calculate);
        // With L emptied, calculating again leaves the previous result on screen instead of
        // clearing it.
        assertEquals("Resonant frequency fo = 1.592 kHz", text(p, R.id.tv_result));
        click(p, R.id.btn_clear);
        // Joining the three texts checks that all of them are empty in one assertion.
        assertEquals("", text(p, R.id.et_C) + text(p, R.id.et_L) + text(p, R.id.tv_result));
    }

    @Test
    public void resonantTabStepsCAndLThroughTheirSeries() {
        View p = page(ResonantFragment.class);
        click(p, R.id.btn_C_inc);
        // A step is shown with two decimals.
        assertEquals("11.00", text(p, R.id.et_C));
        ((EditText) p.findViewById(R.id.et_C)).setText("10");
        click(p, R.id.btn_C_dec);
        // Stepping down from 10 gives 9.10 in the same unit, so spinner_C stays at index 0.
        assertEquals("9.10", text(p, R.id.et_C));
        assertEquals(0, ((Spinner) p.findViewById(R.id.spinner_C)).getSelectedItemPosition());
        click(p, R.id.btn_L_inc);
        assertEquals("1.10", text(p, R.id.et_L));
        ((EditText) p.findViewById(R.id.et_L)).setText("1");
        click(p, R.id.btn_L_dec);
        // Stepping L down from 1 crosses into the next smaller unit: 0.91 of the old unit is 910
        // of a unit a thousand times smaller, so spinner_L moves to index 1.
        assertEquals("910.00", text(p, R.id.et_L));
        assertEquals(1, ((Spinner) p.findViewById(R.id.spinner_L)).getSelectedItemPosition());
    }

    @Test
    public void componentSearchListsTenPairsUnderTheHeaderThenAsksToGoPro() {
        View p = page(CompSearchFragment.class);
        click(p, R.id.btn_calculate);
        ListView list = p.findViewById(R.id.listView1);
        // Without pro, the search stops at ten rows.
        assertEquals(10, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The four cells are joined with | so one assertion covers the whole row; the first pair
        // gives 3.979 MHz, 0.5 % from the target.
        assertEquals("1.60 mH|1.00 pF|3.979 MHz|-0.5 %", text(row, R.id.tvlist_ra) + "|" + text(row, R.id.tvlist_c)
                + "|" + text(row, R.id.tvlist_freq) + "|" + text(row, R.id.tvlist_dc));
        ListView headerList = p.findViewById(R.id.lv_header);
        // The header is a separate one-row list showing fixed labels, with the delta label in
        // bold.
        View header = headerList.getAdapter().getView(0, null, headerList);
        assertEquals("L|C|Freq|\u0394", text(header, R.id.tvlist_ra) + "|" + text(header, R.id.tvlist_c)
                + "|" + text(header, R.id.tvlist_freq) + "|" + text(header, R.id.tvlist_dc));
        assertEquals(Typeface.BOLD, ((TextView) header.findViewById(R.id.tvlist_dc)).getTypeface().getStyle());

        // Reaching the ten-row limit also opens the upgrade dialog, and its positive button starts
        // Activity_inapp.
        AlertDialog goPro = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(goPro).getMessage().toString().contains("reaches max 10"));
        goPro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity_inapp.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void componentSearchRefusesAFrequencyOutsideOneHertzToOneGigahertz() {
        View p = page(CompSearchFragment.class);
        ((EditText) p.findViewById(R.id.et_freq2)).setText("1001");
        // 1001 in the starting unit is out of range, so a toast is shown and no rows are listed.
        click(p, R.id.btn_calculate);
        assertEquals("Freq range 1 Hz ~ 1000 MHz", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) p.findViewById(R.id.listView1)).getAdapter().getCount());
        ((Spinner) p.findViewById(R.id.spinner_freq)).setSelection(0);
        ((EditText) p.findViewById(R.id.et_freq2)).setText("0.5");
        // The toast is reset so the next assertion reads a toast raised by the second attempt, not
        // the first.
        ShadowToast.reset();
        // With spinner index 0, 0.5 falls below the lower limit and is refused with the same
        // toast.
        click(p, R.id.btn_calculate);
        assertEquals("Freq range 1 Hz ~ 1000 MHz", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void componentSearchClearEmptiesTheFrequencyAndTheList() {
        View p = page(CompSearchFragment.class);
        click(p, R.id.btn_calculate);
        // Clear after a search empties both the frequency field and the result list.
        click(p, R.id.btn_clear);
        assertEquals("", text(p, R.id.et_freq2));
        assertEquals(0, ((ListView) p.findViewById(R.id.listView1)).getAdapter().getCount());
    }
}
