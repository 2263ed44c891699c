/*
 * Drives the component search page of the tab screen under Robolectric to check its CSV export.
 * Setup builds the tab activity, moves the pager to its third page, runs the queued main-looper
 * work and picks out the CompSearchFragment's view. searchAndSave then runs a search, opens the
 * save dialog, names the file and presses one of its buttons. The tests check that Cancel writes
 * nothing, that OK writes a UTF-16LE file with a byte-order mark and shares it through a content
 * URI, and that an empty result or unmounted storage stops the export.
 */
package app.export;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norritec.lc.Activity_LC_tab;
import com.norritec.welridor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import app.sprites.AppCatalog;
import app.sprites.SpriteSheet;
import app.welridor.ui.CompSearchFragment;

@RunWith(RobolectricTestRunner.class)
public class CsvExportTest {
    Activity_LC_tab tab;
    View page;
    final File csv = new File(RuntimeEnvironment.getApplication().getFilesDir(), "parts.csv");

    @Before
    public void openTheComponentTab() {
        // FileProvider keeps the roots of the first files folder it saw; each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        SpriteSheet.getInstance().loadMode(AppCatalog.loadItems(RuntimeEnvironment.getApplication()));
        tab = Robolectric.buildActivity(Activity_LC_tab.class).setup().get();
        ((ViewPager) tab.findViewById(R.id.pager)).setCurrentItem(2);
        idle();
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            // If no CompSearchFragment is attached, page stays null and the first click throws.
            if (f instanceof CompSearchFragment) page = f.getView();
        }
    }

    static void idle() {
        // Runs every task queued on the paused main looper, such as click handlers and dialog
        // callbacks, so their effects are visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        page.findViewById(id).performClick();
        idle();
    }

    /** Searches, taps Save, names the file and presses the dialog's button. */
    void searchAndSave(int button) {
        click(R.id.btn_calculate);
        click(R.id.ibtn_save);
        // The latest dialog should be the save-as dialog opened by the Save tap, and the title
        // check confirms this before the dialog is used.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save as CSV", shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText("parts");
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void okWritesTheCsvIntoTheFilesFolderAndSharesItThroughTheFileProvider() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Cancel is pressed first, with storage mounted, to show that it creates no file and
        // starts no activity.
        searchAndSave(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(csv.exists());
        assertNull(shadowOf(tab).getNextStartedActivity());

        searchAndSave(DialogInterface.BUTTON_POSITIVE);
        byte[] bytes = Files.readAllBytes(csv.toPath());
        // 0xFF 0xFE is the UTF-16 little-endian byte-order mark, so decoding starts after those
        // two bytes.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xFE}, Arrays.copyOf(bytes, 2));
        String[] lines = new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16LE).split("\r\n");
        assertEquals("Resonant frequency fo = 4.000 MHz", lines[0]);
        assertEquals("Item\tL / uH\tC / nF\tDelta %\tResonant Frequency fo / kHz", lines[1]);
        // Twelve lines: the frequency line, the column header and ten data rows.
        assertEquals(12, lines.length);
        // Only the start of the first data row is compared: item 1, L 1600 uH, C 0.001 nF and a
        // delta beginning -0.52.
        assertStartsWith("1\t1600.000000\t0.001000\t-0.52", lines[2]);

        // The started activity is a chooser; its EXTRA_INTENT holds the actual ACTION_SEND share.
        Intent share = shadowOf(tab).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.example.welridor.myfileprovider", uri.getAuthority());
        assertEquals("parts.csv", uri.getLastPathSegment());
    }

    static void assertStartsWith(String prefix, String line) {
        assertEquals(prefix, line.substring(0, prefix.length()));
    }

    @Test
    public void saveWithNoRowsShowsTheNoDataAlertAndNoDialog() {
        click(R.id.ibtn_save);
        // No search was run, so the list is empty and Save shows the alert instead of the name
        // dialog.
        assertEquals("No data to save.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void exportIsRefusedWhenStorageIsNotMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // The whole save flow runs with storage removed; the export stops with a toast and leaves
        // no file.
        searchAndSave(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Storage not found.", ShadowToast.getTextOfLatestToast());
        assertFalse(csv.exists());
    }
}
